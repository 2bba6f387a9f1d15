package unnamed;

import android.view.View;

/**
 * Opens the tip spread dialog for the amount on the calculator display.
 */
final class TipSpreadListener implements View.OnClickListener {
    private MainFragment owner;

	/**
	 * The fragment is kept so the static showTipSpread receives it on each click.
	 */
	TipSpreadListener(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onClick(View view) {
		MainFragment.showTipSpread(owner);
	}
}
