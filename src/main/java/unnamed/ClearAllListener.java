/*
 * Clicks reset the calculator through MainFragment.clearCalculator, but only while the activity's
 * inputLocked flag is false; clicks while it is locked do nothing.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ClearAllListener implements View.OnClickListener
{
	private MainFragment fragment;

	ClearAllListener(MainFragment fragment) {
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
