package unnamed;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.ViewCheckbox;

/**
 * Reacts to edited task text: shows it in the dialog and writes it to tbldata for the current task
 * id.
 */
public class TaskEditor
{
  final TaskEditDialog activity;

  TaskEditor(TaskEditDialog paramTaskEditDialog)
  {
    this.activity = paramTaskEditDialog;
  }

  public void updateTaskText(String paramString)
  {
    // Empty text or text equal to the current value is ignored, so no view update and no database
    // write happen.
    if ((paramString.length() <= 0) || (activity.taskText.equals(paramString)))
      return;
    ((TextView)activity.findViewById(987654)).setText(android.text.Html.fromHtml(new StringBuilder().append("<i>").append(paramString).append(" </i>").toString()));
    activity.taskText = paramString;
    Object localObject;
    // Text whose first four characters pass isInteger takes the zorder=-1 branch; shorter text is
    // tested as an empty string.
    if(!AgendaUtils.isInteger(activity.taskText.length()>=4 ? activity.taskText.substring(0, 4) : "")){
        // Single quotes are doubled so the text stays inside the SQL string literal, e.g. it's
        // becomes it''s.
        localObject = "update tbldata set zorder=0, alarm1='0', alarm2='0', alarm3='0', taskstr='"+paramString.replace("'","''")+"' where _id="+activity.taskId+";";
    	    ((ViewCheckbox)activity.findViewById(1801)).drawCheckbox(0);
    	    ((ViewCheckbox)activity.findViewById(1802)).drawCheckbox(0);
    	    ((ViewCheckbox)activity.findViewById(1803)).drawCheckbox(0);
    	    activity.alarm1 = activity.alarm2 = activity.alarm3 = "0";
    }else{
    	localObject = "update tbldata set zorder=-1, taskstr='"+paramString.replace("'","''")+"' where _id="+activity.taskId+";";
    }
    AgendaUtils.executeWithRetry((String)localObject, activity.context);

  }
}
