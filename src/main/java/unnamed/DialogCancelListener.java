/*
 * On dialog cancel, refreshes the fragment's labels, the same refresh the option click listeners
 * run after saving a setting.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    DialogCancelListener(OptionsFragment optionsfragment) {
        fragment = optionsfragment;
    }

    @Override
    public final void onCancel(DialogInterface dialoginterface) {
    	fragment.refreshLabels();
    }

    
    private OptionsFragment fragment;
}
