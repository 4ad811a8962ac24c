/*
 * Immutable wrapper for a billing response code that the billing callbacks pass back; isFailure is
 * defined as the negation of isSuccess.
 */
package com.zalrotro.korea.billing;

/**
 * The store's answer to a billing call: response 0 is success, anything else a failure (for
 * example -1005 when the user cancels a purchase).
 */
public class BillingResult {
	private int response;

	public BillingResult(int response) {
		this.response = response;
	}

	public int getResponse() { return response; }
	public boolean isSuccess() { return response == 0; }
	public boolean isFailure() { return !isSuccess(); }
}
