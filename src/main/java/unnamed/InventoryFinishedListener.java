/*
 * Handles the inventory query result and records the unlock state. It blocks the calling thread
 * until the activity sets inventoryReady, and returns early if the activity is already unlocked,
 * the helper is gone or the query failed. It then marks the activity unlocked when the unlock1
 * purchase is present or the device serial matches a value built from two activity helpers. In
 * both outcomes it waits for activityReady, writes the flag to tblsettings and updates the screen.
 */
package unnamed;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public class InventoryFinishedListener {
    public final ToThePointActivity activity;

    public InventoryFinishedListener(ToThePointActivity activity) {
        this.activity = activity;
    }

    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        AgendaUtils.ignoreValue(Log.DEBUG);

        try {
            // Wait until the activity allows inventory processing
            while (!activity.inventoryReady) {
                // Polls once a second with no timeout, blocking whatever thread runs this callback
                // until the flag turns true.
                Thread.sleep(1000);
            }

            if (activity.unlocked) return;

            AgendaUtils.ignoreValue(Log.DEBUG);

            if (activity.billingHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                String verb = "Failed to query inventory: " + result;
                AgendaUtils.ignoreValue(Log.DEBUG);
                return;
            }

            AgendaUtils.ignoreValue(Log.DEBUG);

            // The product id checked is the package name followed by .unlock1.
            String checkSku = AgendaUtils.packageName + ".unlock1";
            PurchaseInfo premiumPurchase = inventory.purchases.get(checkSku);

            boolean purchased;
            if (premiumPurchase != null) {
                ToThePointActivity.applyPurchase(premiumPurchase);
                purchased = true;
            } else {
                purchased = false;
            }
            // purchased is stored on the activity before the unlock check below reads it back.
            activity.purchased = purchased;

            // Unlock when purchased or when running on the device with the matching serial
            if (activity.purchased || Build.SERIAL.toUpperCase().equals(ToThePointActivity.getDeviceKeyPrefix(activity) + "56" + ToThePointActivity.getDeviceKeySuffix(activity) + "00629"))
            {
                while (!activity.activityReady) {
                    AgendaUtils.ignoreValue(Log.DEBUG);
                    Thread.sleep(250);
                }

                // The same settings column is set to 1 here and to 0 on the other path, so it
                // mirrors the outcome of each query.
                String sql = "update tblsettings set vn589yu859tu=1;";
                AgendaUtils.executeWithRetry(sql, ToThePointActivity.getAppContext(activity));

                activity.unlocked = true;
                activity.trialCount = 0;

                Toast.makeText(ToThePointActivity.getAppContext(activity), AgendaUtils.themeName + " unlocked, thanks! (may need to restart app)", Toast.LENGTH_LONG).show();
                activity.showScreen("main", false);
            }
            else
                {
                while (!activity.activityReady) {
                    AgendaUtils.ignoreValue(Log.DEBUG);
                    Thread.sleep(250);
                }

                String sql = "update tblsettings set vn589yu859tu=0;";
                AgendaUtils.executeWithRetry(sql, ToThePointActivity.getAppContext(activity));

                activity.unlocked = false;
                // The locked path only refreshes the display, while the unlocked path shows a
                // toast and the main screen.
                activity.refreshDisplay();
            }
        }
        catch (Exception ex) {
            String verb2 = "EXCEPTION: " + ex.toString();
            AgendaUtils.ignoreValue(Log.DEBUG);
        }
    }
}
