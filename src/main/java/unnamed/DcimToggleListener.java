/*
 * Toggles two folder names, dcim and camera, in the activity's pipe-delimited excludedFolders list
 * and redraws the clicked ViewCheckbox to show the result. The list is rebuilt from scratch and
 * saved with AgendaUtils.updateSetting. It is then stored back in the activity in lowercase and
 * written out with writeExclusionFile for the activity's imageFolder. Nothing changes unless the
 * activity is unlocked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewCheckbox;

final class DcimToggleListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	DcimToggleListener(OptionsFragment client)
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
				ViewCheckbox cb4 = (ViewCheckbox) owner.getActivity().findViewById(
						view.getId());
				// The click removes the two names only when both are present; if only one is
				// present, the click adds both.
				boolean dcimjuststarted = false;

				// both camera folders already included: the click removes them
				if (((ToThePointActivity) owner.getActivity()).excludedFolders.toLowerCase()
						.contains("|dcim|")
						&& ((ToThePointActivity) owner.getActivity()).excludedFolders
								.toLowerCase().contains("|camera|")) {
					dcimjuststarted = true;
				}

				String newex = "";
				String newexa = ((ToThePointActivity) owner.getActivity()).excludedFolders
						.toLowerCase();

				if (dcimjuststarted) {
					// Splitting on the pipe yields empty strings between adjacent delimiters, e.g.
					// "|a||dcim|" gives "", "a", "", "", "dcim". The length check drops those, and
					// each kept name is rewritten as "|name|".
					String spl1[] = newexa.split("\\|");
					for (int i = 0; i < spl1.length; i++) {
						String xrs = spl1[i];
						if (xrs.length() > 0
								&& !(xrs.toLowerCase().equals("dcim"))
								&& !(xrs.toLowerCase().equals("camera"))) {
							newex += "|" + xrs + "|";
						}
					}

					Context context = owner.appContext;
					cb4.drawCheckbox(0);
				} else {
					String spl1[] = newexa.split("\\|");
					for (int i = 0; i < spl1.length; i++) {
						String xrs = spl1[i];
						if (xrs.length() > 0
								&& !(xrs.toLowerCase().equals("dcim"))
								&& !(xrs.toLowerCase().equals("camera"))) {
							newex += "|" + xrs + "|";
						}
					}
					// Example: "|pics||x|" rebuilds to "|pics||x|" and becomes
					// "|pics||x||dcim|camera|", which the "|dcim|" and "|camera|" contains checks
					// both match on the next click.
					newex += "|dcim|camera|";
					Context context = owner.appContext;
					cb4.drawCheckbox(1);
				}

				AgendaUtils.updateSetting(owner.appContext, "aoiuefeyf675",
						newex);
				((ToThePointActivity) owner.getActivity()).excludedFolders = newex
						.toLowerCase();
				AgendaUtils
						.writeExclusionFile(
								((ToThePointActivity) owner.getActivity()).imageFolder,
								((ToThePointActivity) owner.getActivity()).excludedFolders);
			} catch (Exception e) {
			}
		}
	}
}
