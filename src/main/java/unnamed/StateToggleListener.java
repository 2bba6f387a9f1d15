/*
 * Flips a stored "1"/"0" setting on each unlocked click, copies the result into the activity's
 * fontName field, saves it and refreshes the fragment's labels. A locked activity only gets the
 * purchase toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class StateToggleListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	StateToggleListener(OptionsFragment client)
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
						"mle83yr874y");
				// Only "1" turns to "0"; every other value, empty included, becomes "1".
				if (value.equals("1")) {
					value = "0";
				} else {
					value = "1";
				}
				((ToThePointActivity) owner.getActivity()).fontName = value;
				AgendaUtils.updateSetting(owner.appContext, "mle83yr874y", value);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
