// Stand-in for com.ads.control.billing.AppPurchase of the ads wrapper library (not served).
package com.ads.control.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ads.control.funtion.PurchaseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play billing through the ads wrapper. This build has no billing service: billing setup
 * ends at once as unavailable, there are no product details (prices are empty), nothing is owned
 * and each purchase or subscription ends in the listener's error path. Only a test's own call to
 * setPurchasedForTest records a purchase.
 */
public class AppPurchase {
    private static final String TAG = "AppPurchase";
    /** BillingClient.BillingResponseCode.BILLING_UNAVAILABLE */
    private static final int BILLING_UNAVAILABLE = 3;

    private static AppPurchase instance;

    private final List<PurchaseItem> listProducts = new ArrayList<>();
    private final List<PurchaseResult> ownerIdInApp = new ArrayList<>();
    private boolean isPurchase = false;
    private PurchaseListener purchaseListener;

    /** Told when billing setup has ended, with its response code. */
    public interface BillingListener {
        void onInitBillingFinished(int resultCode);
    }

    public static synchronized AppPurchase getInstance() {
        if (instance == null) {
            instance = new AppPurchase();
        }
        return instance;
    }

    public void initBilling(Application application, List<PurchaseItem> listPurchaseItem) {
        listProducts.clear();
        listProducts.addAll(listPurchaseItem);
        Log.d(TAG, "initBilling: billing unavailable");
    }

    /**
     * Billing setup has already ended as unavailable, so the listener is told without waiting for
     * the timeout (posted to the main thread, as the billing client's answer would arrive).
     */
    public void setBillingListener(BillingListener billingListener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> billingListener.onInitBillingFinished(BILLING_UNAVAILABLE));
    }

    public void setPurchaseListener(PurchaseListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean isPurchased() {
        return isPurchase;
    }

    public boolean isPurchased(Context context) {
        return isPurchase;
    }

    /** The owned in-app (non-subscription) products. */
    public List<PurchaseResult> getOwnerIdInApp() {
        return ownerIdInApp;
    }

    /** No product details were fetched, so there is no price. */
    public String getPrice(String productId) {
        return "";
    }

    public String getPriceSub(String productId) {
        return "";
    }

    public double getPriceWithoutCurrency(String productId, int typeIAP) {
        return 0;
    }

    public void purchase(Activity activity, String productId) {
        billingUnavailable(productId);
    }

    public void subscribe(Activity activity, String subsId) {
        billingUnavailable(subsId);
    }

    private void billingUnavailable(String productId) {
        Log.d(TAG, "purchase " + productId + ": billing unavailable");
        if (purchaseListener != null) {
            purchaseListener.displayErrorMessage("Billing unavailable");
        }
    }

    /**
     * For tests only (the app never calls it): records productId as bought and reports it to the
     * purchase listener as a completed purchase would.
     */
    public void setPurchasedForTest(String productId) {
        isPurchase = true;
        for (PurchaseItem item : listProducts) {
            if (item.getItemId().equals(productId) && item.getType() == 1) {
                ownerIdInApp.add(new PurchaseResult(productId));
            }
        }
        if (purchaseListener != null) {
            purchaseListener.onProductPurchased(productId, "{\"productId\":\"" + productId + "\"}");
        }
    }
}
