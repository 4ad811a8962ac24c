package com.zalrotro.korea.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Represents an inventory of SKU details and purchase details.
 */
public class Inventory {
    /**
     * Keyed by product id. Adding details with an id already present replaces the earlier entry.
     */
    Map skuDetailsMap = new HashMap();
    Map purchaseItemMap = new HashMap();

    Inventory() { }

    /** Returns the purchase recorded for the given SKU. */
    public PurchaseItem getPurchaseItem(String sku) {
        // Returns null when no purchase was added for this SKU.
        return (PurchaseItem) purchaseItemMap.get(sku);
    }

    void addPurchaseItem(PurchaseItem purchase) {
        // Keyed by SKU, so only one purchase per SKU is kept; a later one replaces the earlier.
        purchaseItemMap.put(purchase.getSku(), purchase);
    }

    void addSkuDetails(SkuDetails details) {
        skuDetailsMap.put(details.getProductId(), details);
    }

    /**
     * Returns the SKUs of all purchases of the given item type.
     */
    public List getProductIds(String itemType) {
        List result = new ArrayList();
        for (Iterator i = purchaseItemMap.values().iterator(); i.hasNext();) {
            PurchaseItem purchase = (PurchaseItem) i.next();
            // Matching is exact and case-sensitive. The result follows the map's iteration order,
            // which is unspecified.
            if (!purchase.getItemType().equals(itemType)) continue;
            result.add(purchase.getSku());
        }
        return result;
    }
}
