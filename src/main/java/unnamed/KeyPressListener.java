/*
 * Handles taps on the on-screen key grid of PasswordDialog: the key id picks a label from the
 * dialog's keyboardLayout string, the label is appended to the text field (id 99), and the OK key
 * submits instead. With letter case setting "4" it also flips the shift state, so each word starts
 * uppercase and goes on lowercase.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

final class KeyPressListener implements View.OnClickListener {
    private PasswordDialog dialog;

    KeyPressListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AgendaUtils.playSound(this.dialog.soundEnabled, "buttonsmall", this.dialog.context, "");
        EditText editText = (EditText) this.dialog.findViewById(99);
        String editable = editText.getText().toString();
        this.dialog.selectedId = view.getId();
        String str = "";
        // Ids are row * 100 + column, so the hundreds pick the row of the '|'-separated layout and
        // the remainder picks the comma-separated column; for example id 203 picks row index 1,
        // "6,7,8,9,0", column 3, giving "9".
        if (this.dialog.selectedId < 200) {
            str = this.dialog.keyboardLayout.split("\\|")[0].split(",")[this.dialog.selectedId - 100];
            editable = editable + str;
        } else if (this.dialog.selectedId < 300) {
            str = this.dialog.keyboardLayout.split("\\|")[1].split(",")[this.dialog.selectedId - 200];
            editable = editable + str;
        } else if (this.dialog.selectedId < 400) {
            str = this.dialog.keyboardLayout.split("\\|")[2].split(",")[this.dialog.selectedId - 300];
            editable = editable + str;
        } else if (this.dialog.selectedId < 500) {
            str = this.dialog.keyboardLayout.split("\\|")[3].split(",")[this.dialog.selectedId - 400];
            editable = editable + str;
        } else if (this.dialog.selectedId < 600) {
            str = this.dialog.keyboardLayout.split("\\|")[4].split(",")[this.dialog.selectedId - 500];
            editable = editable + str;
        } else if (this.dialog.selectedId < 700) {
            str = this.dialog.keyboardLayout.split("\\|")[5].split(",")[this.dialog.selectedId - 600];
            editable = editable + str;
        } else if (this.dialog.selectedId < 800) {
            str = this.dialog.keyboardLayout.split("\\|")[6].split(",")[this.dialog.selectedId - 700];
            editable = editable + str;
        } else if (this.dialog.selectedId < 900) {
            // last row: column 4 is "OK", column 2 is the space key
            if (this.dialog.selectedId - 800 == 4) {
                // Returns before the text is rewritten, so submit uses the field as it stands.
                PasswordDialog.submitInput(this.dialog);
                return;
            }
            // The space key's label is "[ ]", so a real space is appended in place of the label.
            if (this.dialog.selectedId - 800 == 2) {
                str = " ";
                editable = editable + " ";
            } else {
                str = this.dialog.keyboardLayout.split("\\|")[7].split(",")[this.dialog.selectedId - 800];
                editable = editable + str;
            }
        }
        editText.setText(editable);
        editText.setSelection(editable.length());
        // Typing a letter or digit while shifted turns shift off, and typing a space while
        // unshifted turns it back on; for example "h" after a space gives "H", and the next key is
        // lowercase.
        if (this.dialog.letterCase.equals("4")) {
            if ("abcdefghijklmnopqrstuvwxyz0123456789".contains(str.toLowerCase())) {
                if (this.dialog.shiftState == 1) {
                    PasswordDialog.toggleShift(this.dialog);
                }
            } else if (str.equals(" ") && this.dialog.shiftState == 0) {
                PasswordDialog.toggleShift(this.dialog);
            }
        }
    }
}
