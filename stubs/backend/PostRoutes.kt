// Stand-in for the app's backend (the HowApp server, which cannot be had): posts (create, share,
// hosted events, edit, delete, report), feeds, for-you lists, filters and search, claps,
// bookmarks, deep links, media upload and download, and the catalogue (categories, themes, icons).
package backend

import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Registers the post-related HTTP handlers on a Router, and each one works directly on the shared
 * Store `s`. A handler first resolves the caller with member() or viewer() and reads request
 * fields with need, str, list or bool. It then changes Store records and answers through ok() or
 * postPage(), paginated with page(this). Creation builds a Post with newPost, checks its media ids
 * in setMedia, then publishes it so followers get a notice. Feeds, filters and search all narrow
 * visiblePosts(). Media is served from memory behind canAccess checks, with one byte range
 * honoured, and thumbnails are PNGs capped at 320 px.
 */
private val FOR_YOU_TYPES = setOf("ACTIVITY", "WEEK", "QUICK", "COMMUNITY")
private val MEDIA_TYPES = setOf("IMAGE", "VIDEO", "AUDIO", "URL")
private const val CLAP_QUOTA = 10

internal fun Router.postRoutes() {
    // ---- create, edit, delete, report ----
    post("/createPost") {
        val u = member()
        val p = s.newPost(u)
        p.title = need("title")
        p.description = str("description") ?: ""
        setMedia(p, str("media_id"), list("media_ids"))
        p.type = str("type")?.takeIf { it.isNotBlank() }?.uppercase() ?: s.mediaTypeOf(p.media) ?: "IMAGE"
        p.ageGroups = (list("ageGroup") ?: emptyList()).toMutableList()
        p.categories = (list("categories") ?: emptyList()).toMutableList()
        p.themes = (list("theme") ?: emptyList()).toMutableList()
        p.tags = (list("tags") ?: emptyList()).toMutableList()
        p.level = str("level") ?: ""
        str("location")?.let { p.location.address = it; p.activityLocation = it }
        p.playingTime = minutes(str("playingTime"))
        p.prepTime = minutes(str("prepTime"))
        p.multipleItems = (list("multipleItems") ?: emptyList()).toMutableList()
        p.multipleSteps = (list("multipleSteps") ?: emptyList()).toMutableList()
        p.quickPost = bool("quickPost") ?: false
        p.learningActivity = true
        s.publish(p)
        ok(s.postJson(p, u, authorAsId = true), "Post created")
    }
    // A shared story (ContentPublish) or, with hosted_event true, a hosted event (HostExperience).
    post("/share") {
        val u = member()
        val p = s.newPost(u)
        p.title = need("title")
        p.description = str("description") ?: ""
        setMedia(p, str("media_id"), list("media_ids"))
        p.type = str("type")?.takeIf { it.isNotBlank() }?.uppercase() ?: s.mediaTypeOf(p.media) ?: "IMAGE"
        p.ageGroups = (list("ageGroup") ?: emptyList()).toMutableList()
        p.categories = listOfNotNull(str("category")?.takeIf { it.isNotBlank() }).toMutableList()
        p.themes = listOfNotNull(str("theme")?.takeIf { it.isNotBlank() }).toMutableList()
        p.level = str("level") ?: ""
        p.activityLocation = str("activityLocation") ?: ""
        p.location.address = str("location") ?: p.activityLocation
        p.learningActivity = false
        if (bool("hosted_event") == true) {
            p.hostedEvent = true
            p.eventLatitude = str("eventLatitude")?.toDoubleOrNull() ?: bad("eventLatitude is required for an event")
            p.eventLongitude = str("eventLongitude")?.toDoubleOrNull() ?: bad("eventLongitude is required for an event")
            p.eventAddress = str("eventAddress") ?: ""
            p.eventAmount = EventAmount(str("eventAmount") ?: "0", str("eventAmountCurrency") ?: "", str("eventCurrencySymbol") ?: "")
        }
        s.publish(p)
        ok(s.postJson(p, u), if (p.hostedEvent) "Event created" else "Shared")
    }
    post("/editPost") {
        val u = member()
        val p = ownPost(u)
        p.title = need("title")
        str("description")?.let { p.description = it }
        p.updatedAt = s.now()
        ok(s.postJson(p, u), "Post updated")
    }
    put("/editPost") {
        val u = member()
        val p = ownPost(u)
        p.title = need("title")
        str("description")?.let { p.description = it }
        val ids = list("media_ids")
        if (str("media_id") != null || !ids.isNullOrEmpty()) setMedia(p, str("media_id"), ids)
        list("ageGroup")?.let { p.ageGroups = it.toMutableList() }
        p.categories = listOrSingle(list("categories"), str("category")) ?: p.categories
        p.themes = listOrSingle(list("themes"), str("theme")) ?: p.themes
        str("level")?.let { p.level = it }
        str("type")?.takeIf { it.isNotBlank() }?.let { p.type = it.uppercase() }
        str("playingTime")?.let { p.playingTime = minutes(it) }
        str("prepTime")?.let { p.prepTime = minutes(it) }
        list("multipleItems")?.let { p.multipleItems = it.toMutableList() }
        list("multipleSteps")?.let { p.multipleSteps = it.toMutableList() }
        list("tags")?.let { p.tags = it.toMutableList() }
        bool("quickPost")?.let { p.quickPost = it }
        str("materials_needed")?.let { p.materialsNeeded = it }
        str("step")?.let { p.steps = it }
        p.updatedAt = s.now()
        ok(s.postJson(p, u), "Post updated")
    }
    delete("/post") {
        val u = member()
        val p = ownPost(u)
        p.softDelete = true
        p.updatedAt = s.now()
        s.bookmarks.removeIf { it.postId == p.id }
        s.lessons.values.forEach { it.postIds.remove(p.id) }
        ok(message = "Post deleted")
    }
    post("/report") {
        val u = member()
        val p = s.post(need("post_id"))
        if (u.id in p.flagged) throw ApiError(409, "You already reported this post")
        p.flagged += u.id
        s.reports += Report(u.id, p.id, s.now())
        ok(message = "Post reported")
    }
    get("/post") {
        val v = viewer()
        ok(s.postJson(s.post(needQ("post_id")), v))
    }

    // ---- feeds and lists ----
    get("/feeds") {
        val v = viewer()
        val authors = s.followingIds(v.id).toSet() + v.id
        val list = s.visiblePosts().filter { it.authorId in authors && it.id !in v.hiddenPosts }
        ok(s.postPage(list.page(this), v))
    }
    get("/recommendations") {
        val v = viewer()
        ok(s.postPage(s.recommended(v).page(this, 5), v))
    }
    post("/updateRecommendation") {
        val u = member()
        u.hiddenPosts += s.post(need("post_id")).id
        ok(message = "Recommendation hidden")
    }
    get("/user_share") {
        val v = viewer()
        val uid = optUserId() ?: v.id
        val author = if (uid == v.id) v else s.activeUser(uid)
        ok(s.postPage(s.visiblePosts().filter { it.authorId == author.id }.page(this), v, name = author.name))
    }
    get("/following") {
        val v = viewer()
        val authors = s.followingIds(v.id).toSet()
        ok(s.postPage(s.visiblePosts().filter { it.authorId in authors }.page(this), v))
    }
    get("/foryou/getLatestActivities") {
        val v = viewer()
        ok(s.postPage(s.visiblePosts().filter { it.learningActivity && !it.hostedEvent }.page(this), v))
    }
    get("/foryou/activity") {
        val v = viewer()
        val type = needQ("type").uppercase()
        if (type !in FOR_YOU_TYPES) bad("type must be one of $FOR_YOU_TYPES")
        ok(s.postPage(s.visiblePosts().filter { s.inForYouPool(it, type) }.page(this), v, authorAsId = true))
    }
    post("/filter") { filter() }
    post("/foryou/filter") { filter() }
    post("/search/query") {
        val v = viewer()
        val query = (str("query") ?: "").trim()
        val ages = list("ageGroup").orEmpty().map(::ageKey).toSet()
        val level = str("level")?.takeIf { it.isNotBlank() && !it.equals("ALL", true) }
        val list = s.visiblePosts().filter { p ->
            matchesText(p, query) && (ages.isEmpty() || p.ageGroups.any { ageKey(it) in ages }) &&
                (level == null || p.level.equals(level, true))
        }
        ok(s.postPage(list.page(this), v))
    }
    get("/paid_stories") {
        val v = viewer()
        val cat = needQ("category_id")
        ok(s.postPage(s.visiblePosts().filter { it.paidContent && cat in it.categories }.page(this), v))
    }
    get("/howAppWithoutPaidContent") {
        val v = viewer()
        val cat = needQ("category_id")
        ok(s.postPage(s.visiblePosts().filter { !it.paidContent && cat in it.categories && s.isOfficial(it) }.page(this), v))
    }
    get("/hosted_events") {
        val v = viewer()
        val lat = q("latitude")?.toDoubleOrNull()
        val lng = q("longitude")?.toDoubleOrNull()
        var events = s.visiblePosts().filter { it.hostedEvent }
        if (lat != null && lng != null) events = events.sortedBy { distanceKm(lat, lng, it.eventLatitude ?: 0.0, it.eventLongitude ?: 0.0) }
        ok(s.postPage(events.page(this), v))
    }

    // ---- claps and bookmarks ----
    post("/clap") {
        val u = member()
        val p = s.post(need("post_id"))
        val undo = bool("invert") ?: false
        var rec = s.clapOf(p.id, u.id)
        if (undo) {
            if (rec != null) {
                rec.count--
                rec.updatedAt = s.now()
                if (rec.count <= 0) s.claps.remove(rec)
            }
        } else {
            if (rec != null && rec.count >= CLAP_QUOTA) {
                return@post ok(obj("claps_count" to s.clapsCount(p.id), "your_clap_count" to rec.count), "Clap Quota Reached For This Post", code = 1)
            }
            if (rec == null) {
                rec = Clap(s.newId(), p.id, u.id, 0, s.now()).also { s.claps += it }
                s.notify(p.authorId, u.id, "Clapped Content", "CLAP", p.id)
            }
            rec.count++
            rec.updatedAt = s.now()
        }
        ok(obj("claps_count" to s.clapsCount(p.id), "your_clap_count" to (s.clapOf(p.id, u.id)?.count ?: 0)), if (undo) "Clap removed" else "Clapped")
    }
    get("/claps/{post_id}") {
        val v = viewer()
        val p = s.post(path("post_id"))
        val page = s.claps.filter { it.postId == p.id }.sortedByDescending { it.updatedAt }.page(this)
        val m = page.meta()
        m["claps"] = page.items.map {
            obj("_id" to it.id, "count" to it.count, "post_id" to it.postId, "user_id" to it.userId, "user" to s.userRow(it.userId, v))
        }
        ok(m)
    }
    post("/bookmark") {
        val u = member()
        val p = s.post(need("post_id"))
        val remove = bool("invert") ?: false
        val existing = s.bookmarks.firstOrNull { it.postId == p.id && it.userId == u.id }
        if (remove) {
            if (existing != null) s.bookmarks.remove(existing)
        } else if (existing == null) {
            s.bookmarks += Bookmark(p.id, u.id, s.now())
            s.notify(p.authorId, u.id, "Content Bookmarked", "BOOKMARK", p.id)
        }
        ok(obj("is_bookmarked" to !remove, "bookmarks_count" to s.bookmarksCount(p.id)), if (remove) "Bookmark removed" else "Bookmarked")
    }
    get("/your_bookmarks") {
        val v = viewer()
        val list = s.bookmarks.filter { it.userId == v.id }.sortedByDescending { it.createdAt }.mapNotNull { s.visiblePost(it.postId) }
        ok(s.postPage(list.page(this), v))
    }
    get("/your_claps") {
        val v = viewer()
        val list = s.claps.filter { it.userId == v.id }.sortedByDescending { it.updatedAt }.mapNotNull { s.visiblePost(it.postId) }
        ok(s.postPage(list.page(this), v))
    }
    post("/store_deep_link") {
        val v = viewer()
        val p = s.post(need("post_id"))
        s.deepLinks += DeepLinkVisit(v.id, p.id, str("location"), str("user_device") ?: "", s.now())
        ok(message = "Deep link visit stored")
    }

    // ---- media ----
    post("/media") {
        val u = member()
        val part = parts.firstOrNull { it.name == "media" && it.bytes.isNotEmpty() } ?: bad("A non-empty media part is required")
        val m = saveMedia(u, part)
        ok(obj("_id" to m.id, "media_type" to m.type), "Media uploaded")
    }
    post("/multipleMedia") {
        val u = member()
        val files = parts.filter { it.name == "media" && it.bytes.isNotEmpty() }
        if (files.isEmpty()) bad("At least one non-empty media part is required")
        ok(obj("ids" to files.map { saveMedia(u, it).id }), "Media uploaded")
    }
    get("/media/{key}") { serveMedia(path("key"), null) }
    get("/media/{key}/{postId}") { serveMedia(path("key"), path("postId")) }
    get("/thumbnail/{key}") { thumbnail(path("key")) }
    get("/getFile/{postId}/{file}") {
        val p = s.post(path("postId"))
        if (!p.printableAvailable || p.printables.isEmpty() || p.printables != path("file")) notFound("No such printable")
        if (!s.canAccess(p, s.userForToken(token))) forbidden("This printable belongs to paid content")
        val m = s.media[p.printables] ?: notFound("No such file")
        Resp(200, m.bytes, m.contentType, mapOf("Content-Disposition" to "attachment; filename=\"${m.fileName}\""))
    }

    // ---- catalogue ----
    get("/categories") { jsonResp(s.categories.map { categoryJson(it) }) }
    get("/allthemes") { jsonResp(s.themes.map { themeJson(it) }) }
    get("/icons") {
        viewer()
        val page = s.icons.page(this, 50)
        ok(page.meta(), top = mapOf("data" to page.items.map { obj("_id" to it.id, "media" to it.media, "__v" to 0) }))
    }
}

