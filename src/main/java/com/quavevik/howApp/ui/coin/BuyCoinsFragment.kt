/*
 * Runs a Play Billing coin store: it shows the stored coin balance, connects a BillingClient,
 * loads localized prices for four in-app products and lets the user pick one pack before launching
 * the purchase flow. Purchase results come back through onPurchasesUpdated, and onResume also asks
 * for purchases already owned; both routes pass each one to handlePurchase. handlePurchase
 * consumes the purchase, sends it to the view model, then adds the pack's coins to the
 * shared-preferences total and shows a dialog. The host activity must implement
 * NavigationInterface, and initiatePurchase works only after the price query has filled
 * skuDetailsList.
 */
package com.quavevik.howApp.ui.coin

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.AddCoinRequestModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Helper

import dagger.android.support.DaggerFragment

import java.util.ArrayList
import java.util.Currency
import java.util.Locale

import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Acts as its own PurchasesUpdatedListener, so every purchase flow launched from initiatePurchase
 * reports back through onPurchasesUpdated.
 */
class BuyCoinsFragment : DaggerFragment(), PurchasesUpdatedListener {
    companion object {
        fun newInstance() = BuyCoinsFragment()
    }

    @Inject
    lateinit var purchaseContentViewModel: PurchaseContentViewModel

    /**
     * Stays null until initialize builds it in onViewCreated; every use goes through a safe call,
     * so calls made before then do nothing.
     */
    var billingClient: BillingClient? = null
    /**
     * Holds the product ID of the selected pack, not a coin count; the card click handlers change
     * it, and the buy button passes it to initiatePurchase.
     */
    var type: String = Constants.HUNDRED_COINS
    /**
     * Only the price query appends to this list and nothing removes from it, so a reconnect that
     * queries again adds duplicate entries; initiatePurchase uses the first match, so duplicates
     * do no harm.
     */
    var skuDetailsList: MutableList<SkuDetails> = mutableListOf()
    /**
     * Set in onAttach, which runs before onResume and before any click, so the lateinit is always
     * set when it is read.
     */
    lateinit var listener: NavigationInterface

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_buy_coins, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        // Resets the selection every time the view is created, so the buy button defaults to the
        // hundred-coin pack.
        type = Constants.HUNDRED_COINS

        requireView().findViewById<ImageView>(R.id.fragment_buy_coins_back_image_view)
            .setOnClickListener {
                lifecycleActivity?.onBackPressed()
            }

        val totalCoins =
            requireView().findViewById<TextView>(R.id.view_refresh_total_coin_text_view)
        // A balance that was never stored reads as 0.
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
        totalCoins.text =
            defaultSharedPreferences.getLong(Constants.TOTAL_COINS, 0).toString()

        // The builder gets the activity, so lifecycleActivity must be non-null here; enabling
        // pending purchases means a purchase can arrive in PENDING state, which handlePurchase
        // skips until it is PURCHASED.
        billingClient = BillingClient.newBuilder(lifecycleActivity!!)
                .setListener(this)
                .enablePendingPurchases()
                .build()

        // A client that was just built has not connected yet, so in practice the else branch runs,
        // and the prices load once setup succeeds.
        if (billingClient?.isReady == true) {
            querySkuDataForLocalized()
        } else {
            startConnection()
        }

        // The four card handlers follow one pattern: set type, give only the tapped card the
        // yellow-border background, and reset the other three. Adding a pack means updating all
        // four handlers so only one card looks selected.
        requireView().findViewById<View>(R.id.fragment_buy_coins_most_popular_layout).setOnClickListener {
            type = Constants.HUNDRED_COINS

            requireView().findViewById<ConstraintLayout>(R.id.view_buy_most_popular_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_yellow_border_rounded)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_50_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_15_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_5_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
        }

        requireView().findViewById<View>(R.id.fragment_buy_coins_50_coins_layout).setOnClickListener {
            type = Constants.FIFTY_COINS

            requireView().findViewById<ConstraintLayout>(R.id.view_buy_most_popular_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_50_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_yellow_border_rounded)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_15_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_5_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
        }

        requireView().findViewById<View>(R.id.fragment_buy_coins_15_coins_layout).setOnClickListener {
            type = Constants.FIFTEEN_COINS

            requireView().findViewById<ConstraintLayout>(R.id.view_buy_most_popular_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_50_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_15_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_yellow_border_rounded)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_5_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
        }

