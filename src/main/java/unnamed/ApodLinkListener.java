/*
 * Click handler that opens a fixed web page with an ACTION_VIEW intent, which the owning
 * SettingsFragment starts as a new activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ApodLinkListener implements View.OnClickListener {

    private SettingsFragment fragment;

    ApodLinkListener(SettingsFragment parent) {
        fragment = parent;
    }

	public void onClick(View view) {
		Intent in1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apod.nasa.gov/apod/"));
		// The flag clears the opened activity from this app's task when the task is reset.
		in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		fragment.startActivity(in1);
	}
	
}
