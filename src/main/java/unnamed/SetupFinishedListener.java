/*
 * Runs when billing setup ends and starts a background inventory query, whose result reaches the
 * activity's inventory listener through a Handler on the current thread. A failed setup is only
 * noted, so the query still starts whenever the helper exists.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import com.dralenix.startrektodoagenda.ToThePointActivity;

public class SetupFinishedListener {
    public final ToThePointActivity activity;

    public SetupFinishedListener(ToThePointActivity activity) {
        this.activity = activity;
    }

    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {
            String verb = "Problem setting up In-app Billing: " + result;
            AgendaUtils.ignoreValue(Log.DEBUG);
        }
        if (activity.billingHelper == null) return;

        AgendaUtils.ignoreValue(Log.DEBUG);

        IabHelper helper = activity.billingHelper;
        InventoryFinishedListener listener = activity.inventoryListener;
        // new Handler() binds to this thread's looper, so this method must run on a thread that
        // has one.
        Handler handler = new Handler();

        helper.checkSetup();

        helper.flagStartAsync("queryInventory");

        helper.flagEndAsync("refresh inventory");

        // Query the inventory on a background thread; the result is posted back via the handler
        InventoryRefreshTask task = new InventoryRefreshTask(helper, true, null,
                listener, handler);
        new Thread(task).start();
    }
}
