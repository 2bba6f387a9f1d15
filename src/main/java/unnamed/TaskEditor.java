/*
 * Applies edited task text to the edit dialog's label and saves it to the tbldata row with the
 * dialog's taskId.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.dralenix.startrektodoagenda.ViewCheckbox;

public class TaskEditor
{
  final TaskEditDialog dialog;

  TaskEditor(TaskEditDialog dialog)
  {
    this.dialog = dialog;
  }

  public void updateTaskText(String text)
  {
    // Empty text, or text equal to the current taskText, returns early, so neither the view nor
    // the database is touched.
    if ((text.length() <= 0) || (dialog.taskText.equals(text)))
      return;
    ((TextView)dialog.findViewById(987654)).setText(android.text.Html.fromHtml("<i>" + text + " </i>"));
    dialog.taskText = text;
    String sql;
    // Tests the first four characters with AgendaUtils.isInteger, and text shorter than four
    // characters is tested as an empty string. If the test fails, zorder is set to 0 and all three
    // alarms are cleared; if it passes, zorder becomes -1 and the alarms are kept.
    if(!AgendaUtils.isInteger(dialog.taskText.length()>=4 ? dialog.taskText.substring(0, 4) : "")){
        // Single quotes are doubled, so it's is written into the SQL literal as it''s.
        sql = "update tbldata set zorder=0, alarm1='0', alarm2='0', alarm3='0', taskstr='"+text.replace("'","''")+"' where _id="+dialog.taskId+";";
    	    ((ViewCheckbox)dialog.findViewById(1801)).drawCheckbox(0);
    	    ((ViewCheckbox)dialog.findViewById(1802)).drawCheckbox(0);
    	    ((ViewCheckbox)dialog.findViewById(1803)).drawCheckbox(0);
    	    // Keeps the dialog's alarm fields and checkboxes in line with the cleared columns in
    	    // the row.
    	    dialog.alarm1 = dialog.alarm2 = dialog.alarm3 = "0";
    }else{
    	sql = "update tbldata set zorder=-1, taskstr='"+text.replace("'","''")+"' where _id="+dialog.taskId+";";
    }
    AgendaUtils.executeWithRetry(sql, dialog.context);

  }
}
