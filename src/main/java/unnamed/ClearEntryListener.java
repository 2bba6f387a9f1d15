/*
 * Behaves exactly like the clear-all listener: an unlocked click resets the calculator through
 * clearCalculator, and a click while inputLocked is set is dropped.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ClearEntryListener implements View.OnClickListener
{
	private MainFragment fragment;

	ClearEntryListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		if (!((ToThePointActivity) fragment.getActivity()).inputLocked) {
			MainFragment.clearCalculator(fragment);
		}
	}
}
