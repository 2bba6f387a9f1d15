/*
 * Moves a task one week on: it computes the shifted date from dueDate and removes the task row by
 * id. It then inserts a new row with the same text, note, three alarms and inheritance setting at
 * that date, sends "AUTOTASKRESCHEDULE" and closes the dialog.
 */
package unnamed;

import android.view.View;

final class RescheduleWeekListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    RescheduleWeekListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean z = false;
        // Any exception is swallowed, and the dispatch and dismiss are skipped, leaving the dialog
        // open.
        try {
            AgendaUtils.playSound(dialog.sourceName, "buttonsmall", dialog.context, "");
            dialog.selectedId = view.getId();
            String shiftDate = TaskEditDialog.shiftDate(dialog, "Week", dialog.dueDate);
            DatabaseManager databaseHelper = new DatabaseManager(dialog.context);
            databaseHelper.openWritable();
            databaseHelper.execute("delete from tbldata where _id=" + dialog.taskId + ";");
            databaseHelper.helper.close();
            if (dialog.highlightValue == -2) {
                z = true;
            }
            // The insertTask flag is true only when the dialog's highlight value is -2.
            AgendaUtils.insertTask(dialog.context, z, dialog.taskText, shiftDate, dialog.noteText, dialog.alarm1, dialog.alarm2, dialog.alarm3, dialog.rescheduleInheritance, false);
            dialog.listener.dispatchAction("AUTOTASKRESCHEDULE");
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
