/*
 * When the activity is unlocked, a click opens the activity's background photo chooser; otherwise
 * it shows the localized purchase toast. There is no try block here, so an exception from
 * chooseBackgroundPhoto propagates to the click dispatcher.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

final class FolderPhotoListener implements View.OnClickListener {
    private OptionsFragment owner;
	
	FolderPhotoListener(OptionsFragment client)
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
			((ToThePointActivity) owner.getActivity()).chooseBackgroundPhoto();
		}

	}
}
