/*
 * Plays a click sound and flips the password dialog's key grid between lowercase and uppercase
 * labels through toggleShift.
 */
package unnamed;

import android.view.View;

final class ShiftToggleListener implements View.OnClickListener {
    private PasswordDialog dialog;

    ShiftToggleListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AgendaUtils.playSound(this.dialog.soundEnabled, "buttonsmall", this.dialog.context, "");
        PasswordDialog.toggleShift(this.dialog);
    }
}
