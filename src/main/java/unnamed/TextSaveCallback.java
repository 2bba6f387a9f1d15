/*
 * Saves non-empty typed text as the new passcode, both in the activity and in the stored setting,
 * and then refreshes the fragment's labels. Empty input is ignored.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class TextSaveCallback implements ActionSink {
    private OptionsFragment owner;
	
	TextSaveCallback(OptionsFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onInput(String text) {
		if (text.length() > 0) {
			((ToThePointActivity) owner.getActivity()).passcode = text;
			AgendaUtils.updateSetting(owner.appContext,
					"mm9jrhu3iyr847", text);
			owner.refreshLabels();
		}
	}
}
