package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Steps a setting through the cycle 1, 2, 3, 4, 0 and then back to 1.
 */
final class LetterCaseCycleListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	LetterCaseCycleListener(OptionsFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onClick(View view) {
		if (!((ToThePointActivity) owner.getActivity()).unlocked) {
			Toast.makeText(owner.appContext, AgendaUtils
					.localizeString(
							((ToThePointActivity) owner.getActivity()).language,
							"please purchase to unlock"), Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				String newlt;
				String lie = AgendaUtils.getSetting(owner.appContext,
						"ctt47r8y34r");
				if (lie.equals("1")) {
					newlt = "2";
				} else if (lie.equals("2")) {
					newlt = "3";
				} else if (lie.equals("3")) {
					newlt = "4";
				} else if (lie.equals("4")) {
					newlt = "0";
				} else {
					// "0" and any unknown or empty value both move on to "1", so the cycle
					// restarts from there.
					newlt = "1";
				}

				((ToThePointActivity) owner.getActivity()).letterCase = newlt;
				AgendaUtils.updateSetting(owner.appContext, "ctt47r8y34r",
						newlt);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
