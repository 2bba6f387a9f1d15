/*
 * Gates a click behind the activity's purchased flag: users who have not purchased get a short
 * localized toast, while others have the clicked view's id stored in the fragment's optionIndex
 * and the alert-time dialog opened.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class ButtonIdClickListener implements android.view.View.OnClickListener {

    ButtonIdClickListener(OptionsFragment optionsfragment) {
        fragment = optionsfragment;
    }

    @Override
    public final void onClick(View view) {
		if (! (((ToThePointActivity)fragment.getActivity()).purchased))
		{
			Toast.makeText(fragment.appContext, AgendaUtils.localizeString(((ToThePointActivity)fragment.getActivity()).language, "please purchase to unlock"), Toast.LENGTH_SHORT).show();
		} else {
		// The id is stored before the dialog opens because other code in this package, such as the
		// settings message handler, reads optionIndex to choose its action.
		fragment.optionIndex = view.getId();
        OptionsFragment.showAlertTimeDialog(fragment);
		}
    }

    private OptionsFragment fragment;
}
