// Stand-in for the app's backend (the HowApp server, which cannot be had): sign-up, login,
// guest tokens, e-mail verification and password reset, profile and account actions, follows,
// user search and suggestions, contacts sync.
package backend

internal fun Router.accountRoutes() {
    // ---- auth ----
    post("/signup") { if (str("signupType").equals("manual", ignoreCase = true)) signUpManual() else socialLogin() }
    post("/login") { login() }
    get("/get_temp_token") {
        val u = s.newUser("", "Guest").apply { guest = true }
        val t = s.issueToken(u)
        ok(obj("access_token" to t.value, "expiry" to iso(t.expiresAt), "user_id" to u.id), "Guest session")
    }
    // The link in the verification mail.
    get("/verify_email/{code}") {
        val u = s.users.values.firstOrNull { it.verifyCode != null && it.verifyCode == path("code") } ?: notFound("Unknown or used verification code")
        u.verified = true
        u.verifyCode = null
        ok(obj("user_id" to u.id, "email" to u.email), "E-mail address verified")
    }
    post("/password_reset") {
        val u = s.userByEmail(need("email")) ?: notFound("No account with this e-mail address")
        u.resetCode = s.secret()
        s.sendMail(u.email, "Reset your password", "Set a new password with POST ${baseUrl}password_reset/confirm {\"code\": \"${u.resetCode}\", \"password\": ...}")
        ok(message = "A password reset link was sent")
    }
    // Where the reset link leads: sets the new password.
    post("/password_reset/confirm") {
        val code = need("code")
        val u = s.users.values.firstOrNull { it.resetCode == code && !it.deleted } ?: notFound("Unknown or used reset code")
        s.setPassword(u, str("password")?.takeIf { it.isNotEmpty() } ?: bad("password is required"))
        u.resetCode = null
        u.verified = true
        ok(message = "Password changed")
    }
    post("/registerFCM") {
        val userId = need("userId")
        val fcmId = need("fcmId")
        val u = s.users[userId]?.takeIf { !it.deleted } ?: notFound("No such user")
        u.fcmIds += fcmId
        s.fcmRegistrations += FcmRegistration(u.id, fcmId, s.now())
        ok(message = "FCM token registered")
    }

    // ---- profile and account ----
    post("/profile") {
        val u = member()
        u.name = need("name")
        str("image")?.let { if (it.isBlank()) u.image = null else { if (it !in s.media) bad("Unknown media id $it"); u.image = it } }
        str("address")?.let { u.address = it }
        str("title")?.let { u.title = it }
        str("url")?.let { u.url = it }
        u.isFirst = false
        ok(s.profileExtras(u, u), "Profile updated")
    }
    post("/editPreferenceAgeFilter") {
        val u = member()
        optUserId()?.let { if (it != u.id) forbidden("You can only change your own preferences") }
        list("ageGroup")?.let { u.ageGroups = it.toMutableList() }
        ok(obj("age_group" to u.ageGroups.toList()), "Age groups updated")
    }
    post("/account_action") {
        val u = member()
        when (need("request_type").uppercase()) {
            "DELETE" -> s.deleteAccount(u)
            else -> bad("Unknown request_type")
        }
        ok(message = "Account deleted")
    }
    post("/addUsername") {
        val u = member()
        when (need("type").lowercase()) {
            "instagram" -> u.instagram = need("instagram")
            "twitter" -> u.twitter = need("twitter")
            else -> bad("type must be instagram or twitter")
        }
        ok(obj("instagram" to u.instagram, "twitter" to u.twitter), "Username linked")
    }
    post("/removeUsername") {
        val u = member()
        when (need("type").lowercase()) {
            "instagram" -> u.instagram = null
            "twitter" -> u.twitter = null
            else -> bad("type must be instagram or twitter")
        }
        ok(obj("instagram" to u.instagram, "twitter" to u.twitter), "Username removed")
    }
    post("/user/timespent/track") {
        val u = viewer()
        val amount = int("timeSpent")?.takeIf { it >= 0 } ?: bad("timeSpent must be a number >= 0")
        u.timeSpent += amount
        s.timeSpent += TimeSpent(u.id, amount, s.now())
        ok(obj("total" to u.timeSpent), "Time recorded")
    }

    // ---- users and follows ----
    get("/user_profile") {
        val v = viewer()
        ok(s.profileExtras(s.activeUserOrSelf(optUserId(), v), v))
    }
    post("/get_user") {
        viewer()
        val u = s.activeUser(need("user_id"))
        ok(obj("image" to (u.image ?: ""), "name" to u.name, "_id" to u.id))
    }
    post("/follow") {
        val u = member()
        val target = s.activeUser(need("follow_id"))
        if (target.id == u.id) bad("You cannot follow yourself")
        val unfollow = bool("invert") ?: false
        val existing = s.follows.firstOrNull { it.follower == u.id && it.followee == target.id }
        if (unfollow) {
            if (existing != null) s.follows.remove(existing)
        } else if (existing == null) {
            s.follows += Follow(u.id, target.id, s.now())
            s.notify(target.id, u.id, "New Follower", "FOLLOW")
        }
        ok(
            obj("is_followed" to !unfollow, "followers_count" to s.followerIds(target.id).size),
            if (unfollow) "Unfollowed" else "Followed"
        )
    }
    get("/my_followings") { ok(obj("followed" to s.followingIds(viewer().id))) }
    get("/following_list") { followList(following = true, search = false) }
    get("/follower_list") { followList(following = false, search = false) }
    get("/search_following_list") { followList(following = true, search = true) }
    get("/search_follower_list") { followList(following = false, search = true) }
    post("/users/query/new") {
        val v = viewer()
        val query = (str("query") ?: "").trim()
        val found = s.users.values.filter { it.active && it.id != v.id && it.name.contains(query, ignoreCase = true) }
            .sortedBy { it.name.lowercase() }
        val page = found.page(this, 10)
        val rows = page.items.map { u ->
            obj(
                "guest" to false, "is_ambassador" to u.isAmbassador, "soft_delete" to false, "deactivated" to false,
                "unseen_notification_count" to s.notifications.count { it.recipient == u.id && it.createdAt > u.notificationLastSeen },
                "subscribed_posts" to emptyList<String>(), "_id" to u.id, "name" to u.name,
                "verified" to u.verified.toString(), "image" to u.image, "address" to u.address, "title" to u.title,
                "is_followed" to s.isFollowing(v, u.id)
            )
        }
        ok(rows, top = page.meta())
    }
    get("/suggestions_parents_to_follow") {
        val v = viewer()
        val users = s.users.values.filter {
            it.active && it.id != v.id && !s.isFollowing(v, it.id) && it.id !in v.dismissedUsers
        }.sortedWith(compareByDescending<User> { s.postCount(it.id) }.thenBy { it.name.lowercase() }).take(20)
        ok(obj("users" to users.map { obj("_id" to it.id, "name" to it.name, "image" to it.image, "post_count" to s.postCount(it.id)) }))
    }
    post("/updateParentsSuggestionsRecommendation") {
        val u = member()
        u.dismissedUsers += s.activeUser(need("user_id")).id
        ok(message = "Suggestion hidden")
    }

    // ---- contacts ----
    post("/syncContacts") {
        val u = member()
        (list("contacts") ?: emptyList()).map { it.trim().lowercase() }.filter { it.isNotEmpty() }.forEach { u.syncedEmails += it }
        u.phoneSynced = true
        ok(obj("count" to u.syncedEmails.size), "Contacts synced")
    }
    get("/suggestionsContact") {
        val v = viewer()
        suggested(v) { it.email.lowercase() in v.syncedEmails }
    }
    post("/syncFbContacts") {
        val u = member()
        (list("contacts") ?: emptyList()).map { it.trim() }.filter { it.isNotEmpty() }.forEach { u.syncedFbIds += it }
        u.fbSynced = true
        ok(obj("count" to u.syncedFbIds.size), "Facebook friends synced")
    }
    get("/suggestionsContactFb") {
        val v = viewer()
        suggested(v) { (it.provider.equals("FB", true) || it.provider.equals("facebook", true)) && it.providerId in v.syncedFbIds }
    }
}

