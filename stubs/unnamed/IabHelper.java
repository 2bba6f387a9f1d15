package unnamed;

// Stand-in for Google Play in-app billing (the IabHelper of the billing sample). Play billing is a
// service that is not rebuilt here, so this class answers unpaid: set-up succeeds, the inventory
// holds no purchase, and a purchase flow ends at once without one (BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE).
// Only a test's own call to ownSkuForTests(sku) makes it report that SKU as owned.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

	// Set only by ownSkuForTests; null means nothing is owned.
	private static volatile String ownedSkuForTests = null;

	boolean disposed = false;
	private boolean setupDone = false;

	// No purchase is ever signed here, so the key is not kept.
	public IabHelper(Context context, String base64PublicKey) {
	}

	/**
	 * For tests only: from this call on, a purchase flow for sku ends with sku bought and every
	 * inventory query lists sku as owned, through the same listeners the real flow uses.
	 * null goes back to unpaid.
	 */
	public static void ownSkuForTests(String sku) {
		ownedSkuForTests = sku;
	}

	public static String getResponseDesc(int code) {
		if (code == BILLING_RESPONSE_RESULT_OK) return "OK";
		if (code == BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE) return "Item unavailable";
		return "Unknown";
	}

	public void startSetup(SetupFinishedListener listener) {
		setupDone = true;
		if (listener != null) listener.onSetupFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void checkSetup() {
		if (!setupDone) throw new IllegalStateException("IAB helper is not set up.");
	}

	public void queryInventoryAsync(InventoryFinishedListener listener) {
		checkSetup();
		new Thread(new InventoryRefreshTask(this, true, null, listener, new Handler())).start();
	}

	/**
	 * This stub ignores querySkuDetails and moreSkus; the sample's helper also fetches SKU details
	 * for them.
	 */
	public Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws IabException {
		Inventory inventory = new Inventory();
		String sku = ownedSkuForTests;
		if (sku != null) inventory.purchases.put(sku, purchaseOf(sku, ""));
		return inventory;
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener, String extraData) {
		PurchaseInfo purchase = sku.equals(ownedSkuForTests) ? purchaseOf(sku, extraData) : null;
		if (purchase != null) listener.onPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		else listener.onPurchaseFinished(new BillingResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null), null);
	}

	// The purchase flow above finishes at once, so no activity result is ever billing's.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		setupDone = false;
		disposed = true;
	}

	// The stand-in's operations end at once and never overlap, so the async flags track nothing.
	public void flagStartAsync(String operation) {
	}

	public void flagEndAsync(String operation) {
	}

	public void flagEndAsync() {
	}

	private static PurchaseInfo purchaseOf(String sku, String payload) {
		try {
			JSONObject json = new JSONObject().put("productId", sku).put("purchaseState", 0).put("developerPayload", payload);
			return new PurchaseInfo("inapp", json.toString(), "");
		} catch (JSONException e) {
			return null;
		}
	}
}
