// Stand-in for the store's billing service (Google Play in-app billing), which is not rebuilt here.
// It holds only the members that Start_Activity and its listeners call. Setup always succeeds; no
// purchase is ever paid: a purchase flow answers -1005 (cancelled) unless a test's own call to
// grantPurchase has made that SKU owned, and only owned SKUs are reported and consumed.
package com.zalrotro.korea.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

public class BillingHelper {
	private static final Map<String, PurchaseItem> owned = new LinkedHashMap<String, PurchaseItem>();

	public BillingHelper(Context context, String key) { }

	/** For tests only: the store grants this SKU as if the user had paid for it. */
	public static void grantPurchase(String sku) {
		owned.put(sku, new PurchaseItem("inapp", sku));
	}

	public void enableDebugLogging(boolean enable) { }

	public void startSetup(BillingSetupListener listener) {
		listener.onSetupFinished(new BillingResult(0));
	}

	public void queryPurchases(PurchaseQueryListener listener) {
		Inventory inventory = new Inventory();
		for (PurchaseItem item : owned.values()) {
			inventory.addPurchaseItem(item);
		}
		listener.onInventoryQueried(new BillingResult(0), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseErrorListener listener, String extraData) {
		PurchaseItem item = owned.get(sku);
		listener.onPurchaseError(new BillingResult(item == null ? -1005 : 0), item);
	}

	public void consume(PurchaseItem purchase, PurchaseUpdateListener listener) {
		boolean wasOwned = owned.remove(purchase.getSku()) != null;
		listener.onConsumed(purchase, new BillingResult(wasOwned ? 0 : 8));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() { }
}
