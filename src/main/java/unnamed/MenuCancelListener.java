package unnamed;

import android.content.DialogInterface;

import com.dralenix.startrektodoagenda.ToThePointActivity;

/**
 * When the dialog is cancelled, the activity gets the "[CANCEL" command.
 */
final class MenuCancelListener implements DialogInterface.OnCancelListener {

    private SettingsFragment fragment;

    MenuCancelListener(SettingsFragment parent) {
        fragment = parent;
    }

	/**
	 * The command string has no closing bracket, so the activity's handleCommand must match this exact text.
	 */
	public void onCancel(DialogInterface dialog) {
		((ToThePointActivity) fragment.getActivity()).runCommand("[CANCEL");
	}
	
}
