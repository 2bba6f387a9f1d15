/*
 * Click handler for the language button that plays the small button sound, sends "LANG" to the
 * dialog's callback, then closes the dialog.
 */
package unnamed;

import android.view.View;

final class LanguageButtonListener
implements View.OnClickListener
{
	private LanguageNoticeDialog dialog;

	LanguageButtonListener(LanguageNoticeDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View view)
	{
		AgendaUtils.playSound(this.dialog.soundEnabled, "buttonsmall", this.dialog.context, "");
		dialog.callback.handleCommand("LANG");
		this.dialog.dismiss();
	}
}
