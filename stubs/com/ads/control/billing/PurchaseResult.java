// Stand-in for com.ads.control.billing.PurchaseResult of the ads wrapper library (not served).
package com.ads.control.billing;

/** A product the user owns. */
public class PurchaseResult {
    private final String productId;

    PurchaseResult(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
