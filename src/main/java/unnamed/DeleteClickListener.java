/*
 * Records the tapped view's id on the task dialog and runs the dialog as a Runnable on a new
 * background thread.
 */
package unnamed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    DeleteClickListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.selectedId = view.getId();
        new Thread(dialog).start();
    }
}
