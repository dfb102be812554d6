// Stand-in for Google Play Billing (com.android.billingclient:billing 2.x/3.x), which no registry here
// serves. No Play store is reached and it answers unpaid: nothing is bought, queryPurchases lists
// nothing and a billing flow waits for a payment that never comes. Only a test's own calls on
// BillingClient (setSkuDetailsForTest, setPurchaseForTest, cancelBillingFlowForTest) list products
// or make a purchase. Written from the app's calls only.
package com.android.billingclient.api;

/** A product as the store lists it. */
public class SkuDetails {

    private final String sku;
    private final String type;
    private final long priceAmountMicros;
    private final String priceCurrencyCode;

    /**
     * Built from fields here. The library's SkuDetails is built from the product's JSON string.
     */
    SkuDetails(String sku, String type, long priceAmountMicros, String priceCurrencyCode) {
        this.sku = sku;
        this.type = type;
        this.priceAmountMicros = priceAmountMicros;
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Package-private here, while the library's getType is public.
     */
    String getType() {
        return type;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + ", priceAmountMicros=" + priceAmountMicros
                + ", priceCurrencyCode=" + priceCurrencyCode + "}";
    }
}
