/*
 * Plays a click sound and hands the dialog's text to submitInput, which rejects empty text and
 * otherwise closes the dialog.
 */
package unnamed;

import android.view.View;

final class SubmitListener implements View.OnClickListener {
    private PasswordDialog dialog;

    SubmitListener(PasswordDialog passwordDialog) {
        this.dialog = passwordDialog;
    }

    @Override
    public final void onClick(View view) {
        AgendaUtils.playSound(this.dialog.soundEnabled, "buttonsmall", this.dialog.context, "");
        PasswordDialog.submitInput(this.dialog);
    }
}
