/*
 * On click, asks the hosting activity to show the "general" screen with false as the second
 * argument; the clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class GeneralOpenClickListener implements android.view.View.OnClickListener {

    GeneralOpenClickListener(MainFragment mainfragment) {
        activity = mainfragment;
    }

    @Override
    public final void onClick(View view) {
    	((ToThePointActivity)activity.getActivity()).showScreen("general",false);
    }

    private MainFragment activity;
}
