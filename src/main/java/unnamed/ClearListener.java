package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Opens the name dialog for a new memo; it ignores inputLocked.
 */
final class ClearListener implements View.OnClickListener
{
	private MainFragment fragment;

	ClearListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
		MainFragment.openNameDialog(fragment, false, false);
	}
}