// ---- helpers ----

private fun Req.ownPost(u: User): Post {
    val p = s.post(need("post_id"))
    if (p.authorId != u.id) forbidden("Only the author can change this post")
    return p
}

/** The list when non-empty, else the single value, else the (empty) list if sent, else null (unchanged). */
private fun listOrSingle(many: List<String>?, one: String?): MutableList<String>? = when {
    !many.isNullOrEmpty() -> many.toMutableList()
    !one.isNullOrBlank() -> mutableListOf(one)
    else -> many?.toMutableList()
}

private fun Req.setMedia(p: Post, mediaId: String?, mediaIds: List<String>?) {
    val single = mediaId?.takeIf { it.isNotBlank() }
    val many = mediaIds.orEmpty().filter { it.isNotBlank() }
    (listOfNotNull(single) + many).forEach { if (it !in s.media) bad("Unknown media id $it") }
    p.media = single ?: many.firstOrNull() ?: ""
    p.multipleMedia = many.map { MediaRef(s.newId(), it, s.mediaTypeOf(it) ?: "IMAGE") }.toMutableList()
}

/** Minutes from "15", "15 min", "10-15" (first number); 0 when none. */
private fun minutes(s: String?): Int = s?.let { Regex("\\d+").find(it)?.value?.toIntOrNull() } ?: 0

