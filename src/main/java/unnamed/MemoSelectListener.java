/*
 * While input is unlocked, clicking a memo button stores its number in the activity's memoId, so
 * id 1007 gives memoId "7". That makes memoId non-empty, so the keypad's memo keys then save or
 * delete instead of opening the name dialog.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class MemoSelectListener implements View.OnClickListener
{
	private MainFragment fragment;

	MemoSelectListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		if (!((ToThePointActivity) fragment.getActivity()).inputLocked)
		{
			((ToThePointActivity) fragment.getActivity()).prepareUpdate();
			// the button id minus 1000 is the memo number
			int memo_nr = v.getId() - 1000;
			((ToThePointActivity) fragment.getActivity()).lastAction = "memoselect";
			((ToThePointActivity) fragment.getActivity()).memoId = String.valueOf(memo_nr);
			fragment.clearBackground();
		}
	}
}
