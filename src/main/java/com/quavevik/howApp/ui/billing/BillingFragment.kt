/*
 * Shows three subscription plans (quarterly, monthly, yearly) with store-localized prices and runs
 * the Google Play Billing purchase for the selected one. On view creation it builds a
 * BillingClient and connects; after a successful setup, querySkuDataForLocalized loads the three
 * SKUs into skuDetailsList and writes prices into the layout, and the plan tiles read that same
 * list to relabel the purchase button. The purchase button first asks profileViewModel for a
 * payment status and launches the billing flow for subscriptionType only on "success". Results
 * arrive in onPurchasesUpdated, which sends each purchase for server validation and then
 * acknowledges it; after acknowledgement the validation response decides whether paid flags are
 * stored, and the screen closes. Mixpanel timing spans onResume to onPause, and the host activity
 * must implement NavigationInterface.
 */
package com.quavevik.howApp.ui.billing

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SubscriptionModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Helper
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import java.util.Currency
import java.util.Locale

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Acts as its own PurchasesUpdatedListener, so every purchase flow launched through billingClient
 * reports back to onPurchasesUpdated on this instance.
 */
class BillingFragment : DaggerFragment(), PurchasesUpdatedListener {

    var billingClient: BillingClient? = null
    var type: String? = null
    /**
     * Id of the currently selected plan. It starts as "howapp.monthly" in initialize and is
     * changed by the plan tiles; querySkuDataForLocalized, the purchase button and the analytics
     * label in handlePurchase all read it.
     */
    var subscriptionType: String? = null
    /**
     * Filled by querySkuDataForLocalized with the SkuDetails returned by Play. Every lookup uses
     * first { it.sku == id }, which throws NoSuchElementException until that SKU has arrived. Each
     * successful query appends again, so entries can repeat and first returns the earliest one.
     */
    var skuDetailsList: MutableList<SkuDetails> = mutableListOf()
    /**
     * Container shown when the purchase button is tapped and hidden by hideProgressBar on each
     * outcome path.
     */
    var progressBar: ConstraintLayout?=null
    /**
     * Assigned in onAttach and called in onResume, so the fragment must be attached to an activity
     * that implements NavigationInterface.
     */
    lateinit var listener: NavigationInterface
    /**
     * Created in onResume; before the first onResume it is null, and startMixPanel tracks nothing.
     */
    var mixPanelApi: MixpanelAPI? = null

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    @Inject
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Not injected: onCreateView obtains it from the activity's ViewModelProvider, so it is
     * activity-scoped and any code requesting UserActionViewModel from the same activity gets this
     * instance.
     */
    lateinit var userActionViewModel: UserActionViewModel

