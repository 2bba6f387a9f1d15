/*
 * Reschedules the dialog's task to one day after its due date, or to tomorrow when the due date is
 * before today or has fewer than two dash-separated parts. A click reads the dialog's dueDate,
 * text, note, alarm flags and highlightValue, deletes the task's row, inserts a new task with the
 * shifted date, then notifies the dialog's listener and dismisses the dialog. Any exception ends
 * the click with no further step.
 */
package unnamed;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Moves the task one day later.
 */
final class RescheduleDayListener implements View.OnClickListener {
	private TaskEditDialog delegate;

	RescheduleDayListener(TaskEditDialog delegate) {
		this.delegate = delegate;
	}

	public void onClick(final View v){

		boolean late = false;

		try {

			AgendaUtils.playSound(delegate.sourceName, "buttonsmall", delegate.context, "");

			delegate.selectedId = v.getId();

			String newDate;
			int amount = +1;
			String whatPeriod = "Day";

			Calendar cal = Calendar.getInstance();

			// past or malformed due dates are rescheduled from today
			String dateCheck = delegate.dueDate; 
			String todayCheck = AgendaUtils.formatDate(0,false);
			String y = "";
			String m = "";
			String d = "";

			// compareTo is lexical, which orders yyyy-MM-dd strings by date; a result greater than
			// zero means the due date lies before today.
			if ((dateCheck.split("-").length<2)||(todayCheck.compareTo(dateCheck)>0)) { 
				dateCheck = AgendaUtils.formatDate(0, false);

			}


			y = dateCheck.split("-")[0];
			m = dateCheck.split("-")[1];
			d = dateCheck.split("-")[2];


			// Calendar months are zero-based, so a month part of 03 becomes 2.
			cal.set(Integer.parseInt(y), Integer.parseInt(m)-1, Integer.parseInt(d));

			if (whatPeriod.toLowerCase().equals("day")){
				cal.add(Calendar.DATE, amount);
			} else if (whatPeriod.toLowerCase().equals("week")) {
				cal.add(Calendar.WEEK_OF_YEAR, amount);
			} else {
				cal.add(Calendar.MONTH, amount);
			}

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


			newDate = df.format(cal.getTime());


			// remove the old row, then insert the task again with the new date
			DatabaseManager helper = new DatabaseManager(delegate.context);
			helper.openWritable();
			helper.execute(
					"delete from tbldata where _id=" + delegate.taskId + ";");
			helper.helper.close();


			late =  false;
			boolean topPri = false;
			// -2 is the highlighted order value, so the reinserted task stays highlighted.
			if (delegate.highlightValue == -2)
				topPri = true;

			// Add new task, keeping the highlight
			AgendaUtils.insertTask(delegate.context, topPri, delegate.taskText, newDate, delegate.noteText, delegate.alarm1, delegate.alarm2, delegate.alarm3, delegate.rescheduleInheritance, late);

			delegate.listener.dispatchAction("AUTOTASKRESCHEDULE");

			delegate.dismiss();

		} catch (Exception e){

		}
	}
}
