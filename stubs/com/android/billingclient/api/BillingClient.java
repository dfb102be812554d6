// Stand-in for Google Play Billing (com.android.billingclient:billing 2.x/3.x), which no registry here
// serves. No Play store is reached and it answers unpaid: nothing is bought, queryPurchases lists
// nothing and a billing flow waits for a payment that never comes. Only a test's own calls on
// BillingClient (setSkuDetailsForTest, setPurchaseForTest, cancelBillingFlowForTest) list products
// or make a purchase. Written from the app's calls only.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's connection to the store. It connects at once (on the main thread, after
 * startConnection returns). The store is shared by all clients: it lists the products a test has
 * set and owns the purchases a test has made; every answer comes on the main thread.
 */
public abstract class BillingClient {

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /**
     * Only the codes this class returns are defined; Play Billing also defines
     * FEATURE_NOT_SUPPORTED (-2), SERVICE_UNAVAILABLE (2), BILLING_UNAVAILABLE (3), ERROR (6) and
     * others.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(ConsumeParams consumeParams, ConsumeResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new StoreClient(context.getPackageName(), listener);
        }
    }

    // ---- the store, shared by all clients ----

    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static String lastPackageName;
    private static StoreClient openFlowClient;
    private static String openFlowSku;
    private static int purchaseCount;

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static final class StoreClient extends BillingClient {
        private final String packageName;
        private final PurchasesUpdatedListener listener;
        private volatile boolean ready;

        StoreClient(String packageName, PurchasesUpdatedListener listener) {
            this.packageName = packageName;
            this.listener = listener;
            synchronized (BillingClient.class) {
                lastPackageName = packageName;
            }
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(final BillingClientStateListener listener) {
            // The connection always succeeds: the client becomes ready and answers OK on the next
            // main-thread turn without reaching any Play service. The library binds to the Play
            // Store's billing service and can answer with errors such as BILLING_UNAVAILABLE.
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
                }
            });
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            if (!ready) {
                return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED,
                        "Service disconnected."), null);
            }
            // Only purchases made by setPurchaseForTest and not yet consumed are listed, and every
            // client shares them; the library asks the Play Store for the signed-in user's
            // purchases.
            List<Purchase> list = new ArrayList<>();
            synchronized (BillingClient.class) {
                for (Purchase purchase : owned.values()) {
                    if (purchase.getType().equals(skuType)) {
                        purchase.setPackageNameIfUnknown(packageName);
                        list.add(purchase);
                    }
                }
            }
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), list);
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
            final BillingResult answer;
            final List<SkuDetails> list = new ArrayList<>();
            if (!ready) {
                answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
            } else if (params.skuType == null || params.skuType.isEmpty()) {
                answer = result(BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
            } else {
                answer = result(BillingResponseCode.OK, "");
                synchronized (BillingClient.class) {
                    // Only products set by setSkuDetailsForTest are returned, and only when their
                    // type matches the one asked for; an unknown product is left out.
                    for (String sku : params.skusList) {
                        SkuDetails details = catalogue.get(sku);
                        if (details != null && details.getType().equals(params.skuType)) {
                            list.add(details);
                        }
                    }
                }
            }
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSkuDetailsResponse(answer, answer.getResponseCode() == BillingResponseCode.OK ? list : null);
                }
            });
        }

        /** Opens the store's purchase screen for the product; it waits for the user (a test) to pay or cancel. */
        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!ready) {
                return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
            }
            if (params == null || params.skuDetails == null) {
                return result(BillingResponseCode.DEVELOPER_ERROR, "SKU details can't be null.");
            }
            String sku = params.skuDetails.getSku();
            synchronized (BillingClient.class) {
                if (!catalogue.containsKey(sku)) {
                    return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is unavailable for purchase.");
                }
                for (Purchase purchase : owned.values()) {
                    if (purchase.getSku().equals(sku)) {
                        return result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.");
                    }
                }
                // No purchase screen is shown: the client and product are only recorded as the
                // open flow. setPurchaseForTest or cancelBillingFlowForTest later sends the answer
                // to the listener. The library instead starts Play's purchase activity over the
                // given activity.
                openFlowClient = this;
                openFlowSku = sku;
            }
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
            final BillingResult answer;
            synchronized (BillingClient.class) {
                Purchase purchase = params.purchaseToken == null ? null : owned.get(params.purchaseToken);
                if (!ready) {
                    answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
                } else if (purchase == null) {
                    answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
                } else {
                    purchase.setAcknowledged();
                    answer = result(BillingResponseCode.OK, "");
                }
            }
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAcknowledgePurchaseResponse(answer);
                }
            });
        }

        @Override
        public void consumeAsync(final ConsumeParams consumeParams, final ConsumeResponseListener listener) {
            final BillingResult answer;
            synchronized (BillingClient.class) {
                if (!ready) {
                    answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
                } else if (consumeParams.purchaseToken == null || owned.remove(consumeParams.purchaseToken) == null) {
                    answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
                } else {
                    answer = result(BillingResponseCode.OK, "");
                }
            }
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onConsumeResponse(answer, consumeParams.purchaseToken);
                }
            });
        }
    }

    // ---- for tests: the only way to list a product or make a purchase ----

    /** The store lists this product (skuType SkuType.INAPP or SkuType.SUBS) at this price. */
    public static synchronized void setSkuDetailsForTest(String sku, String skuType, long priceAmountMicros,
            String priceCurrencyCode) {
        catalogue.put(sku, new SkuDetails(sku, skuType, priceAmountMicros, priceCurrencyCode));
    }

    /**
     * The user has bought [sku] (skuType SkuType.INAPP or SkuType.SUBS): the store owns a new
     * PURCHASED, unacknowledged purchase of it for the app. When a billing flow for that product is
     * open, it is answered OK with the purchase.
     */
    public static Purchase setPurchaseForTest(String sku, String skuType) {
        final Purchase purchase;
        final StoreClient flowClient;
        synchronized (BillingClient.class) {
            purchase = new Purchase(sku, skuType, lastPackageName, "purchase-token-" + (++purchaseCount),
                    Purchase.PurchaseState.PURCHASED);
            owned.put(purchase.getPurchaseToken(), purchase);
            flowClient = sku.equals(openFlowSku) ? openFlowClient : null;
            if (flowClient != null) {
                openFlowClient = null;
                openFlowSku = null;
            }
        }
        if (flowClient != null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    purchase.setPackageNameIfUnknown(flowClient.packageName);
                    flowClient.listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                            new ArrayList<>(Collections.singletonList(purchase)));
                }
            });
        }
        return purchase;
    }

    /** The user backs out of the open billing flow: it is answered USER_CANCELED. */
    public static void cancelBillingFlowForTest() {
        final StoreClient flowClient;
        synchronized (BillingClient.class) {
            flowClient = openFlowClient;
            openFlowClient = null;
            openFlowSku = null;
        }
        if (flowClient != null) {
            onMainThread(new Runnable() {
                @Override
                public void run() {
                    flowClient.listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED,
                            "User canceled."), null);
                }
            });
        }
    }

    /** The product of the billing flow open now, or null. */
    public static synchronized String getOpenBillingFlowSkuForTest() {
        return openFlowSku;
    }

    /** The purchases the store owns now (not consumed). */
    public static synchronized List<Purchase> getOwnedPurchasesForTest() {
        return new ArrayList<>(owned.values());
    }

    /** An empty store: no products, no purchases, no open flow. */
    public static synchronized void resetForTest() {
        catalogue.clear();
        owned.clear();
        openFlowClient = null;
        openFlowSku = null;
    }
}
