/*
 * On each unlocked click, switches the stored memo sort between "lastmodified desc" and
 * "titlestr", copies it into memoSortOrder and refreshes the fragment's labels. When locked, the
 * click shows the purchase toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class SortOrderListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	SortOrderListener(OptionsFragment client)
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
						"lieuuuu83287");
				// Any value other than "lastmodified desc", unset included, switches to it, so the
				// first click on a fresh setting picks "lastmodified desc".
				if (value.equals("lastmodified desc")) {
					value = "titlestr";
				} else {
					value = "lastmodified desc";
				}
				((ToThePointActivity) owner.getActivity()).memoSortOrder = value;
				AgendaUtils.updateSetting(owner.appContext, "lieuuuu83287", value);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
