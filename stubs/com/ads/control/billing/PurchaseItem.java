// Stand-in for com.ads.control.billing.PurchaseItem of the ads wrapper library (not served).
package com.ads.control.billing;

/** A product the app sells: its id, an optional trial id, and its type (1 in-app, 2 subscription). */
public class PurchaseItem {
    private final String itemId;
    private final String trialId;
    private final int type;

    public PurchaseItem(String itemId, int type) {
        this(itemId, null, type);
    }

    public PurchaseItem(String itemId, String trialId, int type) {
        this.itemId = itemId;
        this.trialId = trialId;
        this.type = type;
    }

    String getItemId() {
        return itemId;
    }

    int getType() {
        return type;
    }
}