/** Age groups compare by their letter: "4-5" and "C" are the same group. */
private val AGE_KEYS = mapOf("Under 2" to "A", "2-3" to "B", "4-5" to "C", "6-7" to "D", "8-9" to "E", "10+" to "F")
internal fun ageKey(a: String): String = AGE_KEYS[a.trim()] ?: a.trim().uppercase()

private fun matchesText(p: Post, text: String): Boolean = text.isEmpty() ||
    p.title.contains(text, true) || p.description.contains(text, true) || p.tags.any { it.contains(text, true) }

/** For-you pools: ACTIVITY activities, WEEK activities of the last 7 days, QUICK quick posts, COMMUNITY shared stories. */
internal fun Store.inForYouPool(p: Post, type: String): Boolean = when (type) {
    "ACTIVITY" -> p.learningActivity && !p.hostedEvent
    "WEEK" -> p.learningActivity && !p.hostedEvent && p.createdAt >= now() - 7L * 24 * 3600 * 1000
    "QUICK" -> p.quickPost
    "COMMUNITY" -> !p.learningActivity && !p.hostedEvent
    else -> true
}

internal fun Store.recommended(v: User): List<Post> =
    visiblePosts().filter { it.recommendation && it.authorId != v.id && it.id !in v.hiddenPosts }

