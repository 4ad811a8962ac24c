/*
 * Immutable value that pairs an item type with a SKU; the purchase and consume callbacks receive
 * it.
 */
package com.zalrotro.korea.billing;

/**
 * An owned purchase: its item type ("inapp") and its SKU.
 */
public class PurchaseItem {
	private String itemType;
	private String sku;

	public PurchaseItem(String itemType, String sku) {
		this.itemType = itemType;
		this.sku = sku;
	}

	public String getItemType() { return itemType; }
	public String getSku() { return sku; }
}
