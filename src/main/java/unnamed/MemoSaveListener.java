/*
 * While input is unlocked, it saves the memo after setting lastAction to memosave and calling
 * prepareUpdate, rather than the prepareKeyAction the keypad calls before saving.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class MemoSaveListener implements View.OnClickListener
{
	private MainFragment fragment;

	MemoSaveListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		if (!((ToThePointActivity) fragment.getActivity()).inputLocked)
		{
			((ToThePointActivity) fragment.getActivity()).lastAction = "memosave";
			((ToThePointActivity) fragment.getActivity()).prepareUpdate();
			fragment.saveMemo();
		}
	}
}
