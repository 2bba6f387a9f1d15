/*
 * A long press opens the activity's item menu for the pressed view as a memo, and returning true
 * tells Android the long press was consumed.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class MemoLongClickListener implements View.OnLongClickListener
{
	private MainFragment fragment;

	MemoLongClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onLongClick(View v)
	{
		((ToThePointActivity) fragment.getActivity()).showItemMenu(v, "memo");
		return true;
	}
}
