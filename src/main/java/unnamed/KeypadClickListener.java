/*
 * Each click is routed by the hosting activity's current mode and memoId and by
 * AgendaUtils.themeName. In modeStarfleet and modeKlingon the keys go to the fragment's free-task
 * and scheduled-task handlers. On the memo screen they save, delete or start a new memo, and in
 * modeCalculator they clear or show the tip spread. In any mode other than these four, keys 686
 * and 687 do nothing.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Routes the door keys 686 (klar), 687 (enter) and 685 (delete) by current mode and theme, ignored while input is locked.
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
			// Once memoId is non-empty, for example after MemoSelectListener stores one, this key
			// and key 687 split save and delete between them, and the Klingon theme swaps which
			// key does which.
			if (v.getId() == 686)
			{
				// mode 6221 is the memo screen
				if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeStarfleet || ((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeKlingon) {
					MainFragment.onFreeTaskClicked(fragment, v);
				} else if (((ToThePointActivity) fragment.getActivity()).mode == 6221 && ((ToThePointActivity) fragment.getActivity()).memoId.length() > 0) {
					// Only this key's memo branch plays the add sound, and it plays before the
					// theme check, so it sounds whether the key then saves or asks to delete.
					AgendaUtils.playSound(((ToThePointActivity) fragment.getActivity()).soundEnabled, "add", fragment.context, ((ToThePointActivity) fragment.getActivity()).soundSetting);
					if (AgendaUtils.themeName.contains("klingon"))
					{
						((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
						// Each memo and calculator branch first calls prepareKeyAction and paints
						// the pressed key with the soft white ellipse drawable before acting.
						v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
						((ToThePointActivity) fragment.getActivity()).lastAction = "memosave";
						// lastAction is assigned before the call, so the activity already holds
						// memosave while saveMemo runs.
						fragment.saveMemo();
					} else {
						((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
						v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
						((ToThePointActivity) fragment.getActivity()).lastAction = "memodelete";
						// Outside the Klingon theme this key leads to the delete confirmation
						// rather than a save.
						MainFragment.confirmMemoDelete(fragment);
					}
				} else if (((ToThePointActivity) fragment.getActivity()).mode == 6221 && ((ToThePointActivity) fragment.getActivity()).memoId.length() == 0) {
					((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
					v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
					// With no memo selected, both 686 and 687 open the name dialog for a new memo,
					// with the same two false flags.
					MainFragment.openNameDialog(fragment, false, false);
				} else if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeCalculator) {
					((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
					v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
					((ToThePointActivity) fragment.getActivity()).lastAction = "calcclear";
					// In calculator mode this key records calcclear and calls clearBackground, not
					// clearCalculator.
					fragment.clearBackground();
				}
			}
			else if (v.getId() == 687)
			{
				// In modeStarfleet and modeKlingon modes enter is handed to the fragment's own enter handling.
				if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeStarfleet || ((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeKlingon) {
					MainFragment.onScheduledTaskClicked(fragment, v);
				} else if (((ToThePointActivity) fragment.getActivity()).mode == 6221 && ((ToThePointActivity) fragment.getActivity()).memoId.length() == 0) {
					((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
					v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
					MainFragment.openNameDialog(fragment, false, false);
				} else if (((ToThePointActivity) fragment.getActivity()).mode == 6221 && ((ToThePointActivity) fragment.getActivity()).memoId.length() > 0) {
					// The roles mirror key 686: the Klingon theme deletes here and other themes
					// save, and no sound is played on this path.
					if (AgendaUtils.themeName.contains("klingon"))
					{
						((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
						v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
						((ToThePointActivity) fragment.getActivity()).lastAction = "memodelete";
						MainFragment.confirmMemoDelete(fragment);
					} else {
						((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
						v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
						((ToThePointActivity) fragment.getActivity()).lastAction = "memosave";
						fragment.saveMemo();
					}
				} else if (((ToThePointActivity) fragment.getActivity()).mode == AgendaUtils.modeCalculator) {
					((ToThePointActivity) fragment.getActivity()).prepareKeyAction();
					v.setBackgroundDrawable(fragment.context.getResources().getDrawable(com.dralenix.startrektodoagenda.R.drawable.trans_soft_white_ellipse));
					// In modeCalculator mode this door is labelled "tip spread".
					MainFragment.showTipSpread(fragment);
				}
			}
			else if (v.getId() == 685)
			{
				// Key 685 ignores the mode and acts only when the theme name contains startrek; in
				// any other theme the click is dropped.
				if (AgendaUtils.themeName.contains("startrek"))
				{
					MainFragment.onSettingsClicked(fragment, v);
				}
			}
		}
	}
}