    companion object{
        fun newInstance(): BillingFragment{
            return BillingFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Throws when the fragment has no activity, so a view is never created without
        // userActionViewModel being assigned.
        return this.lifecycleActivity?.let {
            userActionViewModel = ViewModelProviders.of(it).get(UserActionViewModel::class.java)
            inflater.inflate(R.layout.activity_billing, container, false)
        } ?:  throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize(){
        progressBar=view?.findViewById(R.id.fragment_billing_progress_bar_container)
        // A freshly built client has not connected yet, so isReady is false here and the
        // startConnection branch runs; prices are then loaded from onBillingSetupFinished. The
        // billing library requires enablePendingPurchases before build.
        billingClient= BillingClient.newBuilder(lifecycleActivity!!).setListener(this).enablePendingPurchases().build()
        if(billingClient!=null){
            if(billingClient!!.isReady)
                querySkuDataForLocalized()
            else startConnection()
        }else{
            startConnection()
        }
        // The default selection is monthly. querySkuDataForLocalized compares each SKU with
        // subscriptionType to decide which plan's price goes into the start-trial text.
        type = SkuType.SUBS
        subscriptionType = "howapp.monthly"
        requireView().findViewById<ImageView>(R.id.fragment_billing_close_image_view).setOnClickListener {
            startMixPanel("cancel", Constants.PURCHASE_PAGE)
            lifecycleActivity?.onBackPressed()
        }

        requireView().findViewById<Button>(R.id.fragment_subscription_start_free_trial_button).setOnClickListener {
            // The progress container stays visible until querySkuDetails' observer or
            // onPurchasesUpdated calls hideProgressBar.
            requireView().findViewById<View>(R.id.fragment_billing_progress_bar_container).visibility=View.VISIBLE
            if(billingClient!=null&&billingClient!!.isReady) {
                querySkuDetails(subscriptionType!!)
            }else{
                startConnection()
            }
        }

        // Each plan tile sets subscriptionType, relabels the purchase button with that plan's
        // price and moves the highlight shadow to itself. The three tiles differ only in SKU id,
        // string resource and which shadow is visible.
        requireView().findViewById<RelativeLayout>(R.id.fragment_billing_monthly_subscription_view).setOnClickListener {
            type= SkuType.SUBS
            subscriptionType= "howapp.monthly"
            // priceAmountMicros counts millionths of the currency unit, so 4990000 / 1000000 =
            // 4.99 before Helper.roundOffDecimal. Tapping a tile before the SKU list has loaded
            // throws from first.
            val price=skuDetailsList.first { sku -> sku.sku==subscriptionType }.priceAmountMicros
            // getSymbol(Locale.US) gives the symbol as US English renders it; for example, USD
            // becomes $ and EUR becomes €, while other codes may come back as the code itself.
            val currency = Currency.getInstance(skuDetailsList.first { sku -> sku.sku==subscriptionType }.priceCurrencyCode).getSymbol(Locale.US)
            requireView().findViewById<Button>(R.id.fragment_subscription_start_free_trial_button).apply {
                text= "${resources.getString(R.string.monthlyPriceInfo)} ${Helper.roundOffDecimal(price.toFloat()/1000000)} $currency"
            }
            requireView().findViewById<ImageView>(R.id.fragment_billing_monthly_shadow_image_view).visibility=View.VISIBLE
            requireView().findViewById<ImageView>(R.id.fragment_billing_yearly_shadow_image_view).visibility=View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.fragment_billing_quarterly_shadow_image_view).visibility=View.INVISIBLE
            requireView().findViewById<TextView>(R.id.fragment_billing_start_free_trial_text_view).apply {
                text= resources.getString(R.string.subscriptionItem)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.fragment_billing_yearly_subscription_view).setOnClickListener {
            type= SkuType.SUBS
            subscriptionType= "howapp.yearly"
            val price=skuDetailsList.first { sku -> sku.sku==subscriptionType }.priceAmountMicros
            val currency=Currency.getInstance(skuDetailsList.first { sku -> sku.sku==subscriptionType }.priceCurrencyCode).getSymbol(Locale.US)
            requireView().findViewById<Button>(R.id.fragment_subscription_start_free_trial_button).apply {
                text= "${resources.getString(R.string.yearlyPriceInfo)} ${Helper.roundOffDecimal(price.toFloat()/1000000)} $currency"
                Log.i("xvnmzx","${Helper.roundOffDecimal(price.toFloat()/1000000)} ${price.toFloat()/1000000}")
            }
            requireView().findViewById<ImageView>(R.id.fragment_billing_monthly_shadow_image_view).visibility=View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.fragment_billing_yearly_shadow_image_view).visibility=View.VISIBLE
            requireView().findViewById<ImageView>(R.id.fragment_billing_quarterly_shadow_image_view).visibility=View.INVISIBLE
            requireView().findViewById<TextView>(R.id.fragment_billing_start_free_trial_text_view).apply {
                text= resources.getString(R.string.subscriptionItem)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.fragment_billing_quarterly_subscription_view).setOnClickListener {
            type= SkuType.SUBS
            subscriptionType= "howapp.quarterly"
            val price=skuDetailsList.first { sku -> sku.sku==subscriptionType }.priceAmountMicros
            val currency = Currency.getInstance(skuDetailsList.first { sku -> sku.sku==subscriptionType }.priceCurrencyCode).getSymbol(Locale.US)
            requireView().findViewById<Button>(R.id.fragment_subscription_start_free_trial_button).apply {
                text= "${resources.getString(R.string.quartelyPriceInfo)} ${Helper.roundOffDecimal(price.toFloat()/1000000)} $currency"
            }
            requireView().findViewById<ImageView>(R.id.fragment_billing_monthly_shadow_image_view).visibility=View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.fragment_billing_yearly_shadow_image_view).visibility=View.INVISIBLE
            requireView().findViewById<ImageView>(R.id.fragment_billing_quarterly_shadow_image_view).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.fragment_billing_start_free_trial_text_view).apply {
                text= resources.getString(R.string.subscriptionItem)
            }
        }
    }

