/*
 * Works as a passcode switch on the options screen. With the activity unlocked, a click clears a
 * non-empty passcode from both the activity field and the stored setting and then refreshes the
 * labels. If the passcode is empty, the click opens OptionsFragment.showPasswordDialog instead. A
 * locked activity only shows the purchase toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ClearOrPromptListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	ClearOrPromptListener(OptionsFragment client)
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

				if (((ToThePointActivity) owner.getActivity()).passcode.length() > 0) {
					((ToThePointActivity) owner.getActivity()).passcode = "";
					AgendaUtils.updateSetting(owner.appContext,
							"mm9jrhu3iyr847", "");
					owner.refreshLabels();
				} else {
                    OptionsFragment.showPasswordDialog(owner);
				}
			} catch (Exception e) {
			}
		}
	}
}
