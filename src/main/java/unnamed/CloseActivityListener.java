/*
 * Click handler that finishes the activity it was built with, so any view it is attached to closes
 * that screen.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ActivityMic;

public final class CloseActivityListener implements View.OnClickListener {
    private ActivityMic activity;

    public CloseActivityListener(ActivityMic activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
