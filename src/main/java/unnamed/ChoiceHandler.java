/*
 * Turns the tapped button's id back into its item value, passes the value to the dialog's listener
 * and dismisses the dialog, all on the thread the handler is bound to.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.Map;

final class ChoiceHandler extends Handler
{
	//~ Fields
	 
	private ChoiceDialog dialog;
	 
	//~ Constructors
	 
	ChoiceHandler(final ChoiceDialog dialog)
	{
		this.dialog = dialog;
	}
	//~ Methods
	 
	public final void handleMessage(final Message message)
	{
		String value = "";
		// position of the pressed button among the items
		final int selected = dialog.selectedId - 1000;
        final Iterator iterator = dialog.items.entrySet().iterator();
        // Walks selected + 1 entries, so id 1002 gives selected 2 and returns the third value.
        for (int i = 0; i <= selected; i++)
        {
        	iterator.hasNext();
        	value = ((Map.Entry)iterator.next()).getValue().toString();
		}
		dialog.listener.onInput(value);
		dialog.dismiss();
	}	
}
