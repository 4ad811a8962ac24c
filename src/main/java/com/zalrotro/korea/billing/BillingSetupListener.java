/*
 * Callback that receives the result once billing setup finishes.
 */
package com.zalrotro.korea.billing;

public interface BillingSetupListener {
	void onSetupFinished(BillingResult result);
}
