package unnamed;

import android.content.DialogInterface;

/**
 * Cancel listener that does nothing when the dialog is cancelled.
 */
final class NoOpCancelListenerA implements DialogInterface.OnCancelListener {

    NoOpCancelListenerA(OptionsFragment optionsfragment) {
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
    }
}
