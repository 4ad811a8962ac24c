/*
 * Callback told when a purchase has been consumed, with the store's result.
 */
package com.zalrotro.korea.billing;

public interface PurchaseUpdateListener {
	void onConsumed(PurchaseItem purchase, BillingResult result);
}
