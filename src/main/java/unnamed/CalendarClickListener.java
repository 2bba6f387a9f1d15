/*
 * Handles a tap on a calendar day cell: it greys the cell, passes that cell's date to the dialog's
 * callback and closes the dialog.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

final class CalendarClickListener implements View.OnClickListener
{
	//~ Fields
	 
	private CalendarDialog dialog;
	 
	//~ Constructors
	 
	CalendarClickListener(final CalendarDialog dialog)
	{
		this.dialog = dialog;
	}
	//~ Methods
	 
	public final void onClick(final View view)
	{
		final int id = view.getId();
		LinearLayout linearLayout = (LinearLayout) dialog.findViewById(id);
		linearLayout.setBackgroundColor(Color.LTGRAY);
		// Cell ids run from 1000 in grid order, so id 1013 reads position 13.
		final String date = (String) dialog.positionToDate.get(id - 1000);
		dialog.callback.onValueSelected(date);
		dialog.dismiss();
	}
}
