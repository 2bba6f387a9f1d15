package unnamed;

import android.view.View;

/**
 * Sends the "LANG" command to the dialog's LanguageHandler, then closes the dialog.
 */
final class LanguageButtonListener
implements View.OnClickListener
{
	private LanguageNoticeDialog dialog;

	LanguageButtonListener(LanguageNoticeDialog paramLanguageDialog2)
	{
		this.dialog = paramLanguageDialog2;
	}

	public final void onClick(View paramView)
	{
		AgendaUtils.playSound(this.dialog.skinName, "buttonsmall", this.dialog.context, "");
		dialog.callback.handleCommand("LANG");
		this.dialog.dismiss();
	}
}
