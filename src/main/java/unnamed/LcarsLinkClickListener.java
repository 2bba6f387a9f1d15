package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the lcarsc.com site shown under the logo in whatever app handles http links.
 */
final class LcarsLinkClickListener implements View.OnClickListener {

    private SettingsFragment fragment;

    LcarsLinkClickListener(SettingsFragment parent) {
        fragment = parent;
    }

	public void onClick(View view) {
		Intent in1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.lcarsc.com"));
		// When the task is reset, this flag clears the opened activity and anything above it.
		in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		fragment.startActivity(in1);
	}
	
}
