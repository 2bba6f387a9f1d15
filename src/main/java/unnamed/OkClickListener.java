/*
 * OK handler for TextEntryDialog that plays a sound, then sends the text of view 100 to the
 * listener and closes.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

final class OkClickListener implements android.view.View.OnClickListener {
    private TextEntryDialog dialog;
    OkClickListener(TextEntryDialog textentrydialog) {
        dialog = textentrydialog;
    }

    public final void onClick(View view) {
        AgendaUtils.playSound(dialog.sourceId, "buttonsmall", dialog.context, "");
        // Apostrophes become underscores, so it's is stored and sent as it_s.
        dialog.result = ((EditText) dialog.findViewById(100)).getText().toString().replace("'", "_");
        dialog.listener.submitText(dialog.result);
        dialog.dismiss();
    }
}
