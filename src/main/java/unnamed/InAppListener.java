/*
 * Callback that ignores its input string and asks the hosting ToThePointActivity to run the
 * "[INAPP]" command; any exception is discarded.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class InAppListener implements ActionSink {

    private SettingsFragment fragment;

    InAppListener(SettingsFragment parent) {
        fragment = parent;
    }

	public void onInput(String ss) {  //callback
		try {
			((ToThePointActivity)fragment.getActivity()).runCommand("[INAPP]");
		} catch(Exception e) {}
	}

}
