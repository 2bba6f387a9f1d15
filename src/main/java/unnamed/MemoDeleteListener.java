/*
 * Asks to delete the current memo without checking inputLocked; prepareKeyAction runs outside the
 * try, and any exception from the deletion step is silently swallowed.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class MemoDeleteListener implements View.OnClickListener
{
	private MainFragment fragment;

	MemoDeleteListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
		try
		{
			((ToThePointActivity) fragment.getActivity()).lastAction = "memodelete";
			MainFragment.confirmMemoDelete(fragment);
		} catch (Exception ex)
		{
		}
	}
}
