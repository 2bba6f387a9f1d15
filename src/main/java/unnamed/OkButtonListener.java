package unnamed;

import android.view.View;

/**
 * Sends an empty command to the LanguageHandler, then closes the dialog.
 */
final class OkButtonListener
implements View.OnClickListener
{
	private LanguageNoticeDialog dialog;

	OkButtonListener(LanguageNoticeDialog paramLanguageDialog2)
	{
		this.dialog = paramLanguageDialog2;
	}

	public final void onClick(View paramView)
	{
		AgendaUtils.playSound(this.dialog.skinName, "buttonsmall", this.dialog.context, "");
		dialog.callback.handleCommand("");
		this.dialog.dismiss();
	}
}
