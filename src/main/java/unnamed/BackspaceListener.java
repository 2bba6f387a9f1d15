/*
 * Deletes the last character of the dialog's text field (view id 99) when the backspace key is
 * tapped, then moves the cursor to the end and plays a click sound.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class BackspaceListener implements View.OnClickListener {
    private PasswordDialog dialog;

    BackspaceListener(PasswordDialog passwordDialog) {
        this.dialog = passwordDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            EditText editText = (EditText) this.dialog.findViewById(99);
            String editable = editText.getText().toString();
            // An empty field only shows a short toast, and no sound plays.
            if (editable.length() > 0) {
                editText.setText(Html.fromHtml(editable.substring(0, editable.length() - 1)));
                // Keeps the cursor at the end, where key taps append.
                editText.setSelection(editText.getText().length());
                AgendaUtils.playSound(this.dialog.soundEnabled, "buttonsmall", this.dialog.context, "");
            } else {
                Toast.makeText(this.dialog.context, "nothing to backspace..", 0).show();
            }
        } catch (Exception e) {
        }
    }
}
