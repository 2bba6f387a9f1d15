/*
 * Maps a LanguageDialog flag id to a language code, sends it to the callback and closes the
 * dialog.
 */
package unnamed;

import android.view.View;

final class LanguageClickListener implements android.view.View.OnClickListener {
    private LanguageDialog dialog;
    LanguageClickListener(LanguageDialog languagedialog) {
        dialog = languagedialog;
    }

    public final void onClick(View view) {
        String s = "";
        int i = view.getId();
        // Ids match LanguageDialog's four buttons; any other id sends an empty code.
        if (i == 100) s = "eng";
        else if (i == 101) s = "ger";
        else if (i == 102) s = "ita";
        else if (i == 103) s = "spa";

        dialog.callback.deliverSelection(s);
        dialog.dismiss();
    }
}