private fun Req.suggested(v: User, match: (User) -> Boolean): Resp {
    val users = s.users.values.filter { it.active && it.id != v.id && !s.isFollowing(v, it.id) && match(it) }
    return ok(obj("count" to users.size, "users" to users.map { s.userCard(it.id) }))
}

private fun Store.activeUserOrSelf(id: String?, self: User): User = if (id == null || id == self.id) self else activeUser(id)

/** ProfileExtras of [u] as [viewer] sees it (coins and purchases only for oneself). */
internal fun Store.profileExtras(u: User, viewer: User): J {
    val own = u.id == viewer.id
    return obj(
        "_id" to u.id,
        "followers_count" to followerIds(u.id).size,
        "following_count" to followingIds(u.id).size,
        "name" to u.name, "image" to u.image, "title" to u.title, "address" to u.address, "url" to u.url,
        "is_followed" to isFollowing(viewer, u.id),
        "is_ambassador" to u.isAmbassador,
        "age_group" to u.ageGroups.toList(),
        "instagram" to u.instagram, "twitter" to u.twitter,
        "coins" to if (own) u.coins else 0L,
        "post_count" to postCount(u.id).toLong(),
        "purchased_contents" to if (own) u.purchased.toList() else emptyList()
    )
}

/** LoginExtras / SignUpExtras; without a token (manual sign-up) access_token and expiry are "". */
internal fun Store.loginExtras(u: User, t: Token?) = obj(
    "access_token" to (t?.value ?: ""),
    "expiry" to (t?.let { iso(it.expiresAt) } ?: ""),
    "is_ambassador" to u.isAmbassador,
    "is_extended" to u.isExtended,
    "is_paid" to u.isPaid,
    "user_id" to u.id,
    "is_first" to u.isFirst,
    "fb_synced" to u.fbSynced,
    "phone_synced" to u.phoneSynced,
    "recommendation" to u.recommendation,
    "cancelled_or_expired" to u.cancelledOrExpired,
    "accountHold" to u.accountHold,
    "age_group" to u.ageGroups.toList(),
    "name" to u.name,
    "email" to u.email,
    "image" to u.image,
    "post_count" to postCount(u.id).toString(),
    "coins" to u.coins,
    "created_at" to iso(u.createdAt)
)

