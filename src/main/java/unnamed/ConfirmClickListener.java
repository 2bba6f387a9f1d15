/*
 * Click handler that plays the small button sound for the dialog's key, then opens date selection
 * through DateDialog.showDateSelect.
 */
package unnamed;

import android.view.View;

final class ConfirmClickListener implements android.view.View.OnClickListener {
    private DateDialog dialog;
    ConfirmClickListener(DateDialog d) {
        dialog = d;
    }

    public final void onClick(View view) {
        AgendaUtils.playSound(dialog.key, "buttonsmall", dialog.context, "");
        DateDialog.showDateSelect(dialog);
    }
}
