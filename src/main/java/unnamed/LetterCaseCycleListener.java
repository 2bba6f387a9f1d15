/*
 * Cycles a stored setting through "1", "2", "3", "4" and "0" on each unlocked click. The new value
 * is copied into the activity's letterCase field and saved with AgendaUtils.updateSetting, and
 * then the fragment's labels are refreshed. When locked, the click only shows the purchase toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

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
				String newValue;
				String value = AgendaUtils.getSetting(owner.appContext,
						"ctt47r8y34r");
				// "0", empty and any unknown value all lead to "1", and "4" wraps to "0".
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

				((ToThePointActivity) owner.getActivity()).letterCase = newValue;
				AgendaUtils.updateSetting(owner.appContext, "ctt47r8y34r",
						newValue);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
