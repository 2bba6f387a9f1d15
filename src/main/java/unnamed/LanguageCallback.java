/*
 * Forwards a language code to SettingsFragment.setLanguage; any exception it throws is swallowed,
 * so a failed change shows no message.
 */
package unnamed;

public class LanguageCallback {
    final SettingsFragment host;

    LanguageCallback(SettingsFragment settingsfragment) {
        host = settingsfragment;
    }

     public void deliverSelection(String code) {
        try {
             SettingsFragment.setLanguage(host, code);
        } catch (Exception e) {
        }
    }
}
