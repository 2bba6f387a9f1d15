package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ViewCheckbox;

/**
 * Toggles the second alarm of a timed task, or asks for a time first when the task text has none.
 */
final class Alarm2ClickListener implements View.OnClickListener {
	private TaskEditDialog delegate;

	Alarm2ClickListener(TaskEditDialog from) {
		delegate = from;
	}

	public void onClick(final View v){

		try {

			// check that task has a time, if not the alarm checkbox has no meaning
			String taskText = delegate.taskText;
			String taskTimeText = "";
			// Text shorter than four characters leaves the time text empty, so the task counts as
			// untimed.
			if (taskText.length() >= 4)
				taskTimeText = taskText.substring(0, 4);

			// identify if first four chars are digits, if so, then its a time, if not, then there is no time
			boolean hasTime = false;
			hasTime = AgendaUtils.isInteger(taskTimeText);

			if (hasTime == true){
				try {

					AgendaUtils.playSound(delegate.sourceName, "buttonsmall", delegate.context, "");

					String alarmTest = delegate.alarm2;

					String alarmSQL = "";

					int set = 0;

					// The new state is the opposite of the stored flag, and the field, checkbox
					// and database row change together.
					if (alarmTest.equals("1")) {
						// set 0
						delegate.alarm2 = "0";
						// set flag in db
						alarmSQL = "update tbldata set alarm2='0' where _id='" + delegate.taskId + "';";
						set = 0;

					} else {
						// set 1
						delegate.alarm2 = "1";
						// set flag in db
						alarmSQL = "update tbldata set alarm2='1' where _id='" + delegate.taskId + "';";
						set = 1;
					}


					// The checkbox is found again by the clicked view's id.
					ViewCheckbox box = (ViewCheckbox) delegate.findViewById(v.getId());
					box.drawCheckbox(set);

					// store the alarm flag
					DatabaseManager helper = new DatabaseManager(delegate.context);
					helper.openWritable();
					helper.execute(alarmSQL);
					helper.helper.close();
				} catch (Exception e){

				}

			} else {

				// selectedId 2 tells TaskTextListener that the second alarm asked for the time.
				delegate.selectedId = 2;
				TimePickerDialog dialog = new TimePickerDialog(delegate.context, AgendaUtils.formatDate(0, true), new TaskTextListener(delegate), delegate.themeColor, delegate.styleType, delegate.sourceName, delegate.textSizeText, delegate.priority, delegate.fontName);
				dialog.width = delegate.width;
				dialog.title = "Add Time to Task";
				dialog.message = "<i>Use 24 hour time (12-24 for PM)&nbsp;</i>";
				dialog.show();
			}

		} catch (Exception e){

		}
	}
}
