/*
 * Callback for a finished purchase flow, on success and on failure alike.
 */
package com.zalrotro.korea.billing;

/**
 * Receives the outcome of a purchase flow, with the purchase on success.
 */
public interface PurchaseErrorListener {
	void onPurchaseError(BillingResult result, PurchaseItem purchase);
}
