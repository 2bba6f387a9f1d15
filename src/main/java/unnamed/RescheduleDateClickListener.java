/*
 * Plays a click, records the tapped id on the task dialog, sends "TASKRESCHEDULE" to the dialog's
 * listener and closes the dialog; this listener changes no data itself.
 */
package unnamed;

import android.view.View;

final class RescheduleDateClickListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    RescheduleDateClickListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AgendaUtils.playSound(dialog.sourceName, "buttonsmall", dialog.context, "");
        dialog.selectedId = view.getId();
        dialog.listener.dispatchAction("TASKRESCHEDULE");
        dialog.dismiss();
    }
}
