/*
 * Moves a task one month on: it computes the new date from the dialog's dueDate and deletes the
 * task row by id. It then inserts the task again with the same text, note, alarms and inheritance
 * setting at the new date, sends "AUTOTASKRESCHEDULE" and closes the dialog.
 */
package unnamed;

import android.view.View;

final class RescheduleMonthListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    RescheduleMonthListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean z = false;
        // An exception anywhere skips the dispatch and the dismiss, so the dialog stays open.
        try {
            AgendaUtils.playSound(dialog.sourceName, "buttonsmall", dialog.context, "");
            dialog.selectedId = view.getId();
            String shiftDate = TaskEditDialog.shiftDate(dialog, "Month", dialog.dueDate);
            DatabaseManager databaseHelper = new DatabaseManager(dialog.context);
            databaseHelper.openWritable();
            databaseHelper.execute("delete from tbldata where _id=" + dialog.taskId + ";");
            databaseHelper.helper.close();
            if (dialog.highlightValue == -2) {
                z = true;
            }
            // A highlight value of -2 is passed on as insertTask's first flag.
            AgendaUtils.insertTask(dialog.context, z, dialog.taskText, shiftDate, dialog.noteText, dialog.alarm1, dialog.alarm2, dialog.alarm3, dialog.rescheduleInheritance, false);
            dialog.listener.dispatchAction("AUTOTASKRESCHEDULE");
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
