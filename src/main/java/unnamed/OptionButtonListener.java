/*
 * Plays the sound, records the clicked id as ref, and submits that id minus 1000 formatted as a
 * date.
 */
package unnamed;

import android.view.View;

final class OptionButtonListener implements android.view.View.OnClickListener {
    private DateDialog dialog;
    OptionButtonListener(DateDialog d) {
        dialog = d;
    }

    public final void onClick(View view) {
        AgendaUtils.playSound(dialog.key, "buttonsmall", dialog.context, "");
        dialog.ref = view.getId();
        String s = "";
        try {
            // Example: id 1005 formats 5; if formatting throws, empty text is still submitted.
            s = AgendaUtils.formatDate(dialog.ref - 1000, false);
        } catch (Exception exception) {
        }

        DateDialog.submitText(dialog, s);
    }
}
