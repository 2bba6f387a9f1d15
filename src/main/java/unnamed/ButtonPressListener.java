package unnamed;

import android.view.View;

/**
 * Forwards every click to onFreeTaskClicked (add today), with no inputLocked check.
 */
final class ButtonPressListener implements View.OnClickListener
{
	private MainFragment fragment;

	ButtonPressListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		MainFragment.onFreeTaskClicked(fragment, v);
	}
}
