/*
 * Reacts to the OK press by reading the picker from its dialog, formatting its date as
 * year-month-day, passing the result to the dialog's callback and then closing the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.DatePicker;

final class DateSelectOkListener implements View.OnClickListener {
    private DateSelectDialog dialog;

    DateSelectOkListener(DateSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final int month;
        final int day;
        final int year;
        DatePicker datePicker = (DatePicker) dialog.findViewById(999);
        // This adds back the one that DatePicker's zero-based month removes.
        month = datePicker.getMonth() + 1;
        day = datePicker.getDayOfMonth();
        year = datePicker.getYear();
        // Month and day are padded to two digits, so month 3 and day 5 become "03" and "05".
        final String dueDate = year + "-" + AgendaUtils.padTwoDigits(String.valueOf(month)) + "-" + AgendaUtils.padTwoDigits(String.valueOf(day));
        // The callback runs before dismiss, while the dialog is still showing.
        dialog.callback.onValueSelected(dueDate);
        dialog.dismiss();
    }
}
