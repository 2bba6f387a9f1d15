/*
 * Click handler for the OK button that plays the small button sound, sends an empty command to the
 * dialog's callback, and closes the dialog.
 */
package unnamed;

import android.view.View;

final class OkButtonListener
implements View.OnClickListener
{
	private LanguageNoticeDialog dialog;

	OkButtonListener(LanguageNoticeDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		AgendaUtils.playSound(this.dialog.soundEnabled, "buttonsmall", this.dialog.context, "");
		dialog.callback.handleCommand("");
		this.dialog.dismiss();
	}
}
