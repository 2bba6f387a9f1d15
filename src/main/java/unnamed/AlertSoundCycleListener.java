package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Same 1, 2, 3, 4, 0 cycle as LetterCaseCycleListener, but on the alert sound setting and on
 * alertSound.
 */
final class AlertSoundCycleListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	AlertSoundCycleListener(OptionsFragment client)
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
						"ctzz89r48r");
				if (lie.equals("1")) {
					newlt = "2";
				} else if (lie.equals("2")) {
					newlt = "3";
				} else if (lie.equals("3")) {
					newlt = "4";
				} else if (lie.equals("4")) {
					newlt = "0";
				} else {
					// "0" and any unknown value move on to "1".
					newlt = "1";
				}

				((ToThePointActivity) owner.getActivity()).alertSound = newlt;

				AgendaUtils.updateSetting(owner.appContext, "ctzz89r48r",
						newlt);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
