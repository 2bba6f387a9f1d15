package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Routes the klar, enter and delete keys by current mode and theme, ignored while input is locked.
 */
final class KeypadClickListener implements View.OnClickListener
{
	private MainFragment fragment;

	KeypadClickListener(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v)
	{
		if (!((ToThePointActivity) fragment.getActivity()).inputLocked)
		{
			if (v.getId() == R.id.klar)
			{
				// mode 6221 is the memo screen
				if (((ToThePointActivity) fragment.getActivity()).currentMode == AppUtils.idLc || ((ToThePointActivity) fragment.getActivity()).currentMode == AppUtils.idKl) {
					fragment.buttonPressed(v);
				} else if (((ToThePointActivity) fragment.getActivity()).currentMode == 6221 && ((ToThePointActivity) fragment.getActivity()).selectedMemo.length() > 0) {
					AppUtils.playSound(((ToThePointActivity) fragment.getActivity()).soundPlayer, "add", fragment.context, ((ToThePointActivity) fragment.getActivity()).soundVolume);
					// lastAction is set before saveMemo or deleteMemo runs, so those calls see the
					// new action.
					if (AppUtils.themeName.contains("klingon"))
					{
						((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
						v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
						((ToThePointActivity) fragment.getActivity()).lastAction = "memosave";
						fragment.saveMemo();
					} else {
						((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
						v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
						((ToThePointActivity) fragment.getActivity()).lastAction = "memodelete";
						fragment.deleteMemo();
					}
				} else if (((ToThePointActivity) fragment.getActivity()).currentMode == 6221 && ((ToThePointActivity) fragment.getActivity()).selectedMemo.length() == 0) {
					((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
					v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
					fragment.setInDialogBox(false, false);
				} else if (((ToThePointActivity) fragment.getActivity()).currentMode == AppUtils.idCt) {
					((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
					v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
					((ToThePointActivity) fragment.getActivity()).lastAction = "calcclear";
					fragment.clearBackground();
				}
			}
			else if (v.getId() == R.id.enter)
			{
				// In idLc and idKl modes enter is handed to the fragment's own enter handling.
				if (((ToThePointActivity) fragment.getActivity()).currentMode == AppUtils.idLc || ((ToThePointActivity) fragment.getActivity()).currentMode == AppUtils.idKl) {
					fragment.enter(v);
				} else if (((ToThePointActivity) fragment.getActivity()).currentMode == 6221 && ((ToThePointActivity) fragment.getActivity()).selectedMemo.length() == 0) {
					((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
					v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
					fragment.setInDialogBox(false, false);
				} else if (((ToThePointActivity) fragment.getActivity()).currentMode == 6221 && ((ToThePointActivity) fragment.getActivity()).selectedMemo.length() > 0) {
					if (AppUtils.themeName.contains("klingon"))
					{
						((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
						v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
						((ToThePointActivity) fragment.getActivity()).lastAction = "memodelete";
						fragment.deleteMemo();
					} else {
						((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
						v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
						((ToThePointActivity) fragment.getActivity()).lastAction = "memosave";
						fragment.saveMemo();
					}
				} else if (((ToThePointActivity) fragment.getActivity()).currentMode == AppUtils.idCt) {
					((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
					v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
					// In idCt mode enter clears everything rather than just the background.
					fragment.clearAll();
				}
			}
			else if (v.getId() == R.id.delete)
			{
				// Delete is only handled under the startrek theme; other themes ignore it.
				if (AppUtils.themeName.contains("startrek"))
				{
					fragment.buttonDeletePressed(v);
				}
			}
		}
	}
}
