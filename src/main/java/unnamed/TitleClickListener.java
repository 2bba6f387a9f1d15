package unnamed;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    TitleClickListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Any exception thrown while opening the name dialog is swallowed, so a failure leaves
            // the dialog unchanged.
            dialog.showTaskNameDialog();
        } catch (Exception e) {
        }
    }
}