    private fun startConnection() {
        // The listener is asynchronous and nothing here waits for it. A successful setup hands off
        // to querySkuDataForLocalized.
        billingClient?.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.i("sdlkfjslkfs", " setup success ${billingResult.responseCode} ${billingResult.debugMessage}${billingResult.responseCode==BillingClient.BillingResponseCode.OK}")
                if(billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The INAPP result is only logged and does not affect the flow; this screen
                    // sells subscriptions only.
                    billingClient?.queryPurchases(SkuType.INAPP).apply {
                        Log.i("sldkfjslfk","${this?.purchasesList?.size} ${this?.responseCode} ${this?.billingResult}")
                    }
                    querySkuDataForLocalized()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Keep retrying until the billing service is reachable again
                billingClient?.startConnection(this)
                Log.i("sdlkfjslkfs"," disconnected")
            }
        })
    }

    /**
     * Asks Play for all three subscription SKUs in one request. The callback stores each result
     * and writes its prices into the plan tiles. This runs after every successful connection, so
     * it can run several times for one fragment.
     */
    fun querySkuDataForLocalized() {
        val skuList = ArrayList<String>()
        val params = SkuDetailsParams.newBuilder()
        skuList.add("howapp.quarterly")
        skuList.add("howapp.monthly")
        skuList.add("howapp.yearly")
        params.setSkusList(skuList).setType(SkuType.SUBS)
        // The lambda's skuDetailsList parameter shadows the field, which is why the field is
        // written as this.skuDetailsList. The view?. calls skip the updates when the callback
        // arrives after the view has been destroyed.
        billingClient?.querySkuDetailsAsync(params.build()) {
            billingResult,
            skuDetailsList ->
            if(billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList!=null) {
                for (sku in skuDetailsList) {
                    this.skuDetailsList.add(sku)
                    when(sku.sku){
                        "howapp.monthly"->{
                            val currency=Currency.getInstance(sku.priceCurrencyCode).getSymbol(Locale.US)
                            view?.findViewById<TextView>(R.id.view_pricing_monthly_subscription_price_text_view)?.apply {
                                text= "${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/1000000)} $currency"
                            }
                            view?.findViewById<TextView>(R.id.view_pricing_monthly_subscription_per_price_text_view)?.apply {
                                text= "${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/1000000)} $currency${resources.getString(R.string.perMonthSymbol)}"
                            }
                            // Only the currently selected plan fills the start-trial text, so with
                            // the default monthly selection the monthly branch writes it on first
                            // load.
                            if (subscriptionType==sku.sku) {
                                view?.findViewById<TextView>(R.id.fragment_billing_start_free_trial_text_view)?.apply {
                                    text= "${resources.getString(R.string.monthlyPriceInfo)} ${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/1000000)} $currency"
                                }
                            }
                        }
                        "howapp.yearly"->{
                            val currency=Currency.getInstance(sku.priceCurrencyCode).getSymbol(Locale.US)
                            view?.findViewById<TextView>(R.id.view_pricing_yearly_price_text_view)?.apply {
                                text= "${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/1000000)} $currency"
                            }
                            view?.findViewById<TextView>(R.id.view_pricing_yearly_per_price_text_view)?.apply {
                                // The per-month figure divides by 12,000,000, which converts
                                // micros to units and splits over 12 months: 59990000 / 12000000 ≈
                                // 4.999.
                                text= "${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/12000000)} $currency${resources.getString(R.string.perMonthSymbol)}"
                            }
                            if (subscriptionType==sku.sku) {
                                view?.findViewById<TextView>(R.id.fragment_billing_start_free_trial_text_view)?.apply {
                                    text= "${resources.getString(R.string.yearlyPriceInfo)} ${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/1000000)} $currency"
                                }
                            }
                        }
                        "howapp.quarterly"->{
                            val currency=Currency.getInstance(sku.priceCurrencyCode).getSymbol(Locale.US)
                            // Quarterly prices are written into the view_pricing_monthly_* views,
                            // while the monthly plan uses view_pricing_monthly_subscription_*.
                            view?.findViewById<TextView>(R.id.view_pricing_monthly_price_text_view)?.apply {
                                text= "${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/1000000)} $currency"
                            }
                            view?.findViewById<TextView>(R.id.view_pricing_monthly_per_price_text_view)?.apply {
                                // Dividing by 3,000,000 spreads the price over three months:
                                // 14990000 / 3000000 ≈ 4.997.
                                text= "${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/3000000)} $currency"
                            }
                            if (subscriptionType==sku.sku) {
                                view?.findViewById<TextView>(R.id.fragment_billing_start_free_trial_text_view)?.apply {
                                    text= "${resources.getString(R.string.quartelyPriceInfo)}${Helper.roundOffDecimal(sku.priceAmountMicros.toFloat()/1000000)} $currency"
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a purchase of skuId only after the payment-status check answers "success". The return
     * value is whatever the chosen branch yields, and the shown caller ignores it.
     */
    fun querySkuDetails(skuId: String): Any {
        return if(billingClient!=null && billingClient!!.isReady){
            Log.i("sdfjsklfsl","$type $skuId")
            // The request is sent first and its response is then observed with the fragment as
            // lifecycle owner. Any value other than "success" is shown as a toast and closes the
            // screen.
            profileViewModel.checkPaymentStatus()
            profileViewModel.checkPaymentStatusResponse.observe(this, Observer {
                when(it){
                    "success"->{
                        hideProgressBar()
                        val flowParams = BillingFlowParams.newBuilder()
                        // skuId must already be in skuDetailsList, or first throws.
                        val skuDetails = skuDetailsList.first { sku -> sku.sku == skuId }
                        flowParams.setSkuDetails(skuDetails)
                        // A non-OK response means the Play purchase sheet did not open. A
                        // successful launch reports its outcome later through onPurchasesUpdated.
                        val responseCode = billingClient?.launchBillingFlow(lifecycleActivity!!, flowParams.build())
                        if(responseCode==null||responseCode.responseCode!=BillingClient.BillingResponseCode.OK){
                            hideProgressBar()
                            if(isAttachedToActivity())
                                Toast.makeText(requireActivity(),resources.getString(R.string.errorOccurred)+responseCode?.debugMessage,Toast.LENGTH_SHORT).show()
                            lifecycleActivity?.onBackPressed()
                        }
                    }
                    else->{
                        hideProgressBar()
                        if(isAttachedToActivity())
                            Toast.makeText(requireActivity(), it.toString(),Toast.LENGTH_SHORT).show()
                        lifecycleActivity?.onBackPressed()
                    }
                }
            })
        }
        else{
            Log.i("Billing Not ready","Hello")
        }
    }

    /**
     * On OK, each purchase is first sent for server validation with the stored access token ("" if
     * none is stored) and then passed to handlePurchase for acknowledgement. Cancellation and all
     * other codes show the error text and close the screen.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            Log.i("sdlkfjslf","purchase success ${purchases.size}")
            hideProgressBar()
            for (purchase in purchases) {
                profileViewModel.validatePurchaseSubscription(SubscriptionModel(PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.ACCESS_TOKEN,""),purchase.packageName,purchase.sku,purchase.purchaseToken,true))
                handlePurchase(purchase)
            }
        }else if(billingResult.responseCode==BillingClient.BillingResponseCode.USER_CANCELED){
            hideProgressBar()
            if(isAdded)
                Toast.makeText(requireActivity(),resources.getString(R.string.errorOccurred)+billingResult.debugMessage,Toast.LENGTH_SHORT).show()
            lifecycleActivity?.onBackPressed()
        } else {
            hideProgressBar()
            if(isAdded)
                Toast.makeText(requireActivity(),resources.getString(R.string.errorOccurred)+billingResult.debugMessage,Toast.LENGTH_SHORT).show()
            lifecycleActivity?.onBackPressed()
        }
    }

    /**
     * Acknowledges only purchases that are PURCHASED and not yet acknowledged. Pending or already
     * acknowledged purchases are left alone, so the repeated calls from onResume do nothing for
     * them.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
            billingClient?.acknowledgePurchase(acknowledgePurchaseParams.build()
            ) { billingResult ->
                if(billingResult.responseCode==BillingClient.BillingResponseCode.OK) {
                    // Reacts to the validation response for the request made in
                    // onPurchasesUpdated. A value of 0 marks the user as paid and ambassador in
                    // default SharedPreferences and notifies userActionViewModel; any value still
                    // records the subscribe event and closes the screen. When reached from
                    // onResume, no validation request is made beforehand.
                    profileViewModel.validateSubscriptionResponse.observe(this, Observer {
                        if(it==0){
                            val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                            prefs.edit()
                                .putBoolean(Constants.IS_PAID, true)
                                .putBoolean(Constants.PROFILE_IS_AMBASSADOR, true)
                                .apply()
                            // The isInitialized check covers the case where onCreateView has not
                            // yet assigned the activity view model.
                            if(this::userActionViewModel.isInitialized)userActionViewModel.setSubscription(true)
                        }
                        // Maps the selected id to the analytics label; null or any unknown id is
                        // reported as "howapp.quarterly".
                        val subType= when(subscriptionType){
                            "howapp.quarterly"->"howapp.quarterly"
                            "howapp.monthly"->"howapp.monthly"
                            "howapp.yearly"->"howapp.yearly"
                            else->"howapp.quarterly"
                        }
                        startMixPanel("subscribe",subType)
                        lifecycleActivity?.onBackPressed()
                    })
                    // The toast is shown as soon as acknowledgement succeeds, without waiting for
                    // the validation response.
                    if(isAttachedToActivity())
                        Toast.makeText(requireActivity(),resources.getString(R.string.subscribeSuccess),Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Requires the fragment to be visible, not merely added. A hidden or detached fragment returns
     * false, and the toasts are skipped.
     */
    internal fun isAttachedToActivity(): Boolean {
        return this.isVisible && this.lifecycleActivity !== null
    }

    override fun onResume() {
        super.onResume()
        listener.fragmentOnResume()
        // Picks up subscriptions that were bought but not yet acknowledged, for example when the
        // app was away during the flow. On the first resume the client may still be connecting;
        // the result then carries no list and nothing happens.
        billingClient?.queryPurchases(SkuType.SUBS).apply {
            this?.purchasesList?.let {
                if(it.isNotEmpty()) {
                    for (sku in it) {
                        handlePurchase(sku)
                    }
                }
            }
        }
        // timeEvent starts a timer for PURCHASE_PAGE, and the track call in onPause ends it, so
        // each visible period is sent as one timed event.
        mixPanelApi=MixpanelAPI.getInstance(context!!,Constants.MIXPANEL_TOKEN)
        mixPanelApi?.timeEvent(Constants.PURCHASE_PAGE)
    }

    override fun onPause() {
        mixPanelApi?.track(Constants.PURCHASE_PAGE)
        super.onPause()
    }

    private fun hideProgressBar(){
        progressBar?.visibility=View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement NavigationInterface.
        this.listener = context as NavigationInterface
    }

    /**
     * Lets the host react each time this fragment resumes.
     */
    interface NavigationInterface {
        fun fragmentOnResume()
    }

    /**
     * Sends a subscription analytics event. "cancel" becomes SUBSCRIPTION_CLOSE with a source
     * property, "subscribe" becomes SUBSCRIPTION_SUCCESS with a type property, and any other type
     * falls back to SUBSCRIPTION_CLOSE with no properties.
     */
    internal fun startMixPanel(type:String,item:String){
        try {
            val jsonObj = JSONObject()
            when(type){
                "cancel"-> {
                    jsonObj.put("source", item)
                }
                "subscribe"-> {
                    jsonObj.put("type", item)
                }
            }
            val event=when(type){
                "cancel"->Constants.SUBSCRIPTION_CLOSE
                "subscribe"->Constants.SUBSCRIPTION_SUCCESS
                else -> Constants.SUBSCRIPTION_CLOSE
            }
            Log.i("xmcmxv", "$jsonObj  $type ")
            // Does nothing while mixPanelApi is null, that is, before the first onResume.
            mixPanelApi?.track(event,jsonObj)
        } catch (exc: JSONException) {
            Timber.i("Unable to create JSON object")
            }
        }
}
