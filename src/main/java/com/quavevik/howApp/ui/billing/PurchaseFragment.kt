/*
 * Shows a subscription screen with monthly, quarterly and yearly plans, loads their localized
 * prices from Google Play Billing and runs the purchase flow for the selected plan. On view
 * creation it builds a BillingClient with this fragment as the purchase listener and connects. The
 * connection then fills the price labels through querySkuDataForLocalized, which also caches the
 * SkuDetails that querySkuDetails needs later to launch a billing flow. The free trial button
 * first asks ProfileViewModel for the payment status and launches the flow only on "success";
 * finished purchases come back through onPurchasesUpdated, are sent for server validation and are
 * then acknowledged in handlePurchase. Mixpanel timing of the page starts in onResume and is
 * tracked in onPause, and separate cancel and subscribe events go through startMixPanel.
 */
package com.quavevik.howApp.ui.billing

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SubscriptionModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.profile.ProfileViewModel
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.Helper
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import java.util.ArrayList
import java.util.Currency
import java.util.Locale

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class PurchaseFragment : DaggerFragment(), PurchasesUpdatedListener {


    /**
     * Supplies both the payment-status check that gates the billing flow and the validation
     * LiveData that handlePurchase observes.
     */
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    /**
     * Scoped to the host activity in onCreateView, so other screens of that activity can see
     * setSubscription(true) after a validated purchase.
     */
    lateinit var userActionViewModel : UserActionViewModel

    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * NavigationInterface fails with a ClassCastException on attach.
     */
    lateinit var listener : NavigationInterface

    /**
     * Created in initialize; every later use goes through a safe call, so nothing billing-related
     * runs before the view is created.
     */
    var billingClient : BillingClient? = null

    var type    : String? = null

    /**
     * Product id of the selected plan. It starts as "howapp.monthly", the plan views change it,
     * and it is read both to launch the billing flow and to name the plan in the subscribe event.
     */
    var subscriptionType : String? = null

    /**
     * Appended to by each successful price query and never cleared, so querySkuDetails takes the
     * first entry whose sku matches.
     */
    var skuDetailsList = mutableListOf<SkuDetails>()

    /**
     * Overlay that the free trial click shows and that hideProgressBar hides on each purchase
     * outcome.
     */
    var progressBar : ConstraintLayout? = null

    /**
     * Obtained in onResume, so startMixPanel tracks nothing until the fragment has resumed once.
     */
    var mixPanelApi: MixpanelAPI? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProviders.of(activity) returns the activity-scoped instance; without an
        // attached activity this throws instead of returning a fragment-local model.
        userActionViewModel = activity?.let { ViewModelProviders.of(it).get(
            UserActionViewModel::class.java
        ) }?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.view_subscription_tab_seven,container,false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initialize looks views up through view and requireView, so it must run only after the
        // layout has been inflated and attached here.
        initialize()
    }

    private fun initialize() {

        subscriptionType    = "howapp.monthly"

        progressBar         = view?.findViewById(R.id.fragment_purchase_progress_bar_container)

        // The billing library requires enablePendingPurchases before build. Registering this
        // fragment as the listener routes every purchase result to onPurchasesUpdated.
        billingClient           =   BillingClient.newBuilder(activity!!)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        // A freshly built client is not yet connected, so this normally goes to startConnection,
        // whose setup callback loads the prices.
        if (billingClient != null){

            if (billingClient?.isReady ==true){
                querySkuDataForLocalized()
            }else{
                startConnection()
            }

        }else {
            startConnection()
        }


        // Closing from the icon records a cancel event with the page as source, then leaves
        // through the activity's back handling.
        requireView().findViewById<ImageView>(R.id.fragment_subscription_close_image_view).setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    startMixPanel("cancel",Constants.PURCHASE_PAGE)
                    activity?.onBackPressed()
                }
            }
        )

        // Unlike the close icon, this hands closing to the host activity through the listener.
        requireView().findViewById<TextView>(R.id.fragment_purchase_no_thanks_button).setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    startMixPanel("cancel",Constants.PURCHASE_PAGE)
                    listener.onClosePurchaseFragmentClickedListener()
                }
            }
        )


        //click on try free trial
        requireView().findViewById<Button>(R.id.fragment_purchase_try_free_trial_button).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The overlay stays visible until one of the outcomes in querySkuDetails or
                    // onPurchasesUpdated calls hideProgressBar.
                    view!!.findViewById<ConstraintLayout>(R.id.fragment_purchase_progress_bar_container).visibility =
                        View.VISIBLE
                    billingClient?.run {
                        if (isReady) {
                            // subscriptionType was set in initialize and is only ever reassigned
                            // to plan ids, so the non-null assertion holds here.
                            querySkuDetails(subscriptionType!!)
                        } else {
                            // When the client is not ready, this only reconnects and reloads
                            // prices; it does not launch a purchase.
                            startConnection()
                        }
                    } ?: run {
                        startConnection()
                    }

                }
            }
        )

       // Each plan view stores its product id and shows only its own shadow image, which serves as
       // the selection marker among the three plans.
       requireView().findViewById<LinearLayout>(R.id.fragment_subscription_monthly_purchase_view).setOnClickListener(
           object : View.OnClickListener{
               override fun onClick(v: View?) {

                   subscriptionType        = "howapp.monthly"

                  requireView().findViewById<ImageView>(R.id.fragment_subscription_monthly_shadow_image_view).visibility =
                          View.VISIBLE

                   requireView().findViewById<ImageView>(R.id.fragment_subscription_yearly_shadow_image_view).visibility =
                           View.INVISIBLE

                   requireView().findViewById<ImageView>(R.id.fragment_subscription_quarterly_shadow_image_view).visibility =
                           View.INVISIBLE
               }
           }
       )

       requireView().findViewById<LinearLayout>(R.id.fragment_subscription_yearly_subscription_view).setOnClickListener(
           object : View.OnClickListener{
               override fun onClick(v: View?) {
                   type                    = BillingClient.SkuType.SUBS
                   subscriptionType        = "howapp.yearly"

                   requireView().findViewById<ImageView>(R.id.fragment_subscription_monthly_shadow_image_view).visibility =
                           View.INVISIBLE

                   requireView().findViewById<ImageView>(R.id.fragment_subscription_yearly_shadow_image_view).visibility =
                           View.VISIBLE

                   requireView().findViewById<ImageView>(R.id.fragment_subscription_quarterly_shadow_image_view).visibility =
                           View.INVISIBLE

               }
           }
       )

        requireView().findViewById<LinearLayout>(R.id.fragment_subscription_quarterly_subscription_view).setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    type                    = BillingClient.SkuType.SUBS
                    subscriptionType        = "howapp.quarterly"

                    requireView().findViewById<ImageView>(R.id.fragment_subscription_monthly_shadow_image_view).visibility =
                            View.INVISIBLE

                    requireView().findViewById<ImageView>(R.id.fragment_subscription_yearly_shadow_image_view).visibility =
                            View.INVISIBLE

                    requireView().findViewById<ImageView>(R.id.fragment_subscription_quarterly_shadow_image_view).visibility =
                            View.VISIBLE
                }
            }
        )
    }

    /**
     * On a successful setup the prices are loaded; on failure a toast shows the library's debug
     * message.
     */
    private fun startConnection(){

        billingClient?.startConnection(
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Reconnects at once with this same listener, so a later successful setup runs
                    // onBillingSetupFinished again and reloads prices.
                    billingClient?.startConnection(this)
                    Log.i("sdlkfjslkfs"," disconnected")
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {

                    if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK){
                        billingClient?.queryPurchases(BillingClient.SkuType.INAPP)
                        querySkuDataForLocalized()
                    }else {
                        // context is null once the fragment is detached, and requireActivity would
                        // then throw, so the toast is skipped.
                        context?.run {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.errorOccurred) +billingResult.debugMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
            }
        )
    }

    /**
     * Requests all three subscription products in one asynchronous call. Each returned SkuDetails
     * is cached, and the ones with known ids fill their price labels.
     */
    fun querySkuDataForLocalized() {
        val skuList = ArrayList<String>()
        val params = SkuDetailsParams.newBuilder()
        skuList.add("howapp.quarterly")
        skuList.add("howapp.monthly")
        skuList.add("howapp.yearly")
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        billingClient?.querySkuDetailsAsync(params.build(),
            object : SkuDetailsResponseListener {
                override fun onSkuDetailsResponse(
                    billingResult: BillingResult,
                    skuDetailsList: MutableList<SkuDetails>?
                ) {
                    // A non-OK result or a null list leaves both the cache and the labels
                    // unchanged.
                    if (billingResult.getResponseCode() ==BillingClient.BillingResponseCode.OK
                        && skuDetailsList != null
                    ) {
                        for (skuDetails in skuDetailsList) {
                            skuDetails?.run {
                                // Qualified with this@PurchaseFragment because the callback
                                // parameter has the same name and would otherwise shadow the
                                // field.
                                this@PurchaseFragment.skuDetailsList.add(this)

                                if (sku == "howapp.quarterly") {

                                   // The currency symbol is resolved for Locale.US, so a code such
                                   // as "USD" gives "$" whatever the device locale is.
                                   val currencySymbol =  Currency.getInstance(priceCurrencyCode).getSymbol(Locale.US)
                                   // view can be null if the response arrives after the view was
                                   // destroyed; the safe calls then skip the label updates.
                                   val monthlyPrice = view?.findViewById<TextView>(
                                       R.id.view_pricing_monthly_price_text_view
                                   )

                                   val monthlyPerPriceText = view?.findViewById<TextView>(
                                       R.id.view_pricing_monthly_per_price_text_view
                                   )

                                    // priceAmountMicros is the price times 1,000,000. For example,
                                    // 29,990,000 gives 29.99 for the full quarter and about 9.997
                                    // per month over three months before Helper.roundOffDecimal
                                    // formats it.
                                    monthlyPrice?.text = Helper.roundOffDecimal(priceAmountMicros.toFloat()/1000000) +" "+currencySymbol
                                    monthlyPerPriceText?.text = Helper.roundOffDecimal(priceAmountMicros.toFloat()/3000000) +" "+currencySymbol

                                }else if (sku == "howapp.monthly"){
                                    val currencySymbol =  Currency.getInstance(priceCurrencyCode).getSymbol(Locale.US)
                                    val monthlySubscriptionTest = view?.findViewById<TextView>(
                                        R.id.view_pricing_monthly_subscription_price_text_view
                                    )
                                    val monthlySubscriptionPerPriceText = view?.findViewById<TextView>(
                                        R.id.view_pricing_monthly_subscription_per_price_text_view
                                    )


                                    // For the monthly plan the total and the per-month figure are
                                    // the same number.
                                    monthlySubscriptionTest?.text = Helper.roundOffDecimal(priceAmountMicros.toFloat()/1000000) +" "+currencySymbol
                                    monthlySubscriptionPerPriceText?.text = Helper.roundOffDecimal(priceAmountMicros.toFloat()/1000000) +" "+currencySymbol
                                }else if (sku == "howapp.yearly"){
                                    val currencySymbol =  Currency.getInstance(priceCurrencyCode).getSymbol(Locale.US)
                                    val yearlySubscriptionTest = view?.findViewById<TextView>(
                                        R.id.view_pricing_yearly_price_text_view
                                    )
                                    val yearlySubscriptionPerPriceText = view?.findViewById<TextView>(
                                        R.id.view_pricing_yearly_per_price_text_view
                                    )

                                    yearlySubscriptionTest?.text = Helper.roundOffDecimal(priceAmountMicros.toFloat()/1000000) +" "+currencySymbol
                                    // The yearly price is spread over twelve months. For example,
                                    // 119,990,000 divided by 12,000,000 is about 9.999, followed
                                    // by the perMonthSymbol string.
                                    yearlySubscriptionPerPriceText?.text = Helper.roundOffDecimal(priceAmountMicros.toFloat()/12000000) +" "+currencySymbol+resources.getString(R.string.perMonthSymbol)

                                }
                            }


                        }
                    }
                }
            }
        )
    }


    /**
     * Returns Unit when the client is ready and otherwise the Int from Log.i. The actual purchase
     * starts only inside the observer, once the server reports "success".
     */
    fun querySkuDetails(skuId: String): Any {
      billingClient?.run {
          if (this.isReady){
              // A LiveData that already holds a value delivers it to a new observer as soon as the
              // fragment is at least started, so an earlier status can arrive before this check
              // answers.
              profileViewModel.checkPaymentStatus()
              profileViewModel.checkPaymentStatusResponse.observe(
                  this@PurchaseFragment,
                  object : Observer<String> {
                      override fun onChanged(t: String?) {
                          when (t) {
                              "success" -> {
                                  hideProgressBar()
                                  // This requires that querySkuDataForLocalized has already cached
                                  // details for skuId; first throws NoSuchElementException if
                                  // there is no match.
                                  val params = BillingFlowParams.newBuilder().setSkuDetails(
                                      skuDetailsList.first {
                                          it.sku == skuId
                                      }
                                  ).build()
                                  val result = billingClient?.launchBillingFlow(
                                      activity!!, params
                                  )

                                  // An OK result only means the Play purchase screen opened. The
                                  // purchase outcome arrives later in onPurchasesUpdated.
                                  if (result == null || result.responseCode != BillingClient.BillingResponseCode.OK){
                                      hideProgressBar()
                                      if (isAttachedToActivity()){
                                          Toast.makeText(
                                              requireActivity(),
                                              resources.getString(R.string.errorOccurred) +result?.debugMessage,
                                              Toast.LENGTH_SHORT
                                          ).show()
                                      }
                                      activity?.onBackPressed()
                                  }
                              }
                              else -> {
                                  // Any status other than "success" is shown as given and closes
                                  // the screen without starting a purchase.
                                  hideProgressBar()
                                  if (isAttachedToActivity()){
                                      Toast.makeText(requireActivity(), "$t", Toast.LENGTH_SHORT).show()
                                  }
                                  activity?.onBackPressed()
                              }
                          }
                      }
                  }
              )
              return Unit
          }
      }
      return Log.i("Billing Not ready","Hello")
    }

    /**
     * BillingClient calls this because initialize registered the fragment through setListener. The
     * OK branch sends each purchase for server validation before acknowledging it in
     * handlePurchase.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {

        if ((billingResult.responseCode == BillingClient.BillingResponseCode.OK)
            && (purchases != null)
        ) {

            Log.i("sdlkfjslf","purchase success ${purchases.size}")
            hideProgressBar()
            for (purchase in purchases) {
                // Read from default shared preferences for each purchase; an absent token is sent
                // as an empty string.
                val key = PreferenceManager.getDefaultSharedPreferences(activity).getString(
                    Constants.ACCESS_TOKEN,
                    ""
                )
                val subscriptionModel = SubscriptionModel(
                    access_token = key,
                    packageName = purchase.packageName,
                    productId = purchase.sku,
                    purchaseToken = purchase.purchaseToken,
                    subscription = true
                )

                // Sends the validation request whose answer the observer in handlePurchase waits
                // for after acknowledgement succeeds.
                profileViewModel.validatePurchaseSubscription(subscriptionModel)

                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            hideProgressBar()
            // isAdded guards requireActivity and resources, which throw on a detached fragment.
            if (isAdded){
                 Toast.makeText(
                    requireActivity(),
                    resources.getString(R.string.errorOccurred) +billingResult.debugMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
            activity?.onBackPressed()
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            hideProgressBar()
            if (isAdded) {
                Toast.makeText(requireActivity(),
                         resources.getString(R.string.errorOccurred) +billingResult.debugMessage,
                  Toast.LENGTH_SHORT).show()

            }
            activity?.onBackPressed()
            // Handle any other error codes.
        }

    }


    /**
     * Acts only on purchases that are PURCHASED and not yet acknowledged, so pending or already
     * acknowledged purchases pass through unchanged. Play refunds purchases that are not
     * acknowledged in time.
     */
    private fun handlePurchase(purchase: Purchase) {


        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                billingClient?.run {
                    acknowledgePurchase(acknowledgePurchaseParams.build(),
                        object : AcknowledgePurchaseResponseListener {
                            override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {


                                    // The observer is registered only after the acknowledgement
                                    // succeeds, and it relies on the LiveData delivering the
                                    // latest validation result even if that result arrived
                                    // earlier.
                                    profileViewModel.validateSubscriptionResponse.observe(this@PurchaseFragment,
                                        object : Observer<Int> {
                                            override fun onChanged(responseCode: Int?) {

                                                // Only a response code of 0 marks the user as paid,
                                                // both in preferences and in the shared
                                                // UserActionViewModel.
                                                if (responseCode != null && responseCode == 0) {
                                                    val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                                    editor.putBoolean(Constants.IS_PAID, true)
                                                    editor.putBoolean(Constants.PROFILE_IS_AMBASSADOR, true)
                                                    editor.apply()

                                                    // userActionViewModel is lateinit, and reading it
                                                    // before onCreateView has assigned it would throw,
                                                    // so it is checked first.
                                                    if (this@PurchaseFragment::userActionViewModel.isInitialized) {
                                                        userActionViewModel.setSubscription(true)
                                                    }

                                                }
                                                    // Maps the selected plan to the analytics source; a
                                                    // null or unknown value falls back to
                                                    // "howapp.quarterly".
                                                    val source = when(subscriptionType){
                                                        "howapp.yearly" ->  "howapp.yearly"
                                                        "howapp.monthly" ->  "howapp.monthly"
                                                        "howapp.quarterly" ->  "howapp.quarterly"
                                                        else ->  "howapp.quarterly"
                                                    }

                                                    // Runs for every validation response, including
                                                    // non-zero codes, so the subscribe event and the
                                                    // closing happen either way.
                                                    startMixPanel("subscribe",source)
                                                    activity?.onBackPressed()
                                            }

                                        })

                                    // Shown once the acknowledgement succeeds, without waiting for
                                    // the server validation result.
                                    if (isAttachedToActivity()) {
                                        Toast.makeText(
                                            requireActivity(),
                                            resources.getString(R.string.subscribeSuccess),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                }
                            }
                        })
                }

            }

        }
    }


    override fun onResume() {
        super.onResume()
        listener.fragmentOnResume()
        // Checks existing subscriptions each time the screen resumes, so a purchased but
        // unacknowledged subscription gets acknowledged. Unlike onPurchasesUpdated, this path
        // sends no validation request.
        val result =     billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
        result?.purchasesList?.let {
                if (it.isNotEmpty()) {
                    it.forEach {
                        handlePurchase(it)
                    }
                }
            }

        // timeEvent starts a timer for PURCHASE_PAGE, and the track call with the same name in
        // onPause records how long the page was shown.
        mixPanelApi = MixpanelAPI.getInstance(
            context!!,
            Constants.MIXPANEL_TOKEN
        )
        mixPanelApi?.timeEvent(Constants.PURCHASE_PAGE)
    }

    override fun onPause() {
        mixPanelApi?.track(Constants.PURCHASE_PAGE)
        super.onPause()

    }

    private fun hideProgressBar(){
        // Uses the container cached in initialize, which is the same view the free trial click
        // makes visible.
        progressBar?.visibility      = View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as  NavigationInterface
    }

    internal fun isAttachedToActivity() : Boolean{
        // isVisible is false when the fragment is hidden or not attached to a window, so toasts
        // are skipped in those states even when an activity exists.
        return isVisible && activity != null
    }

    companion object {
        /**
         * Takes no arguments; the fragment's state is built in initialize rather than from a
         * Bundle.
         */
        fun newInstance() = PurchaseFragment()
    }


    /**
     * Must be implemented by the host activity because onAttach casts the context to it.
     */
    interface NavigationInterface {

        fun onClosePurchaseFragmentClickedListener()

        fun fragmentOnResume()
    }


    //methods for mixpanel analytics
    internal fun startMixPanel(type:String,source:String){

        // "subscribe" stores the source under "type" and "cancel" stores it under "source". For
        // example, startMixPanel("cancel", PURCHASE_PAGE) tracks SUBSCRIPTION_CLOSE with
        // {"source": PURCHASE_PAGE}. Any other type sends an empty object as SUBSCRIPTION_CLOSE.
        try {
            val q = JSONObject()

            when(type){
                "subscribe" -> {
                    q.put("type",source)
                }

                "cancel" -> {
                    q.put("source",source)
                }
            }
            val typeString =
                if (type == "subscribe") Constants.SUBSCRIPTION_SUCCESS else Constants.SUBSCRIPTION_CLOSE

            Log.i("xmcmxv","$q  $type ")
            // mixPanelApi is null before the first onResume, so events from earlier calls are
            // dropped.
            mixPanelApi?.track(typeString,q)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }
}