/** POST filter and foryou/filter: AND of the given criteria, sorted by sortBy. */
private fun Req.filter(): Resp {
    val v = viewer()
    val cats = list("categoryIds").orEmpty().toSet()
    val themes = list("themeIds").orEmpty().toSet()
    val ages = list("ageGroup").orEmpty().map(::ageKey).toSet()
    val level = str("level")?.takeIf { it.isNotBlank() && !it.equals("ALL", true) }
    val type = str("type")?.trim()?.uppercase()
    val text = (str("searchText") ?: "").trim()
    val official = bool("howAppContent") ?: false
    var list = s.visiblePosts().filter { p ->
        (cats.isEmpty() || p.categories.any { it in cats }) &&
            (themes.isEmpty() || p.themes.any { it in themes }) &&
            (ages.isEmpty() || p.ageGroups.any { ageKey(it) in ages }) &&
            (level == null || p.level.equals(level, true)) &&
            when (type) {
                null, "" -> true
                in FOR_YOU_TYPES -> s.inForYouPool(p, type)
                "LATESTACTIVITIES" -> p.learningActivity && !p.hostedEvent
                in MEDIA_TYPES -> p.type == type
                else -> true
            } &&
            matchesText(p, text) && (!official || s.isOfficial(p))
    }
    list = when (str("sortBy")?.uppercase()) {
        "LIKE" -> list.sortedByDescending { s.clapsCount(it.id) }
        "COMMENT" -> list.sortedByDescending { s.commentsCount(it.id) }
        "PREP_TIME" -> list.sortedBy { it.prepTime }
        else -> list
    }
    return ok(s.postPage(list.page(this), v))
}

