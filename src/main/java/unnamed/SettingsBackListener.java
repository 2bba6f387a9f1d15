/*
 * Click handler whose only action is opening the owning fragment's purchase dialog.
 */
package unnamed;

import android.view.View;

final class SettingsBackListener implements View.OnClickListener {

    private SettingsFragment fragment;

    SettingsBackListener(SettingsFragment parent) {
        fragment = parent;
    }

    public void onClick(View view) {
	  	fragment.showPurchaseDialog();
	}
	
}
