/*
 * Forwards a click to MainFragment.onSettingsClicked, except when the activity is in mode 6221
 * with a non-empty memoId; in that case the click is ignored.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class MemoClickListener implements View.OnClickListener {
    private MainFragment owner;
	
	MemoClickListener(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onClick(View v) {
		if (!((((ToThePointActivity)owner.getActivity()).mode == 6221) && (((ToThePointActivity)owner.getActivity()).memoId
				.length() > 0))) {
			MainFragment.onSettingsClicked(owner, v);
		}
	}
}
