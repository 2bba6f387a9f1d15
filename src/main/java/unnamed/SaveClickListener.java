/*
 * Saves the note text from the dialog's field with id 116 into the task's optnote column, then
 * sends "SAVENOTE" to the listener and closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

final class SaveClickListener implements View.OnClickListener {
    private TaskEditDialog dialog;

    SaveClickListener(TaskEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            AgendaUtils.playSound(dialog.sourceName, "savenote", dialog.context, dialog.deleteFlag);
            // Single quotes are doubled so the note fits in a SQL string literal; for example
            // don't becomes don''t.
            String replace = ((EditText) dialog.findViewById(116)).getText().toString().replace("'", "''");
            String str = "update tbldata set optnote='" + replace + "' where _id=" + dialog.taskId + ";";
            DatabaseManager databaseHelper = new DatabaseManager(dialog.context);
            databaseHelper.openWritable();
            databaseHelper.execute(str);
            databaseHelper.helper.close();
            dialog.listener.dispatchAction("SAVENOTE");
            // On any exception the dialog stays open.
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