private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.toRadians(1.0)
    val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
    return 2 * 6371 * asin(sqrt(a))
}

private fun Req.saveMedia(u: User, part: Part): Media {
    val ct = part.contentType?.takeIf { it.isNotBlank() } ?: "application/octet-stream"
    val type = partText("media_type")?.trim()?.uppercase()?.takeIf { it.isNotEmpty() } ?: when {
        ct.startsWith("video/") -> "VIDEO"
        ct.startsWith("audio/") -> "AUDIO"
        else -> "IMAGE"
    }
    return s.storeMedia(u.id, type, ct, part.fileName?.takeIf { it.isNotBlank() } ?: "media", part.bytes)
}

/** Posts whose media include [key]. */
private fun Store.postsWithMedia(key: String) =
    posts.values.filter { p -> p.media == key || p.printables == key || p.multipleMedia.any { it.media == key } }

/** The file; media of paid content only for its author, buyers and subscribers. Honours one byte range. */
private fun Req.serveMedia(key: String, postId: String?): Resp {
    val m = s.media[key] ?: notFound("No such media")
    val owners = if (postId != null) {
        val p = s.post(postId)
        if (s.postsWithMedia(key).none { it.id == p.id }) notFound("This media does not belong to that post")
        listOf(p)
    } else s.postsWithMedia(key)
    val viewer = s.userForToken(token)
    if (owners.isNotEmpty() && owners.none { s.canAccess(it, viewer) }) {
        if (viewer == null) throw ApiError(401, "This media belongs to paid content: an access_token is required")
        forbidden("This media belongs to paid content that you have not bought")
    }
    val range = headers.getFirst("Range")?.let { Regex("bytes=(\\d*)-(\\d*)").find(it) }
    if (range != null && m.bytes.isNotEmpty()) {
        val (a, b) = range.destructured
        val size = m.bytes.size
        val start = if (a.isEmpty()) maxOf(0, size - (b.toIntOrNull() ?: 0)) else a.toInt()
        val end = if (a.isEmpty() || b.isEmpty()) size - 1 else minOf(b.toInt(), size - 1)
        if (start >= size || start > end) return Resp(416, ByteArray(0), m.contentType, mapOf("Content-Range" to "bytes */$size"))
        return Resp(206, m.bytes.copyOfRange(start, end + 1), m.contentType,
            mapOf("Content-Range" to "bytes $start-$end/$size", "Accept-Ranges" to "bytes"))
    }
    return Resp(200, m.bytes, m.contentType, mapOf("Accept-Ranges" to "bytes"))
}

/** A PNG at most 320 px wide or high, for images only (no video frames can be drawn here). */
private fun Req.thumbnail(key: String): Resp {
    val m = s.media[key] ?: notFound("No such media")
    if (m.type != "IMAGE") notFound("No thumbnail for ${m.type.lowercase()} media")
    val img = runCatching { ImageIO.read(ByteArrayInputStream(m.bytes)) }.getOrNull()
        ?: return Resp(200, m.bytes, m.contentType)
    val scale = minOf(1.0, 320.0 / maxOf(img.width, img.height))
    val w = maxOf(1, (img.width * scale).toInt())
    val h = maxOf(1, (img.height * scale).toInt())
    val out = BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB)
    val g = out.createGraphics()
    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
    g.drawImage(img, 0, 0, w, h, null)
    g.dispose()
    val bytes = ByteArrayOutputStream().also { ImageIO.write(out, "png", it) }.toByteArray()
    return Resp(200, bytes, "image/png")
}
