/*
 * Advances a stored five-step option each time its view is clicked, but only when the host
 * activity's unlocked flag is set; otherwise it shows a localized toast and changes nothing. The
 * new value is copied into the activity's alertSound field and written back through
 * AgendaUtils.updateSetting. The owning OptionsFragment then redraws its labels with
 * refreshLabels.
 */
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
				String newValue;

				String value = AgendaUtils.getSetting(owner.appContext,
						"ctzz89r48r");
				// An unset or unknown value, empty included, falls to the else branch and restarts
				// the cycle at "1", while "4" wraps to "0".
				if (value.equals("1")) {
					newValue = "2";
				} else if (value.equals("2")) {
					newValue = "3";
				} else if (value.equals("3")) {
					newValue = "4";
				} else if (value.equals("4")) {
					newValue = "0";
				} else {
					newValue = "1";
				}

				((ToThePointActivity) owner.getActivity()).alertSound = newValue;

				AgendaUtils.updateSetting(owner.appContext, "ctzz89r48r",
						newValue);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
