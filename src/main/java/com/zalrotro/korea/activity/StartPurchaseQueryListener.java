/*
 * Handles the owned-purchases query after billing setup. It reads the owned product ids of type
 * "inapp" and sends each coin_100 or coin_500 purchase to be consumed.
 */
package com.zalrotro.korea.activity;

import com.zalrotro.korea.billing.BillingResult;
import com.zalrotro.korea.billing.Inventory;
import com.zalrotro.korea.billing.PurchaseItem;
import com.zalrotro.korea.billing.PurchaseQueryListener;

import java.util.List;

class StartPurchaseQueryListener implements PurchaseQueryListener {
	final Start_Activity activity;

	StartPurchaseQueryListener(Start_Activity activity) {
		this.activity = activity;
	}
	@Override
	public void onInventoryQueried(BillingResult result, Inventory inventory) {
		// A failed query leaves the owned purchases as they are.
		if (result.isFailure()) { return; }

		// "inapp" selects one-time products.
		List<String> skuList = inventory.getProductIds("inapp");
		// With no owned products there is nothing to consume.
		if (skuList.size() == 0) { return; }

		for (String sku : skuList) {
			// The item is looked up by each id the inventory itself returned.
			PurchaseItem purchaseItem = inventory.getPurchaseItem(sku);
			// Only coin_100 and coin_500 are consumed through relayPurchaseUpdateListener. Other owned items
			// are left untouched.
			if (purchaseItem.getSku().equals("coin_100") || 
				purchaseItem.getSku().equals("coin_500")) {
				// The consume outcome is delivered to relayPurchaseUpdateListener.
				activity.billingHelper.consume(purchaseItem, activity.relayPurchaseUpdateListener);
			}
		}
	}
}
