/*
 * Maps the tapped button's id, 100 to 107, to a colour scheme name, sends it with the checkbox
 * state to the dialog's callback and closes the dialog.
 */
package unnamed;

import android.view.View;

final class ColorSchemeClickListener implements View.OnClickListener
{
	//~ Fields
	 
	private ColorSchemeDialog dialog;
	 
	//~ Constructors
	 
	ColorSchemeClickListener(final ColorSchemeDialog dialog)
	{
		this.dialog = dialog;
	}
	//~ Methods
	 
	public final void onClick(final View view)
	{
		String colorScheme = "";
		final int id = view.getId();
		// These ids must match the ones set in ColorSchemeDialog; any other id leaves the name
		// empty.
		if(id == 100)
		{
			colorScheme = "beige";
		}
		else if(id == 101)
		{
			colorScheme = "blue1";
		}
		else if(id == 102)
		{
			colorScheme = "blue2";
		}
		else if(id == 103)
		{
			colorScheme = "brown";
		}
		else if(id == 104)
		{
			colorScheme = "gray";
		}
		else if(id == 105)
		{
			colorScheme = "green";
		}
		else if(id == 106)
		{
			colorScheme = "purple";
		}
		else if(id == 107)
		{
			colorScheme = "red";
		}
		// "<scheme>|<1 = apply to all images>"
		final String result = colorScheme + "|" + String.valueOf(dialog.checked);
		dialog.callback.saveColorScheme(result);
		dialog.dismiss();
	}
}
