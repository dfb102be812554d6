/*
 * Robolectric tests, on the phone configuration, of buying coin packs and spending coins to unlock
 * paid stories. Before each test the fake BillingClient is loaded with four in-app coin packs, and
 * after each it is reset. paidStory seeds a paid post directly in server state, and openBuyCoins
 * opens the coin shop from the profile once prices are shown. Purchases and unlocks are then
 * checked against the server's billing attempts, coin balances and purchased lists. The top-level
 * clickRow helper taps a list row by the text it shows, so the row's own click listener fires
 * rather than the text view's.
 */
package com.quavevik.howApp.ui.coin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Post
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.SkuType
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.ui.editProfile.click
import com.quavevik.howApp.ui.editProfile.openOwnProfile
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.dashboard.PHONE
import com.quavevik.howApp.ui.profile.openMain
import com.quavevik.howApp.ui.profile.texts
import com.quavevik.howApp.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Clicks the ancestor [rootId] of the text [text] shown under this view. */
fun View.clickRow(text: String, rootId: Int) {
    texts()
    // Depth-first search in child order, so the first TextView whose whole text equals the given
    // text wins.
    fun find(v: View): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var row: View = find(this) ?: throw AssertionError("No \"$text\" on screen")
    // Climbs parents until one has rootId; if none does, the climb reaches a parent that is not a
    // View and the cast throws, failing the test.
    while (row.id != rootId) row = row.parent as View
    row.performClick()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class CoinJobsTest {
    @get:Rule
    val backend = BackendRule()

    @Before
    fun playListsTheCoinPacks() {
        BillingClient.resetForTest()
        // In-app products in millionths of a dollar: 5_990_000 shows as "5.99 $", which
        // openBuyCoins waits for.
        listOf("hundred_coins" to 9_990_000L, "fifty_coins" to 5_990_000L, "fifteen_coins" to 1_990_000L, "five_coins" to 990_000L)
            .forEach { (sku, price) -> BillingClient.setSkuDetailsForTest(sku, SkuType.INAPP, price, "USD") }
    }

    @After
    fun emptyThePlayStore() = BillingClient.resetForTest()

    private fun MainContainerActivity.top(tag: String) = supportFragmentManager.findFragmentByTag(tag)?.view

    /** A paid story by Bob in "Bedtime Stories". */
    private fun paidStory(title: String, coins: Int, init: Post.() -> Unit = {}): String {
        // Reuses the author account if an earlier call in the same test made it, so a second story
        // never tries to create the same user again.
        val bob = backend.server.read { s -> s.userByEmail("bob@example.com")?.id }
            ?: backend.server.createUser("bob@example.com", "secret1", "Bob").id
        // first throws if no category's first name translates to "Bedtime Stories".
        val bedtime = backend.server.read { s -> s.categories.first { it.names[0].translation == "Bedtime Stories" }.id }
        // init runs last, so a caller can override the paid flag, price or categories set before
        // it.
        return backend.server.createPost(bob, title) { paidContent = true; this.coins = coins; categories = mutableListOf(bedtime); init() }
    }

    private fun openBuyCoins(): MainContainerActivity {
        val activity = openOwnProfile()
        activity.click(R.id.view_total_coin_add_image_view)
        waitUntil { activity.top("BuyCoinsFragment")?.findViewById<TextView>(R.id.view_buy_fifty_price_text_view)?.text == "5.99 $" }
        return activity
    }

    @Test
    fun buyingCoinsConsumesThePlayPurchaseAndHandsItToTheServer() {
        val ann = backend.signIn()
        val activity = openBuyCoins()

        // Picks the 50-coin pack, and the wait below checks that the flow opened for that product.
        activity.click(R.id.fragment_buy_coins_50_coins_layout)
        activity.click(R.id.fragment_buy_coins_buy_button)
        waitUntil { BillingClient.getOpenBillingFlowSkuForTest() == "fifty_coins" }
        val purchase = BillingClient.setPurchaseForTest("fifty_coins", SkuType.INAPP)

        waitUntil { backend.server.read { it.billingAttempts.isNotEmpty() } }
        val attempt = backend.server.read { it.billingAttempts.single() }
        assertEquals(listOf("fifty_coins", purchase.purchaseToken), listOf(attempt.productId, attempt.purchaseToken))
        // No owned purchase remains, so the coin purchase was consumed rather than kept.
        assertTrue(BillingClient.getOwnedPurchasesForTest().isEmpty())
        // Play cannot confirm the purchase here, so the server credits nothing.
        assertEquals(0L, backend.server.coinsOf(ann.id))
        assertEquals(activity.getString(R.string.coinPurchaseSuccess), ShadowToast.getTextOfLatestToast())

        // The success dialog's unlock entry leads on to the paid-stories list.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_unlock_paid_stories_view).performClick()
        waitUntil { activity.top("PaidStoriesFragment") != null }
    }

    @Test
    fun cancellingACoinPurchaseSaysSoAndSendsNothing() {
        backend.signIn()
        val activity = openBuyCoins()
        activity.click(R.id.fragment_buy_coins_buy_button)
        // With no pack clicked the flow opens for hundred_coins, the pack the shop starts on.
        waitUntil { BillingClient.getOpenBillingFlowSkuForTest() == "hundred_coins" }

        BillingClient.cancelBillingFlowForTest()

        waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith(activity.getString(R.string.errorOccurred)) == true }
        assertTrue(backend.server.read { it.billingAttempts.isEmpty() })
    }

    @Test
    fun purchasedContentListsWhatTheUserBought() {
        val ann = backend.signIn()
        val moon = paidStory("Moon story", 20)
        paidStory("Star story", 20)
        // The purchase is written straight into server state, so only one of the two stories
        // counts as bought.
        backend.server.read { it.users[ann.id]!!.purchased += moon }
        val activity = openMain()

        activity.click(R.id.activity_main_container_shopping_image_view)

        waitUntil { "Moon story" in (activity.top("PurchaseContentFragment")?.texts() ?: emptyList()) }
        assertFalse("Star story" in activity.top("PurchaseContentFragment")!!.texts())
    }

    @Test
    fun withNothingBoughtThePaidStoriesOnOfferAreSuggested() {
        backend.signIn()
        paidStory("Star story", 20)
        val activity = openMain()

        activity.click(R.id.activity_main_container_shopping_image_view)

        waitUntil { "Star story" in (activity.top("PurchaseContentFragment")?.texts() ?: emptyList()) }
        // With nothing bought, the empty view shows while paid stories on offer are still listed.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fragment_purchase_content_empty_view).visibility)
    }

    @Test
    fun paidStoriesAreListedByCategoryAndUnlockedWithCoins() {
        val ann = backend.signIn()
        val moon = paidStory("Moon story", 20)
        backend.server.giveCoins(ann.id, 50)
        val activity = openOwnProfile()
        // Switching to the home tab is what makes the paid-stories entry reachable from the
        // profile.
        activity.findViewById<BottomNavigationView>(R.id.activity_main_container_bottomNavigationView).selectedItemId = R.id.bottom_navbar_menu_home
        activity.click(R.id.activity_main_container_paid_stories_view)
        waitUntil { activity.top("PaidStoriesFragment")?.texts()?.containsAll(listOf("#Bedtime Stories", "Moon story")) == true }

        // clickRow climbs from the title to the row root so the row's listener opens the story.
        activity.top("PaidStoriesFragment")!!.clickRow("Moon story", R.id.item_paid_stories_root_layout)
        waitUntil { activity.findViewById<View>(R.id.fragment_content_details_unlock_stories_layout)?.visibility == View.VISIBLE }
        activity.click(R.id.fragment_content_details_unlock_stories_view)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_unlock_paid_stories_view).performClick()

        waitUntil { moon in backend.server.user(ann.id)!!.purchased }
        // 50 coins minus the 20-coin price leaves 30.
        assertEquals(30L, backend.server.coinsOf(ann.id))
    }

    @Test
    fun withTooFewCoinsUnlockingLeadsToBuyingCoins() {
        val ann = backend.signIn()
        val moon = paidStory("Moon story", 20)
        // 10 coins cannot cover the 20-coin price, so unlocking sends the user to buy coins and
        // the balance stays at 10.
        backend.server.giveCoins(ann.id, 10)
        val activity = openOwnProfile()
        activity.onPostClicked(moon, "paid_stories_page")
        waitUntil { activity.findViewById<View>(R.id.fragment_content_details_unlock_stories_layout)?.visibility == View.VISIBLE }

        activity.click(R.id.fragment_content_details_unlock_stories_view)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_unlock_paid_stories_view).performClick()

        waitUntil { activity.top("BuyCoinsFragment") != null }
        assertTrue(moon !in backend.server.user(ann.id)!!.purchased)
        assertEquals(10L, backend.server.coinsOf(ann.id))
    }
}
