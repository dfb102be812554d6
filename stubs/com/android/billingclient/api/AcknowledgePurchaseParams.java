// Stand-in for Google Play Billing (com.android.billingclient:billing 2.x/3.x), which no registry here
// serves. No Play store is reached and it answers unpaid: nothing is bought, queryPurchases lists
// nothing and a billing flow waits for a payment that never comes. Only a test's own calls on
// BillingClient (setSkuDetailsForTest, setPurchaseForTest, cancelBillingFlowForTest) list products
// or make a purchase. Written from the app's calls only.
package com.android.billingclient.api;

/** Which purchase the call is about. */
public class AcknowledgePurchaseParams {

    final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // A missing token still builds here; Play Billing's build throws
            // IllegalArgumentException when no purchase token is set.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
