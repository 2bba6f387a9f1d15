/*
 * On an unlocked click, stores the clicked view's id in the fragment's optionIndex, shows the
 * loading state of that ViewHeaderFont, and starts a new Thread with the OptionsFragment itself as
 * its Runnable. optionIndex is written before Thread.start, so the new thread sees the id of this
 * click.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;
import com.dralenix.startrektodoagenda.ViewHeaderFont;

final class HeaderClickListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	HeaderClickListener(OptionsFragment client)
	{
	   owner = client;
	}

	@Override
	public final void onClick(View view) {
		if (!((ToThePointActivity) owner.getActivity()).unlocked) {
			Toast.makeText(owner.appContext, AgendaUtils
					.localizeString(
							((ToThePointActivity) owner.getActivity()).language,
							"please purchase to unlock"), Toast.LENGTH_SHORT)
					.show();
		} else {
			owner.optionIndex = view.getId();
			((ViewHeaderFont) owner.getActivity().findViewById(
					owner.optionIndex)).showLoading();
			new Thread(owner).start();
		}
	}
}
