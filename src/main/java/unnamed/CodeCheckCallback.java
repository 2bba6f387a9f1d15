/*
 * Compares a typed code with the activity's passcode, ignoring case. On a match it clears
 * askForCode and calls clearBackground on MainFragment. On a mismatch it shows a toast and calls
 * requestPasscode again, so the prompt repeats. Empty input does nothing.
 */
package unnamed;

import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class CodeCheckCallback implements ActionSink {
    private MainFragment owner;
	
	CodeCheckCallback(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onInput(String code) {

		if (code.length() > 0) {

			if (code.toLowerCase().equals(
					((ToThePointActivity)owner.getActivity()).passcode
							.toLowerCase())) {
				((ToThePointActivity)owner.getActivity()).askForCode = false;
				owner.clearBackground();
			} else {
				Toast.makeText(owner.context, "Code incorrect",
						Toast.LENGTH_SHORT).show();
				((ToThePointActivity)owner.getActivity()).requestPasscode();
			}
		}
	}
}
