// Stand-in for Google Play Billing (com.android.billingclient:billing 2.x/3.x), which no registry here
// serves. No Play store is reached and it answers unpaid: nothing is bought, queryPurchases lists
// nothing and a billing flow waits for a payment that never comes. Only a test's own calls on
// BillingClient (setSkuDetailsForTest, setPurchaseForTest, cancelBillingFlowForTest) list products
// or make a purchase. Written from the app's calls only.
package com.android.billingclient.api;

/** The response code and debug message of a billing call. */
public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + responseCode + ", debugMessage=" + debugMessage + "}";
    }
}
