package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * Flips a "1"/"0" flag into sortMode; any value other than "1" becomes "1".
 */
final class TaskOrderToggleListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	TaskOrderToggleListener(OptionsFragment client)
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
				String lie = AgendaUtils.getSetting(owner.appContext,
						"domcm3489c34");
				// An empty or missing stored value counts as off.
				if (lie.equals("1")) {
					lie = "0";
				} else {
					lie = "1";
				}
				((ToThePointActivity) owner.getActivity()).sortMode = lie;
				AgendaUtils.updateSetting(owner.appContext, "domcm3489c34", lie);
				owner.refreshLabels();
			} catch (Exception e) {
			}
		}

	}
}
