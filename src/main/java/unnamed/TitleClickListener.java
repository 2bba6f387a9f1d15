package unnamed;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    private TitleClickListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    TitleClickListener(TaskEditDialog dialog, byte b) {
        this(dialog);
    }

    @Override
    public final void onClick(View view) {
        try {
            // Any exception thrown while retrying is swallowed, so a failed retry leaves the
            // dialog unchanged.
            TaskEditDialog.retryAction(dialog);
        } catch (Exception e) {
        }
    }
}
