/*
 * Toggles a stored setting between "1" and the empty string on each unlocked click, then has
 * OptionsFragment redraw its labels; when locked, the click only shows the localized purchase
 * toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class BlankToggleListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	BlankToggleListener(OptionsFragment client)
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
						"bb3b3i34uihu");
				// Any value other than "1", empty included, becomes "1", so an unset setting turns
				// on at the first click.
				if (value.equals("1")) {
					value = "";
				} else {
					value = "1";
				}
				AgendaUtils.updateSetting(owner.appContext, "bb3b3i34uihu", value);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
