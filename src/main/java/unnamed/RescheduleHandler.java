package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the dialog's handler when a date choice is confirmed; for a reschedule it replaces the
 * stored task, then always reports the text and closes.
 */
final class RescheduleHandler extends Handler {
    private DateDialog dialog;

    RescheduleHandler(DateDialog d) {
        dialog = d;
    }

    public final void handleMessage(Message message) {
        try {
            if (dialog.extra.equals("reschedule")) {
                // the task is deleted and stored again with the new date
                String alarm1;
                String date;
                String taskName;
                String taskId;
                String optNote;
                boolean flag;
                // Only the part before the first '|' is the new date; the rest of the text goes
                // to the callback unchanged.
                date = dialog.text.split("\\|")[0];
                taskName = (String) dialog.cache.get("internal_taskname");
                taskId = (String) dialog.cache.get("taskid");
                optNote = (String) dialog.cache.get("internal_optnote");
                // Alarms are read before the delete, since they cannot be read once the row is
                // gone.
                alarm1 = AgendaUtils.querySingleString("select alarm1 from tbldata where _id='" + taskId + "';", dialog.context);
                String alarm2 = AgendaUtils.querySingleString("select alarm2 from tbldata where _id='" + taskId + "';", dialog.context);
                String alarm3 = AgendaUtils.querySingleString("select alarm3 from tbldata where _id='" + taskId + "';", dialog.context);
                // A non-numeric task id throws here; the empty catch then skips the callback and
                // the dismiss.
                AgendaUtils.deleteTask(dialog.context, Integer.parseInt(taskId));
                flag = false;
                // A tag of "-2" is the only case that passes true as the first insert
                // argument.
                if (dialog.tag.equals("-2"))
                    flag = true;

                AgendaUtils.insertTask(dialog.context, flag, taskName, date, optNote, alarm1, alarm2, alarm3, dialog.enabled, false);
            }

            dialog.callback.onInput(dialog.text);
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
