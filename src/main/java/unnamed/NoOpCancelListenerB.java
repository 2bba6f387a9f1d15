package unnamed;

import android.content.DialogInterface;

/**
 * Cancel listener that does nothing when the dialog is cancelled.
 */
final class NoOpCancelListenerB implements DialogInterface.OnCancelListener {

    NoOpCancelListenerB(OptionsFragment optionsfragment) {
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
    }
}
