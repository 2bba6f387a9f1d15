/*
 * Shared by every item in RandomFontDialog: the clicked view's id, 0 for Random or 1 upward for
 * previews, becomes the font value before closing.
 */
package unnamed;

import android.view.View;

final class FontItemClickListener implements android.view.View.OnClickListener {
    private RandomFontDialog dialog;
    FontItemClickListener(RandomFontDialog randomfontdialog) {
        dialog = randomfontdialog;
    }

    public final void onClick(View view) {
        String s = String.valueOf(view.getId());
        dialog.callback.submitValue(s);
        dialog.dismiss();
    }
}
