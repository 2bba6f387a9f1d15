/*
 * Runnable posted to a Handler that delivers a stored result and inventory to the listener on that
 * handler's thread; the task argument is not kept.
 */
package unnamed;

final class ListenerNotifier implements Runnable {
    private final InventoryFinishedListener listener;
    private final BillingResult result;
    private final Inventory inventory;

    ListenerNotifier(InventoryRefreshTask task, InventoryFinishedListener listener, BillingResult result, Inventory inventory) {
        this.listener = listener;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public final void run() {
        listener.onQueryInventoryFinished(result, inventory);
    }
}
