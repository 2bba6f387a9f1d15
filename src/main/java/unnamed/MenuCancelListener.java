package unnamed;

import android.content.DialogInterface;

/**
 * When the dialog is cancelled, the fragment gets the "[CANCEL" command.
 */
final class MenuCancelListener implements DialogInterface.OnCancelListener {

    private SettingsFragment fragment;

    MenuCancelListener(SettingsFragment parent) {
        fragment = parent;
    }

	/**
	 * The command string has no closing bracket, so handleCommand must match this exact text.
	 */
	public void onCancel(DialogInterface dialog) {
		fragment.handleCommand("[CANCEL");
	}
	
}
