/*
 * Holds the purchase-verification key string in one public, mutable static field.
 */
package com.zalrotro.korea;

/**
 * The store's public key for verifying purchases. No key is shipped.
 */
public class BillingConfig {
	public static String key = "";
}
