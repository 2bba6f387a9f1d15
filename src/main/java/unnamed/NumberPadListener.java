/*
 * Click handler for keypad buttons that sends the pressed digit to the dialog's callback, then
 * dismisses the dialog.
 */
package unnamed;

import android.view.View;

final class NumberPadListener
implements View.OnClickListener
{
	private NumberPadDialog dialog;

	NumberPadListener(NumberPadDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		AgendaUtils.playSound(this.dialog.soundEnabled, "buttonsmall", this.dialog.context, "");
		// button ids are 1000 plus the digit shown
		String str = String.valueOf(view.getId() - 1000);
		// For example, id 1007 is submitted as " 7 ".
		dialog.callback.submit(" "+str+" ");
		this.dialog.dismiss();
	}
}
