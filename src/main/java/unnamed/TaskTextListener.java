/*
 * Receives the time string from TimePickerDialog and, only when it is exactly four digits,
 * prefixes it to the task text, shows it, saves it to tbldata with zorder -1, and opens the
 * follow-up scheduling dialog for the selected option.
 */
package unnamed;

import android.text.Html;
import android.widget.TextView;

public class TaskTextListener {
    final TaskEditDialog activity;
    
    TaskTextListener(TaskEditDialog taskEditDialog) {
    	this.activity = taskEditDialog;
    }

	public void onTextEntered(String text) {
        try {
	        if (text.length() == 4 && AgendaUtils.isInteger(text)) {
                activity.taskText = text + " " + activity.taskText;
                ((TextView) activity.findViewById(987654)).setText(Html.fromHtml("<i>" + activity.taskText + " </i>"));
            	// Single quotes are doubled to keep the SQL literal intact.
            	AgendaUtils.executeWithRetry("update tbldata set zorder=-1, taskstr='" + activity.taskText.replace("'", "''") + "' where _id=" + activity.taskId + ";", activity.context);
	
            	if (activity.selectedId == 1) activity.scheduleAfterNagDialog(1801, false);
            	else if (activity.selectedId == 2) activity.scheduleAfterNagTimesDialog(1802, false);
            	else if (activity.selectedId == 3) activity.scheduleAfterNagDialog(1803, false);
	        }
        }
        catch (Exception ex) {}
    }
}
