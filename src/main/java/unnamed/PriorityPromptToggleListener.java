/*
 * Reads the stored flag and writes the flipped value into the activity field, then saves it back
 * through AgendaUtils.updateSetting and refreshes the fragment's labels. All of this runs only
 * when the activity is unlocked; otherwise the localized purchase toast is shown.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Flips a "1"/"0" flag into askFirstFlag; any value other than "1" becomes "1".
 */
final class PriorityPromptToggleListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	PriorityPromptToggleListener(OptionsFragment client)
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
				String value = AgendaUtils.getSetting(owner.appContext,
						"do73f84uihfi");
				if (value.equals("1")) {
					value = "0";
				} else {
					value = "1";
				}
				((ToThePointActivity) owner.getActivity()).askFirstFlag = value;
				AgendaUtils.updateSetting(owner.appContext, "do73f84uihfi", value);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
