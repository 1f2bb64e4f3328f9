// Stand-in for com.ads.control.funtion.PurchaseListener of the ads wrapper library (not served).
package com.ads.control.funtion;

/** Result of a purchase or subscription started through AppPurchase. */
public interface PurchaseListener {
    void onProductPurchased(String productId, String transactionDetails);

    void displayErrorMessage(String errorMsg);

    void onUserCancelBilling();
}
