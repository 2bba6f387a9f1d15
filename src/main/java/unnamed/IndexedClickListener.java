/*
 * Plays the button sound, records the clicked view's id as the dialog's ref, and submits the fixed
 * text -1 through DateDialog.submitText.
 */
package unnamed;

import android.view.View;

final class IndexedClickListener implements android.view.View.OnClickListener {
    private DateDialog dialog;
    IndexedClickListener(DateDialog d) {
        dialog = d;
    }

    public final void onClick(View view) {
        AgendaUtils.playSound(dialog.key, "buttonsmall", dialog.context, "");
        dialog.ref = view.getId();
        DateDialog.submitText(dialog, "-1");
    }
}
