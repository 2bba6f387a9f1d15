package unnamed;

import android.content.DialogInterface;

/**
 * Cancel listener that does nothing when the dialog is cancelled.
 */
final class PasswordCancelListener implements DialogInterface.OnCancelListener {

    /**
     * The fragment argument is not kept; cancelling does nothing.
     */
    PasswordCancelListener(OptionsFragment optionsfragment) {
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
    }
}
