/*
 * Records which choice button was tapped and starts a thread whose run posts back to the dialog's
 * handler.
 */
package unnamed;

import android.view.View;

final class ChoiceClickListener implements View.OnClickListener
{
	//~ Fields
	 
	private ChoiceDialog dialog;
	 
	//~ Constructors
	 
	ChoiceClickListener(final ChoiceDialog dialog)
	{
		this.dialog = dialog;
	}
	//~ Methods
	 
	public final void onClick(final View view)
	{
		dialog.selectedId = view.getId();
        (new Thread(dialog)).start();
	}
}
