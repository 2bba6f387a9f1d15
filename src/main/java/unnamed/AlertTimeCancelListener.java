/*
 * Dialog cancel listener whose constructor and onCancel both do nothing, so cancelling has no
 * effect and the fragment argument is discarded.
 */
package unnamed;

import android.content.DialogInterface;

final class AlertTimeCancelListener implements DialogInterface.OnCancelListener {

    AlertTimeCancelListener(OptionsFragment optionsfragment) {
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
    }
}
