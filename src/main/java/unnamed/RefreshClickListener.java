package unnamed;

import android.view.View;

/**
 * Clicking calls AgendaUtils.ignoreValue(3) and then opens the language dialog.
 */
final class RefreshClickListener implements View.OnClickListener {

    private SettingsFragment fragment;

    RefreshClickListener(SettingsFragment parent) {
        fragment = parent;
    }

	public void onClick(View view) {
		AgendaUtils.ignoreValue(3);
	  	SettingsFragment.showLanguageDialog(fragment);
	}

}
