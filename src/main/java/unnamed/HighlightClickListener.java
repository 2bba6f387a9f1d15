package unnamed;

import android.view.View;

final class HighlightClickListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    private HighlightClickListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    HighlightClickListener(TaskEditDialog dialog, byte b) {
        this(dialog);
    }

    @Override
    public final void onClick(View view) {
        try {
            boolean z = false;
            // A task text starting with four digits counts as numbered; such tasks are never
            // auto-rescheduled.
            if (dialog.taskText.length() >= 4 && AgendaUtils.isInteger(dialog.taskText.substring(0, 4))) {
                z = true;
            }
            // Auto-reschedule only when the extra flag is "1", the text is not numbered and the
            // highlight state is not -2; otherwise a plain update.
            if (dialog.extraText.equals("1") && !z && dialog.highlightState != -2) {
                TaskEditDialog.autoReschedule(dialog);
            } else {
                TaskEditDialog.updateTask(dialog, "");
            }
        } catch (Exception e) {
        }
    }
}