private fun Req.rememberDevice(u: User) {
    str("fcmId")?.takeIf { it.isNotBlank() }?.let {
        u.fcmIds += it
        s.fcmRegistrations += FcmRegistration(u.id, it, s.now())
    }
    str("language")?.takeIf { it.isNotBlank() }?.let { u.language = it }
}

private fun Req.referrer(u: User) {
    val ref = (str("referrerId") ?: str("referrer_Id"))?.takeIf { it.isNotBlank() && it != u.id } ?: return
    if (s.users[ref]?.active == true) u.referrerId = ref
}

private fun Req.signUpManual(): Resp {
    val email = need("email").trim().lowercase()
    if (!Regex("[^@\\s]+@[^@\\s]+").matches(email)) bad("email is not a valid address")
    val password = str("password")?.takeIf { it.isNotEmpty() } ?: bad("password is required")
    if (s.userByEmail(email) != null) throw ApiError(409, "An account with this e-mail address already exists")
    val u = s.newUser(email, str("name")?.takeIf { it.isNotBlank() } ?: email.substringBefore('@'))
    s.setPassword(u, password)
    u.signupType = "manual"
    u.provider = str("provider")?.takeIf { it.isNotBlank() }
    u.clientId = str("clientID")
    list("ageGroup")?.let { u.ageGroups = it.toMutableList() }
    rememberDevice(u)
    referrer(u)
    u.verifyCode = s.secret()
    s.sendMail(email, "Verify your e-mail address", "Open ${baseUrl}verify_email/${u.verifyCode}")
    return ok(s.loginExtras(u, null), "Signed up; verify your e-mail address, then log in")
}

/** Social sign-up or login: the account with this provider and providerId (or e-mail), created if absent. */
private fun Req.socialLogin(): Resp {
    val provider = need("provider")
    val providerId = need("providerId")
    val email = str("email")?.trim()?.lowercase()?.takeIf { it.isNotEmpty() }
    var u = s.users.values.firstOrNull { it.active && it.provider.equals(provider, true) && it.providerId == providerId }
        ?: email?.let { s.userByEmail(it) }
    if (u == null) {
        u = s.newUser(email ?: "", str("name")?.takeIf { it.isNotBlank() } ?: provider)
        u.provider = provider
        u.providerId = providerId
        u.signupType = "social"
        u.clientId = str("clientID")
        list("ageGroup")?.let { u.ageGroups = it.toMutableList() }
        referrer(u)
    } else if (u.providerId == null) {
        u.provider = provider
        u.providerId = providerId
    }
    u.verified = true
    rememberDevice(u)
    return ok(s.loginExtras(u, s.issueToken(u)), "Logged in")
}

private fun Req.login(): Resp {
    val u = s.userByEmail(need("email"))
    if (u == null || !s.checkPassword(u, str("password") ?: "")) return ok(null, "Invalid e-mail or password", code = 3)
    if (!u.verified) return ok(null, "E-mail address not verified", code = 100)
    rememberDevice(u)
    return ok(s.loginExtras(u, s.issueToken(u)), "Logged in")
}

private fun Req.followList(following: Boolean, search: Boolean): Resp {
    val v = viewer()
    val target = s.activeUserOrSelf(optUserId(), v)
    val query = if (search) (q("query") ?: "").trim() else ""
    val ids = (if (following) s.followingIds(target.id) else s.followerIds(target.id))
        .filter { s.users[it]?.active == true && s.users[it]!!.name.contains(query, ignoreCase = true) }
    val page = ids.page(this, if (search) 50 else 10)
    val m = page.meta()
    m["users"] = page.items.map { s.userRow(it, v) }
    return ok(m)
}
