/*
 * Robolectric tests, on the phone configuration, of the subscription flow: from settings to the
 * pitch or the billing screen, then the plans, the billing fake, the server and the flags the
 * device keeps in default shared preferences. Before each test the fake BillingClient is reset and
 * loaded with three subscription plans, and after each it is reset again so listings and purchases
 * never carry into the next test. The Play side is driven through test hooks: a test waits until a
 * billing flow is open for the expected product, then completes or cancels it. Results are read
 * from preferences, toasts, server state and which fragment tags are still present.
 */
package com.quavevik.howApp.ui.billing

import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.editProfile.click
import com.quavevik.howApp.ui.editProfile.openOwnProfile
import com.quavevik.howApp.ui.editProfile.openSettings
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.profile.ProfileFragment
import com.quavevik.howApp.ui.profile.shown
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class SubscriptionJobsTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * A getter, so the preferences are fetched from the current application on every access and
     * never held between tests.
     */
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    @Before
    fun playListsThePlans() {
        BillingClient.resetForTest()
        // Prices are in millionths of the currency unit, so 2_990_000 shows as "2.99 $", which
        // openPlans waits for, and 59_990_000 shows as "59.99 $".
        BillingClient.setSkuDetailsForTest("howapp.monthly", SkuType.SUBS, 2_990_000, "USD")
        BillingClient.setSkuDetailsForTest("howapp.quarterly", SkuType.SUBS, 8_970_000, "USD")
        BillingClient.setSkuDetailsForTest("howapp.yearly", SkuType.SUBS, 59_990_000, "USD")
    }

    @After
    fun emptyThePlayStore() = BillingClient.resetForTest()

    /**
     * Returns null when no fragment has the tag or it has no view yet; the tests use null to mean
     * that screen is closed.
     */
    private fun MainContainerActivity.top(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.view

    /** Settings → subscription: the pitch → "try free trial": the plans. */
    private fun openPlans(): MainContainerActivity {
        val activity = openSettings()
        activity.click(R.id.fragment_settings_subscription_text_view)
        waitUntil { activity.top("SubscriptionFragment") != null }
        activity.click(R.id.fragment_subscription_try_free_trial_button)
        // The wait ends only after the monthly price has been filled in from the product details,
        // so callers can click plans straight away.
        waitUntil { activity.top("PurchaseFragment")?.findViewById<TextView>(R.id.view_pricing_monthly_subscription_price_text_view)?.text == "2.99 $" }
        return activity
    }

    /**
     * Reads false when the flag has never been written.
     */
    private fun isPaidOnDevice() = preferences.getBoolean(Constants.IS_PAID, false)

    @Test
    fun anUnpaidUserIsShownThePitchAndCanDeclineIt() {
        backend.signIn()
        val activity = openSettings()

        activity.click(R.id.fragment_settings_subscription_text_view)
        waitUntil { activity.top("SubscriptionFragment") != null }
        // Without the cancelled-or-expired flag the pitch is shown, not the billing screen; the
        // renewal test sets the flag to get the opposite.
        assertNull(activity.top("BillingFragment"))
        activity.click(R.id.fragment_subscription_no_thanks_button)

        // Declining must close the pitch and leave settings showing.
        waitUntil { activity.top("SubscriptionFragment") == null && activity.top("SettingsFragment") != null }
    }

    @Test
    fun buyingASubscriptionThatTheServerConfirmsMakesTheUserPaid() {
        val ann = backend.signIn()
        val activity = openPlans()
        assertEquals("59.99 $", activity.findViewById<TextView>(R.id.view_pricing_yearly_price_text_view).text.toString())

        activity.click(R.id.fragment_subscription_yearly_subscription_view)
        activity.click(R.id.fragment_purchase_try_free_trial_button)
        waitUntil { BillingClient.getOpenBillingFlowSkuForTest() == "howapp.yearly" }
        // The server is marked paid before the purchase is reported, so the confirmation the test
        // name refers to is already in place when the app learns of the purchase.
        backend.server.setPaid(ann.id, true)
        BillingClient.setPurchaseForTest("howapp.yearly", SkuType.SUBS)

        waitUntil { isPaidOnDevice() }
        // Payment also sets the ambassador flag on the device.
        assertTrue(preferences.getBoolean(Constants.PROFILE_IS_AMBASSADOR, false))
        // single() fails unless exactly one owned purchase exists, and that purchase must be
        // acknowledged.
        assertTrue(BillingClient.getOwnedPurchasesForTest().single().isAcknowledged)
        assertEquals(activity.getString(R.string.subscribeSuccess), ShadowToast.getTextOfLatestToast())
        waitUntil { activity.top("PurchaseFragment") == null }
        // A paid profile no longer shows the become-VIP entry.
        assertEquals(View.GONE, activity.shown<ProfileFragment>()!!.requireView().findViewById<View>(R.id.fragment_profile_become_vip_view).visibility)
    }

    @Test
    fun aPurchaseTheServerCannotVerifyLeavesTheUserUnpaid() {
        val ann = backend.signIn()
        val activity = openPlans()

        // No plan is clicked, so the flow opens for the monthly plan, the one the plans screen
        // starts with.
        activity.click(R.id.fragment_purchase_try_free_trial_button)
        waitUntil { BillingClient.getOpenBillingFlowSkuForTest() == "howapp.monthly" }
        BillingClient.setPurchaseForTest("howapp.monthly", SkuType.SUBS)

        waitUntil { activity.top("PurchaseFragment") == null }
        // The server records the attempt with verified false because it was never marked paid, and
        // neither the device nor the server treats the user as paid.
        val attempt = backend.server.read { s -> s.billingAttempts.single() }
        assertEquals("howapp.monthly", attempt.productId)
        assertFalse(attempt.verified)
        assertFalse(isPaidOnDevice())
        assertFalse(backend.server.user(ann.id)!!.isPaid)
    }

    @Test
    fun aUserTheServerAlreadyCountsAsSubscribedIsNotSentToPlay() {
        val ann = backend.signIn()
        val activity = openPlans()
        // Marked paid after the plans are open but before the click, so the check happens at click
        // time, not when the screen opens.
        backend.server.setPaid(ann.id, true)

        activity.click(R.id.fragment_purchase_try_free_trial_button)

        waitUntil { ShadowToast.getTextOfLatestToast() == "You already have a subscription" }
        waitUntil { activity.top("PurchaseFragment") == null }
        // Null means no billing flow was ever opened.
        assertNull(BillingClient.getOpenBillingFlowSkuForTest())
    }

    @Test
    fun cancellingThePlayPurchaseClosesThePlansUnpaid() {
        backend.signIn()
        val activity = openPlans()
        activity.click(R.id.fragment_purchase_try_free_trial_button)
        waitUntil { BillingClient.getOpenBillingFlowSkuForTest() == "howapp.monthly" }

        BillingClient.cancelBillingFlowForTest()

        waitUntil { activity.top("PurchaseFragment") == null }
        // startsWith lets the toast carry more text after the shared error message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.errorOccurred)))
        assertFalse(isPaidOnDevice())
        // A cancelled flow sends no billing attempt to the server.
        assertTrue(backend.server.read { it.billingAttempts.isEmpty() })
    }

    @Test
    fun aCancelledSubscriberRenewsThroughTheBillingScreen() {
        val ann = backend.signIn()
        // commit() writes synchronously, so the flag is in place before settings decide which
        // screen to open.
        preferences.edit().putBoolean(Constants.CANCELLED_OR_EXPIRED, true).commit()
        val activity = openSettings()
        activity.click(R.id.fragment_settings_subscription_text_view)
        waitUntil { activity.top("BillingFragment") != null }
        assertNull(activity.top("SubscriptionFragment"))
        val start = activity.findViewById<TextView>(R.id.fragment_subscription_start_free_trial_button)

        // The plan click is repeated inside the wait because the button text reads yearlyPriceInfo
        // followed by "59.99 $" only once prices have loaded and the yearly plan is selected.
        waitUntil {
            activity.click(R.id.fragment_billing_yearly_subscription_view)
            start.text == "${activity.getString(R.string.yearlyPriceInfo)} 59.99 $"
        }
        start.performClick()
        waitUntil { BillingClient.getOpenBillingFlowSkuForTest() == "howapp.yearly" }
        backend.server.setPaid(ann.id, true)
        BillingClient.setPurchaseForTest("howapp.yearly", SkuType.SUBS)

        waitUntil { isPaidOnDevice() }
        waitUntil { activity.top("BillingFragment") == null }
    }

    @Test
    fun becomingAVipLeadsFromTheProfileToThePitch() {
        backend.signIn()
        val activity = openOwnProfile()
        val vip = activity.shown<ProfileFragment>()!!.requireView().findViewById<View>(R.id.fragment_profile_become_vip_view)
        // The become-VIP entry is visible for an unpaid user and leads through the continue button
        // to the pitch.
        assertEquals(View.VISIBLE, vip.visibility)

        vip.performClick()
        waitUntil { activity.top("BecomeVipFragment") != null }
        activity.click(R.id.fragment_become_vip_continue_button)

        waitUntil { activity.top("SubscriptionFragment") != null }
    }
}
