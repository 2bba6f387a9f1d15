/*
 * Cancel handler for TextEntryDialog: reports the [CANCEL] sentinel to the listener, which then
 * does nothing, and closes the dialog.
 */
package unnamed;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {
    private TextEntryDialog dialog;
    CancelClickListener(TextEntryDialog textentrydialog) {
        dialog = textentrydialog;
    }

    public final void onClick(View view) {
        dialog.listener.submitText("[CANCEL]");
        dialog.dismiss();
    }
}
