/*
 * Takes the text of a chosen menu entry from MainFragment and dispatches to the matching
 * ToThePointActivity action: the device wallpaper, picking a background photo, taking a new
 * background shot, or emailing a screenshot. Every branch, no match included, ends with
 * resetButtonBackgrounds on the owning fragment.
 */
package unnamed;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class BackgroundChoiceCallback implements ActionSink {
    private MainFragment owner;
	
	BackgroundChoiceCallback(MainFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onInput(String choice) {

		try {
			// Matching is case-insensitive and by containment, and the first test that matches
			// wins.
			if (choice.toLowerCase().contains("android wallpaper")) {
				((ToThePointActivity)owner.getActivity()).useAndroidWallpaper();
				// Only the wallpaper branch follows this with refreshBackground.
				owner.resetButtonBackgrounds();
				((ToThePointActivity)owner.getActivity()).refreshBackground();
			} else if (choice.toLowerCase().contains("background photo")) {
				((ToThePointActivity)owner.getActivity()).chooseBackgroundPhoto();
				owner.resetButtonBackgrounds();
			} else if (choice.toLowerCase().contains(
					"take shot for new background")) {
				((ToThePointActivity)owner.getActivity()).takeBackgroundPhoto();
				owner.resetButtonBackgrounds();
			} else if (choice.toLowerCase().contains("app screenshot")) {
				((ToThePointActivity)owner.getActivity()).emailScreenshot();
				owner.resetButtonBackgrounds();
			} else {

				owner.resetButtonBackgrounds();
			}

		} catch (Exception e) {
		}
	}
}
