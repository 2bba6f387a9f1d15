package unnamed;

import android.view.View;

final class HighlightClickListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    HighlightClickListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            boolean z = false;
            // A task text starting with four digits counts as timed; such tasks are never asked for
            // a priority number.
            if (dialog.taskText.length() >= 4 && AgendaUtils.isInteger(dialog.taskText.substring(0, 4))) {
                z = true;
            }
            // Ask for a priority number only when the extra flag is "1", the text is not timed and
            // the highlight state is not -2; otherwise a plain highlight or un-highlight.
            if (dialog.extraText.equals("1") && !z && dialog.highlightValue != -2) {
                dialog.showPriorityDialog();
            } else {
                dialog.resolveHighlight("");
            }
        } catch (Exception e) {
        }
    }
}
