/*
 * Handles the end of a purchase flow: it ignores the call if the billing helper is gone or the
 * result failed, and otherwise applies the purchase. When the product is the unlock1 item, it
 * marks the activity unlocked, persists the flag, shows a thanks toast and returns to the main
 * screen. Any exception is swallowed.
 */
package unnamed;

import android.util.Log;
import android.widget.Toast;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public class PurchaseFinishedListener {
    public final ToThePointActivity activity;

    public PurchaseFinishedListener(ToThePointActivity activity) {
        this.activity = activity;
    }

    public void onPurchaseFinished(BillingResult result, PurchaseInfo purchase) {
        try
        {
            String verb = "Purchase finished: " + result + ", purchase: " + purchase;
            AgendaUtils.ignoreValue(Log.DEBUG);
            if (activity.billingHelper == null) return;

            if (result.isFailure())
            {
                String verb2 = "Error purchasing: " + result;
                AgendaUtils.ignoreValue(Log.DEBUG);
                return;
            }
            // Runs before the product check, so every successful purchase is applied, not only the
            // unlock item.
            ToThePointActivity.applyPurchase(purchase);
            AgendaUtils.ignoreValue(Log.DEBUG);

            String sku2 = "getsku: " + purchase.productId;
            AgendaUtils.ignoreValue(Log.DEBUG);

            if (purchase.productId.equals(AgendaUtils.packageName + ".unlock1"))
            {
                // Wait until the activity is ready before touching its settings
                while (!activity.activityReady) {
                    AgendaUtils.ignoreValue(Log.DEBUG);
                    // Polls every 250 ms with no timeout, blocking the calling thread until
                    // activityReady is set.
                    Thread.sleep(250);
                }

                String sql = "update tblsettings set vn589yu859tu=1;";
                AgendaUtils.executeWithRetry(sql, ToThePointActivity.getAppContext(activity));

                activity.unlocked = true;
                activity.trialCount = 0;

                Toast.makeText(ToThePointActivity.getAppContext(activity), AgendaUtils.themeName + " unlocked, thanks! (may need to restart app)", Toast.LENGTH_LONG).show();
                activity.showScreen("main", false);
            }
        }
        catch (Exception ex)
        {
        }
    }
}