        requireView().findViewById<View>(R.id.fragment_buy_coins_5_coins_layout).setOnClickListener {
            type = Constants.FIVE_COINS
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_most_popular_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_50_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_15_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_rounded_corner_20dp)
            requireView().findViewById<ConstraintLayout>(R.id.view_buy_5_coins_root_layout)
                .setBackgroundResource(R.drawable.white_background_with_yellow_border_rounded)
        }

        // Reads type when tapped, not when the listener is set, so the buy button always buys the
        // card selected last.
        requireView().findViewById<TextView>(R.id.fragment_buy_coins_buy_button)
            .setOnClickListener {
                initiatePurchase(type)
            }


    }

    /**
     * Prices are loaded only after setup returns OK; a failed setup leaves the price views and
     * skuDetailsList empty.
     */
    private fun startConnection() {
        billingClient?.startConnection(object: BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // Reuses the same listener, so each reconnect that succeeds runs
                // onBillingSetupFinished again and queries the prices again.
                billingClient?.startConnection(this)
                Log.i("sdlkfjslkfs", " disconnected")
            }

            override fun onBillingSetupFinished(p0: BillingResult) {
                Log.i("sdlkfjslkfs", " setup success ${p0.responseCode} ${p0.debugMessage}${p0.responseCode == BillingClient.BillingResponseCode.OK}")
                if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                    val result = billingClient?.queryPurchases(BillingClient.SkuType.INAPP)
                    Log.i("sldkfjslfk", result?.purchasesList.toString() + " " + result?.responseCode + " " + result?.billingResult)
                    querySkuDataForLocalized()
                }
            }
        })
    }

    /**
     * Asks for details of all four product IDs at once, then writes each price into the TextView
     * for its pack. The view is reached through view?, so a reply that arrives after the view is
     * destroyed still fills skuDetailsList but does not touch any widget.
     */
    fun querySkuDataForLocalized() {
        val skuList = ArrayList<String>()
        skuList.add(Constants.HUNDRED_COINS)
        skuList.add(Constants.FIFTY_COINS)
        skuList.add(Constants.FIFTEEN_COINS)
        skuList.add(Constants.FIVE_COINS)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
        billingClient?.querySkuDetailsAsync(params.build(),
                object : SkuDetailsResponseListener {
                    override fun onSkuDetailsResponse(p0: BillingResult, list: MutableList<SkuDetails>?) {
                        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Prices arrive in micros; shown as amount plus currency symbol
                            list?.forEach { skuDetails ->
                                skuDetailsList.add(skuDetails)
                                Log.i("BuyCoins", skuDetails.toString())
                                // Example: priceAmountMicros 1990000 with currency code USD gives
                                // 1990000 / 1000000 = 1.99f, which goes through
                                // Helper.roundOffDecimal, and a symbol of "$" from Locale.US,
                                // shown as the rounded amount, a space, then "$".
                                if(skuDetails.sku == Constants.HUNDRED_COINS){
                                    view?.findViewById<TextView>(R.id.view_buy_most_popular_price_text_view)?.text =
                                        "${Helper.roundOffDecimal(skuDetails.priceAmountMicros.toFloat() / 1000000)} ${Currency.getInstance(skuDetails.priceCurrencyCode).getSymbol(
                                            Locale.US)}"
                                }
                                if (skuDetails.sku == Constants.FIFTY_COINS) {
                                    view?.findViewById<TextView>(R.id.view_buy_fifty_price_text_view)?.text =
                                        "${Helper.roundOffDecimal(skuDetails.priceAmountMicros.toFloat() / 1000000)} ${Currency.getInstance(skuDetails.priceCurrencyCode).getSymbol(
                                            Locale.US)}"
                                }

                                if (skuDetails.sku == Constants.FIFTEEN_COINS) {
                                    view?.findViewById<TextView>(R.id.view_buy_fifteen_price_text_view)?.text =
                                        "${Helper.roundOffDecimal(skuDetails.priceAmountMicros.toFloat() / 1000000)} ${Currency.getInstance(skuDetails.priceCurrencyCode).getSymbol(
                                            Locale.US)}"
                                }

                                if (skuDetails.sku == Constants.FIVE_COINS) {
                                    view?.findViewById<TextView>(R.id.view_buy_five_price_text_view)?.text =
                                        "${Helper.roundOffDecimal(skuDetails.priceAmountMicros.toFloat() / 1000000)} ${Currency.getInstance(skuDetails.priceCurrencyCode).getSymbol(
                                            Locale.US)}"
                                }
                            }
                            Log.i("sdlkfjslf", "${p0.responseCode} ${p0.debugMessage}$list")
                        }
                    }
                })
    }

    /**
     * The body is one if-expression, so the function returns Unit whichever way it goes. If the
     * client is not ready, nothing is shown to the user.
     */
    private fun initiatePurchase(skuId: String) = if (billingClient?.isReady == true) {
        // first throws NoSuchElementException if the price query has not yet returned details for
        // skuId.
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetailsList.first { skuDetails ->  skuDetails.sku == skuId }).build()
        val responseCode = billingClient?.launchBillingFlow(lifecycleActivity!!, flowParams)
        // Compares with 0, which is BillingResponseCode.OK. Any other code shows the error text
        // with the library's debug message added.
        if (responseCode?.responseCode == 0) {
            Log.i("Billing ready", "Hello")
        } else {
            Toast.makeText(
                    requireActivity(),
                    resources.getString(R.string.errorOccurred) + responseCode?.debugMessage,
                    Toast.LENGTH_SHORT
            ).apply {
                show()
            }
        }
    } else {
        Log.i("Billing Not ready", "Hello")
    }

    override fun onResume() {
        super.onResume()
        listener.fragmentOnResume()
        // Picks up purchases finished while the fragment was away, for example ones that were
        // pending and later completed, and passes them to the same consume-and-credit path.
        val result = billingClient?.queryPurchases(BillingClient.SkuType.INAPP)
        result?.purchasesList?.takeIf { it.isNotEmpty() }?.forEach {
            handlePurchase(it)
        }
    }

    /**
     * The host activity must implement this: fragmentOnResume runs on every onResume, and
     * openPaidContentFragment runs from the purchase dialog.
     */
    interface NavigationInterface {
        fun openPaidContentFragment()
        fun fragmentOnResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement
        // NavigationInterface.
        listener = context as NavigationInterface
    }

    /**
     * An OK result with a null list falls through to the generic error toast. The isAdded checks
     * keep requireActivity from throwing if a result arrives after the fragment is detached.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.i("BuyCoins", "purchase update $billingResult $purchases")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            if(isAdded) {
                Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.errorOccurred) + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            // Handle any other error codes.
            if(isAdded) {
                Toast.makeText(
                        requireActivity(),
                        resources.getString(R.string.errorOccurred) + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Only PURCHASED purchases are acted on; PENDING ones are skipped and handled again when a
     * later update or onResume query returns them as PURCHASED.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.i("BuyCoins", "actual handle purchase $purchase")
        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdatedListener.

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Consume the purchase, then grant the coins to the user.

            val consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
            // Consuming first means the product can be bought again. Coins are credited only
            // inside this callback, and only when consumption returns OK, so a failed consume
            // grants nothing.
            billingClient?.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                Log.i("BuyCoins", "actual handle purchase consume result$billingResult")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The access token comes from shared preferences and can be null if none was
                    // stored; the purchase token, package name and product ID are taken from the
                    // consumed purchase.
                    purchaseContentViewModel.addCoins(
                        AddCoinRequestModel(
                            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(
                                Constants.ACCESS_TOKEN, null),
                            purchase.purchaseToken,
                            purchase.packageName,
                            purchase.sku,
                            false))
                    // Passes the product ID, not a number; the dialog turns it into a coin count
                    // and also updates the stored balance.
                    showCoinPurchasedDialog(purchase.sku)
                    Toast.makeText(requireActivity(), resources.getString(R.string.coinPurchaseSuccess), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Besides showing the dialog, this is where the local coin total is updated: the pack's coins
     * are added to the stored balance, and both the dialog and the top counter show the new total.
     */
    private fun showCoinPurchasedDialog(purchasedCoinsNumber: String){
        Log.i("woeiuwoewew", "this is pidisplairuare")
        val inflater = layoutInflater
        val viewRegister = inflater.inflate(R.layout.view_coin_purchased_dialog, null)
        // context!! throws if the fragment is no longer attached when the consume callback runs.
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(viewRegister)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        val cancelTextView: TextView = viewRegister.findViewById(R.id.view_coin_purchased_cancel_text_view)
        viewRegister.findViewById<TextView>(R.id.view_purchased_coin_info_text_view).text = resources.getString(R.string.morePaidStories)
        val allCoinsTextView: TextView = viewRegister.findViewById(R.id.view_purchased_coin_number_text_view)
        // An unknown product ID maps to 0, so the balance stays the same but the dialog still
        // appears.
        val coinValue = when(purchasedCoinsNumber){
            Constants.HUNDRED_COINS -> 100L
            Constants.FIFTY_COINS -> 50L
            Constants.FIFTEEN_COINS -> 15L
            Constants.FIVE_COINS -> 5L
            else -> 0L
        }
        // Example: a stored balance of 15 plus a fifty-coin pack gives 65, which goes to the
        // dialog, the top counter and preferences alike.
        val prevCoins = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getLong(
            Constants.TOTAL_COINS, 0
        ).toLong()
        allCoinsTextView.text = (coinValue + prevCoins).toString()
        val topCoinView = requireView().findViewById<TextView>(R.id.view_refresh_total_coin_text_view)
        topCoinView.text = (coinValue + prevCoins).toString()
        // Uses the androidx edit extension, which applies the change asynchronously by default.
        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).edit {
            putLong(
                Constants.TOTAL_COINS, coinValue + prevCoins
            )
        }
        val coinNeededRootView: RelativeLayout = viewRegister.findViewById(R.id.view_coin_needed_root_view)
        val unlockStoriesView: RelativeLayout = viewRegister.findViewById(R.id.view_unlock_paid_stories_view)
        // Closes the dialog before asking the host to open the paid-content screen.
        unlockStoriesView.setOnClickListener {
            dialog.dismiss()
            listener.openPaidContentFragment()
        }
        dialog.show()
        // The cancel listener is attached after show(); it only dismisses, as does a touch outside
        // the dialog.
        cancelTextView.setOnClickListener { dialog.dismiss() }
    }
}
