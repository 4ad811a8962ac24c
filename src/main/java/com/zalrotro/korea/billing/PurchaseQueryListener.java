/*
 * Callback that receives a query result together with its Inventory.
 */
package com.zalrotro.korea.billing;

public interface PurchaseQueryListener {
	void onInventoryQueried(BillingResult result, Inventory inventory);
}
