// Stand-in for Google Play Billing (com.android.billingclient:billing 2.x/3.x), which no registry here
// serves. No Play store is reached and it answers unpaid: nothing is bought, queryPurchases lists
// nothing and a billing flow waits for a payment that never comes. Only a test's own calls on
// BillingClient (setSkuDetailsForTest, setPurchaseForTest, cancelBillingFlowForTest) list products
// or make a purchase. Written from the app's calls only.
package com.android.billingclient.api;

import java.util.List;

/** A purchase the user has made. */
public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String sku;
    private final String type;
    private volatile String packageName;
    private final String purchaseToken;
    private final int purchaseState;
    private volatile boolean acknowledged;

    /**
     * Built from separate fields in this package. The library's public Purchase is built from the
     * purchase JSON and its signature.
     */
    Purchase(String sku, String type, String packageName, String purchaseToken, int purchaseState) {
        this.sku = sku;
        this.type = type;
        this.packageName = packageName;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    String getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /** A purchase a test made before the app built a client gets the app's package name later. */
    void setPackageNameIfUnknown(String packageName) {
        if (this.packageName == null) {
            this.packageName = packageName;
        }
    }

    /**
     * Changes this same object. In the library a Purchase keeps the acknowledged flag of its JSON,
     * so only a new query shows the change.
     */
    void setAcknowledged() {
        acknowledged = true;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", type=" + type + ", purchaseToken=" + purchaseToken
                + ", purchaseState=" + purchaseState + ", acknowledged=" + acknowledged + "}";
    }

    /** The answer of queryPurchases. */
    public static class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
