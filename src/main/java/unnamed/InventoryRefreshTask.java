/*
 * Runnable that queries inventory on its own thread and hands the result back through a Handler.
 * It starts with a success result, replaces it with the exception's result if the query fails,
 * ends the helper's async flag, and posts a ListenerNotifier unless the helper is disposed or
 * there is no listener.
 */
package unnamed;

import android.os.Handler;

import java.util.List;

public final class InventoryRefreshTask implements Runnable {
    private IabHelper helper;
    private final boolean queryDetails;
    private final List skuList;
    private final InventoryFinishedListener listener;
    private final Handler handler;

    public InventoryRefreshTask(IabHelper helper, boolean queryDetails, List skuList,
                                InventoryFinishedListener listener, Handler handler) {
        this.helper = helper;
        this.queryDetails = queryDetails;
        this.skuList = skuList;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BillingResult result = new BillingResult(0, "Inventory refresh successful.");
        Inventory inventory = null;
        try {
            inventory = helper.queryInventory(queryDetails, skuList);
        }
        catch (IabException ex) {
            result = ex.getResult();
        }

        helper.flagEndAsync();

        if (!helper.disposed && listener != null) {
            handler.post(new ListenerNotifier(this, listener, result, inventory));
        }
    }
}
