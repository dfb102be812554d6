// Stand-in for the app's backend (the HowApp server, which cannot be had): coins, content bought
// with coins, and subscriptions. There is no Google Play here: the Play Billing stand-in verifies
// no purchase, so Play purchases never credit coins or make a user paid. A user is paid, or has
// coins, only when a test says so (BackendServer.setPaid, BackendServer.giveCoins).
package backend

/** Coins per Play product (the app's Constants SKUs). */
private val COIN_PRODUCTS = mapOf("hundred_coins" to 100, "fifty_coins" to 50, "fifteen_coins" to 15, "five_coins" to 5)

/** The Play Billing stand-in: nothing can be checked with Google, so no purchase token is valid. */
@Suppress("UNUSED_PARAMETER")
private fun playBillingVerifies(packageName: String, productId: String, purchaseToken: String, subscription: Boolean) = false

internal fun Router.commerceRoutes() {
    post("/purchase_content_with_coins") {
        val u = member()
        val p = s.post(need("post_id"))
        if (!p.paidContent) bad("This content is free")
        if (p.authorId == u.id) bad("You cannot buy your own content")
        if (p.id in u.purchased) return@post ok(obj("total_newCoins" to u.coins), "Content already purchased", code = 10)
        if (u.coins < p.coins) throw ApiError(402, "Not enough coins: ${p.coins} needed, ${u.coins} available", code = 11)
        u.coins -= p.coins
        u.purchased += p.id
        s.purchases += Purchase(u.id, p.id, p.coins, s.now())
        ok(obj("total_newCoins" to u.coins), "Content purchased")
    }
    post("/add_coins_android") {
        val u = member()
        val product = need("productId")
        val coins = COIN_PRODUCTS[product] ?: bad("Unknown coin product $product")
        val token = need("purchaseToken")
        val pkg = need("packageName")
        val verified = playBillingVerifies(pkg, product, token, false)
        s.billingAttempts += BillingAttempt(u.id, false, product, pkg, token, verified, s.now())
        if (!verified) throw ApiError(402, "The purchase could not be verified with Google Play; no coins credited", code = 1)
        u.coins += coins
        ok(obj("coins" to u.coins), "Coins added")
    }
    // Paid content the user has not bought (not the user's own), newest first.
    get("/recommended_coins_content") {
        val v = viewer()
        val list = s.visiblePosts().filter { it.paidContent && it.authorId != v.id && it.id !in v.purchased }
        ok(s.postPage(list.page(this, 20), v))
    }
    // Latest purchase first.
    get("/purchased_contents") {
        val v = viewer()
        ok(s.postPage(v.purchased.reversed().mapNotNull { s.visiblePost(it) }.page(this, 100), v))
    }
    // code 0: not subscribed, a subscription may be bought; otherwise already subscribed.
    post("/checkPaymentStatus") {
        val u = member()
        if (u.isPaid) ok(obj("is_paid" to true), "You already have a subscription", code = 1)
        else ok(obj("is_paid" to false), "Not subscribed")
    }
    post("/validatePurchaseAndroid") {
        val u = member()
        val product = need("productId")
        val token = need("purchaseToken")
        val pkg = need("packageName")
        if (u.isPaid) return@post ok(obj("is_paid" to true), "Already subscribed")
        val verified = playBillingVerifies(pkg, product, token, true)
        s.billingAttempts += BillingAttempt(u.id, true, product, pkg, token, verified, s.now())
        if (!verified) throw ApiError(402, "The subscription could not be verified with Google Play: not paid", code = 1)
        u.isPaid = true
        ok(obj("is_paid" to true), "Subscribed")
    }
}
