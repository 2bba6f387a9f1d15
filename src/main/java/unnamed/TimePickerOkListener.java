/*
 * Reads hour and minute from the picker with id 999 and joins them, each passed through
 * padTwoDigits, into one string. It hands that string to the dialog's listener, which acts only on
 * four-digit values, then dismisses the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.TimePicker;

final class TimePickerOkListener implements View.OnClickListener {
    private TimePickerDialog dialog;

    TimePickerOkListener(TimePickerDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public final void onClick(View view) {
		
		TimePicker picker = ((TimePicker) this.dialog.findViewById(999));
		int hour = picker.getCurrentHour();
		int minute = picker.getCurrentMinute();
		String timeStr = AgendaUtils.padTwoDigits(String.valueOf(hour)) + AgendaUtils.padTwoDigits(String.valueOf(minute));
		
	  	this.dialog.listener.onTextEntered(timeStr);
	  	this.dialog.dismiss();
	}
}
