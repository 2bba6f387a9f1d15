/*
 * Toggles the dialog's apply-to-all flag between 0 and 1 when the checkbox with id 7011 is tapped,
 * then redraws the checkbox in its new state.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.dralenix.startrektodoagenda.ViewCheckbox;

final class ColorSchemeCheckListener
	implements View.OnClickListener {
	private ColorSchemeDialog dialog;

	ColorSchemeCheckListener(final ColorSchemeDialog dialog1) {
		dialog = dialog1;
	}


	public final void onClick(final View view) {
		if(view.getId() == 7011) {

			if(dialog.checked == 0) {
				dialog.checked = 1;

			}else {
				dialog.checked = 0;
			}


			// Found by the same id that ColorSchemeDialog sets.
			ViewCheckbox checkbox = (ViewCheckbox) dialog.findViewById(7011);
			Context context = dialog.context;
			checkbox.drawCheckbox(dialog.checked);
		}

	}
}
