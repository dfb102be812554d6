// Stand-in for the app's backend (the HowApp server, which cannot be had): the in-memory state
// of one server instance, its records, lookups shared by the handlers, and the catalogue seed.
// Every access goes through the instance's lock (the server synchronizes on the Store).
package backend

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.SecureRandom
import javax.imageio.ImageIO

/**
 * Holds one in-memory server state: plain record classes such as User and Post, plus a Store whose
 * maps and lists the route handlers read and change directly. Store builds ids from a start-time
 * base plus a counter, salts and SHA-256-hashes passwords, and issues random tokens that expire.
 * It hides soft-deleted posts and posts by deleted authors through visiblePost, which post() and
 * visiblePosts() build on. publish stores a post and notifies followers, while notify skips
 * self-actions and deleted recipients. The constructor seeds categories, themes and icons, each
 * with a generated checkered PNG, before any request is handled.
 */
class User(val id: String, var email: String, var name: String, val createdAt: Long) {
    internal var passwordHash: String? = null
    internal var salt: String = ""
    var provider: String? = null
    var providerId: String? = null
    var clientId: String? = null
    var signupType: String = "manual"
    var language: String = "en"
    var verified = false
    var guest = false
    var deleted = false
    var image: String? = null
    var title: String? = null
    var address: String? = null
    var url: String? = null
    var ageGroups: MutableList<String> = mutableListOf()
    var isAmbassador = false
    var isPaid = false
    var isExtended = false
    var cancelledOrExpired = false
    var accountHold = false
    var recommendation = true
    var fbSynced = false
    var phoneSynced = false
    var isFirst = true
    var coins = 0L
    val purchased = mutableListOf<String>()
    var instagram: String? = null
    var twitter: String? = null
    val fcmIds = linkedSetOf<String>()
    var notificationLastSeen = 0L
    var messageLastSeen = 0L
    var referrerId: String? = null
    val hiddenPosts = mutableSetOf<String>()
    val dismissedUsers = mutableSetOf<String>()
    val syncedEmails = linkedSetOf<String>()
    val syncedFbIds = linkedSetOf<String>()
    var timeSpent = 0L
    var verifyCode: String? = null
    var resetCode: String? = null
    val active: Boolean get() = !deleted && !guest
}

class Token(val value: String, val userId: String, val expiresAt: Long)

class Media(
    val id: String, val ownerId: String?, val type: String, val contentType: String,
    val fileName: String, val bytes: ByteArray, val createdAt: Long
)

class MediaRef(val id: String, val media: String, val type: String)

class Location {
    var country = ""; var address = ""; var address1 = ""; var address2 = ""
    var state = ""; var city = ""; var zipCode = ""
}

class EventAmount(var total: String = "0", var currency: String = "", var symbol: String = "")

/** A post. Tests may set any var in BackendServer.createPost's init block. */
class Post(val id: String, val authorId: String, val createdAt: Long, val seq: Long) {
    var type = "IMAGE"
    var title = ""
    var description = ""
    var categories: MutableList<String> = mutableListOf()
    var themes: MutableList<String> = mutableListOf()
    var tags: MutableList<String> = mutableListOf()
    var language = "en"
    var level = ""
    var ageGroups: MutableList<String> = mutableListOf()
    /** Key of the main media ("" when none). */
    var media = ""
    var multipleMedia: MutableList<MediaRef> = mutableListOf()
    var paidContent = false
    var coins = 0
    var printableAvailable = false
    /** Media key of the printable file, served by GET /getFile/{postId}/{printables}. */
    var printables = ""
    var playingTime = 0
    var prepTime = 0
    var materialsNeeded: String? = null
    var steps: String? = null
    var multipleItems: MutableList<String> = mutableListOf()
    var multipleSteps: MutableList<String> = mutableListOf()
    var purposeOfActivity: MutableList<String> = mutableListOf()
    var quickPost = false
    /** An activity (made with createPost: steps, materials); false for a shared story or event. */
    var learningActivity = true
    var recommendation = false
    var hostedEvent = false
    var location = Location()
    var activityLocation = ""
    var eventAddress = ""
    var eventAmount = EventAmount()
    var eventLatitude: Double? = null
    var eventLongitude: Double? = null
    val flagged = mutableListOf<String>()
    var softDelete = false
    var updatedAt = createdAt
}

class Clap(val id: String, val postId: String, val userId: String, var count: Int, var updatedAt: Long)
class Bookmark(val postId: String, val userId: String, val createdAt: Long)
class Follow(val follower: String, val followee: String, val createdAt: Long)

class Comment(val id: String, val postId: String, val userId: String, val text: String, val image: String?, val createdAt: Long) {
    var updatedAt = createdAt
    val likes = mutableListOf<String>()
    val replies = mutableListOf<Reply>()
}

class Reply(val id: String, val commentId: String, val userId: String, val text: String, val image: String?, val createdAt: Long) {
    val likes = mutableListOf<String>()
}

class Conversation(val id: String, val userA: String, val userB: String, val createdAt: Long) {
    var updatedAt = createdAt
    var lastMessage = ""
    var lastFrom = userA
    /** Participants who have read the latest message. */
    val readBy = mutableSetOf<String>()
    fun other(userId: String) = if (userId == userA) userB else userA
    fun has(userId: String) = userId == userA || userId == userB
}

class Message(val id: String, val conversationId: String, val from: String, val to: String, val text: String, val createdAt: Long)

/** A user's support thread with HowApp. */
class AdminThread(val id: String, val userId: String, val createdAt: Long) {
    val messages = mutableListOf<AdminMessage>()
    /** How many of HowApp's messages the user had seen when last marking the thread seen. */
    var seenFromHowApp = 0
    val unseen: Int get() = messages.count { it.fromHowApp } - seenFromHowApp
}

class AdminMessage(val id: String, val text: String, val fromHowApp: Boolean, val createdAt: Long)

class Notice(
    val id: String, val recipient: String, val title: String, val type: String, val sender: String?,
    val postId: String?, val commentId: String?, val commentText: String?, val body: String, val createdAt: Long
) {
    var inviter: String? = null
    var acceptor: String? = null
}

class Routine(val id: String, val ownerId: String, var name: String, val createdAt: Long)

class PlannedActivity(val id: String, var routineId: String, val createdAt: Long) {
    var postId: String? = null
    var title: String? = null
    var iconId: String? = null
    var colorCode: String? = null
    var purpose: List<String> = emptyList()
    var items: List<String> = emptyList()
    var steps: List<String> = emptyList()
    var reminders: List<String> = emptyList()
    var medias: List<String> = emptyList()
    var planDate: String? = null
    var done = false
    var favourite = false
    var updatedAt = createdAt
}

class Lesson(val id: String, val ownerId: String, var title: String, val createdAt: Long) {
    val postIds = mutableListOf<String>()
}

class Child(val id: String, val parentId: String, var name: String, var ageGroup: String) {
    val done = mutableListOf<ChildDone>()
}

class ChildDone(val id: String, val postId: String, var doneAt: Long)

class Name(val id: String, val language: String, val translation: String)
class Category(val id: String, val howApp: Boolean, val names: List<Name>, val thumbnail: String)
class Theme(val id: String, val seasonal: Boolean, val names: List<Name>, val thumbnail: String, val createdAt: Long)
class Icon(val id: String, val media: String)

class Purchase(val userId: String, val postId: String, val coins: Int, val at: Long)
class BillingAttempt(
    val userId: String, val subscription: Boolean, val productId: String, val packageName: String,
    val purchaseToken: String, val verified: Boolean, val at: Long
)
class Report(val userId: String, val postId: String, val at: Long)
class DeepLinkVisit(val userId: String, val postId: String, val location: String?, val device: String, val at: Long)
class FcmRegistration(val userId: String, val fcmId: String, val at: Long)
class TimeSpent(val userId: String, val amount: Int, val at: Long)
class Mail(val to: String, val subject: String, val body: String, val at: Long)
class Push(val authorization: String, val to: String?, val title: String?, val body: String?, val data: String, val at: Long)

class Store {
    private val idBase = (System.currentTimeMillis() / 1000).toInt()
    private var counter = 0L
    private var seqCounter = 0L
    private val random = SecureRandom()

    /** 24 hex digits, like the real backend's ids. */
    fun newId(): String = "%08x%016x".format(idBase, ++counter)
    fun nextSeq(): Long = ++seqCounter
    fun now(): Long = System.currentTimeMillis()
    fun secret(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    val users = LinkedHashMap<String, User>()
    val tokens = HashMap<String, Token>()
    val media = HashMap<String, Media>()
    val posts = LinkedHashMap<String, Post>()
    val claps = ArrayList<Clap>()
    val bookmarks = ArrayList<Bookmark>()
    val follows = ArrayList<Follow>()
    val comments = LinkedHashMap<String, Comment>()
    val conversations = LinkedHashMap<String, Conversation>()
    val messages = ArrayList<Message>()
    /** By user id. */
    val adminThreads = LinkedHashMap<String, AdminThread>()
    val notifications = ArrayList<Notice>()
    val routines = LinkedHashMap<String, Routine>()
    val activities = LinkedHashMap<String, PlannedActivity>()
    val lessons = LinkedHashMap<String, Lesson>()
    val children = LinkedHashMap<String, Child>()
    val categories = ArrayList<Category>()
    val themes = ArrayList<Theme>()
    val icons = ArrayList<Icon>()
    val purchases = ArrayList<Purchase>()
    val billingAttempts = ArrayList<BillingAttempt>()
    val reports = ArrayList<Report>()
    val deepLinks = ArrayList<DeepLinkVisit>()
    val fcmRegistrations = ArrayList<FcmRegistration>()
    val timeSpent = ArrayList<TimeSpent>()
    /** Mails the server "sent" (verification and password-reset links). */
    val mails = ArrayList<Mail>()
    /** Messages accepted at POST /fcm/send (nothing is relayed). */
    val pushes = ArrayList<Push>()

    var tokenLifetimeMs = 30L * 24 * 3600 * 1000
    /** Where "sent" mails also go (main prints them, so a person can follow the links). */
    var mailSink: (Mail) -> Unit = {}

    fun sendMail(to: String, subject: String, body: String) {
        val m = Mail(to, subject, body, now())
        mails += m
        mailSink(m)
    }

    init {
        seedCatalogue()
    }

    // ---- users and tokens ----

    fun newUser(email: String, name: String): User = User(newId(), email, name, now()).also { users[it.id] = it }

    fun setPassword(u: User, password: String) {
        u.salt = secret()
        u.passwordHash = hash(u.salt + password)
    }

    fun checkPassword(u: User, password: String): Boolean = u.passwordHash != null && u.passwordHash == hash(u.salt + password)

    private fun hash(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    fun issueToken(u: User): Token = Token(secret(), u.id, now() + tokenLifetimeMs).also { tokens[it.value] = it }

    fun userForToken(token: String?): User? {
        val t = tokens[token ?: return null] ?: return null
        if (t.expiresAt < now()) return null
        return users[t.userId]?.takeIf { !it.deleted }
    }

    fun userByEmail(email: String): User? = users.values.firstOrNull { !it.deleted && !it.guest && it.email.equals(email.trim(), true) }

    /** A registered, not deleted user, or 404. */
    fun activeUser(id: String?): User = users[id ?: notFound("user_id is required")]?.takeIf { it.active } ?: notFound("No such user")

    fun deleteAccount(u: User) {
        u.deleted = true
        tokens.values.removeIf { it.userId == u.id }
        follows.removeIf { it.follower == u.id || it.followee == u.id }
        posts.values.filter { it.authorId == u.id }.forEach { it.softDelete = true }
    }

    // ---- follows ----

    fun isFollowing(follower: User?, followee: String): Boolean =
        follower != null && follows.any { it.follower == follower.id && it.followee == followee }

    fun followingIds(userId: String): List<String> = follows.filter { it.follower == userId }.sortedByDescending { it.createdAt }.map { it.followee }
    fun followerIds(userId: String): List<String> = follows.filter { it.followee == userId }.sortedByDescending { it.createdAt }.map { it.follower }

    // ---- posts ----

    fun newPost(author: User): Post = Post(newId(), author.id, now(), nextSeq()).also { it.language = author.language }

    /** Stores the post and tells the author's followers ("New Content"). */
    fun publish(p: Post) {
        posts[p.id] = p
        for (f in followerIds(p.authorId)) notify(f, p.authorId, "New Content", "CONTENT", p.id)
    }

    fun visiblePost(id: String?): Post? =
        if (id == null) null else posts[id]?.takeIf { !it.softDelete && users[it.authorId]?.deleted != true }

    /** A visible post, or 404. */
    fun post(id: String?): Post = visiblePost(id) ?: notFound("No such post")

    /** Visible posts, newest first. */
    fun visiblePosts(): List<Post> = posts.values.filter { visiblePost(it.id) != null }.sortedByDescending { it.seq }

    fun postCount(userId: String) = posts.values.count { it.authorId == userId && !it.softDelete }
    fun clapOf(postId: String, userId: String?): Clap? = claps.firstOrNull { it.postId == postId && it.userId == userId }
    fun clapsCount(postId: String): Int = claps.filter { it.postId == postId }.sumOf { it.count }
    fun commentsCount(postId: String): Int = comments.values.count { it.postId == postId }
    fun bookmarksCount(postId: String): Int = bookmarks.count { it.postId == postId }
    fun isBookmarked(postId: String, userId: String?) = bookmarks.any { it.postId == postId && it.userId == userId }

    fun isOfficial(p: Post): Boolean = p.categories.any { c -> categories.any { it.id == c && it.howApp } }

    /** Whether the user may see the post's paid media. */
    fun canAccess(p: Post, u: User?): Boolean =
        !p.paidContent || (u != null && (u.id == p.authorId || u.isPaid || p.id in u.purchased))

    fun mediaTypeOf(key: String): String? = media[key]?.type

    // ---- notifications ----

    /** Stores a notification for [recipient] (never for one's own action). */
    fun notify(
        recipient: String, sender: String?, title: String, type: String, postId: String? = null,
        commentId: String? = null, commentText: String? = null
    ): Notice? {
        if (recipient == sender || users[recipient]?.deleted != false) return null
        val who = sender?.let { users[it]?.name } ?: "HowApp"
        val what = posts[postId]?.title?.let { " \"$it\"" } ?: ""
        val body = when (type) {
            "FOLLOW" -> "$who started following you"
            "CONTENT" -> "$who published new content$what"
            "COMMENT" -> "$who commented on$what: $commentText"
            "REPLIED" -> "$who replied to your comment on$what: $commentText"
            "COMMENT_CLAPPED" -> "$who clapped your comment on$what"
            "REPLY_CLAPPED" -> "$who clapped your reply on$what"
            "CLAP" -> "$who clapped$what"
            "BOOKMARK" -> "$who bookmarked$what"
            else -> title
        }
        return Notice(newId(), recipient, title, type, sender, postId, commentId, commentText, body, now())
            .also { notifications += it }
    }

    // ---- messages ----

    fun conversationBetween(a: String, b: String): Conversation? = conversations.values.firstOrNull { it.has(a) && it.has(b) && a != b }

    fun adminThread(userId: String): AdminThread = adminThreads.getOrPut(userId) { AdminThread(newId(), userId, now()) }

    // ---- media ----

    fun storeMedia(ownerId: String?, type: String, contentType: String, fileName: String, bytes: ByteArray): Media =
        Media(newId(), ownerId, type.uppercase(), contentType, fileName, bytes, now()).also { media[it.id] = it }

    // ---- catalogue seed ----

    private fun names(en: String, de: String, pl: String, ch: String) =
        listOf("en" to en, "de" to de, "pl" to pl, "ch" to ch).map { Name(newId(), it.first, it.second) }

    private fun png(rgb: Int, label: String): String {
        val img = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 64) img.setRGB(x, y, if ((x / 8 + y / 8) % 2 == 0) rgb else rgb xor 0x202020)
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return storeMedia(null, "IMAGE", "image/png", "$label.png", out.toByteArray()).id
    }

    private fun seedCatalogue() {
        fun cat(howApp: Boolean, rgb: Int, en: String, de: String, pl: String, ch: String) {
            categories += Category(newId(), howApp, names(en, de, pl, ch), png(rgb, en))
        }
        cat(true, 0xE57373, "Arts & Crafts", "Kunst & Basteln", "Sztuka i rękodzieło", "艺术与手工")
        cat(true, 0x64B5F6, "Science", "Wissenschaft", "Nauka", "科学")
        cat(true, 0x81C784, "Outdoor", "Draußen", "Na dworze", "户外")
        cat(true, 0xFFB74D, "Music & Movement", "Musik & Bewegung", "Muzyka i ruch", "音乐与运动")
        cat(true, 0xBA68C8, "Cooking", "Kochen", "Gotowanie", "烹饪")
        cat(false, 0x4DB6AC, "Bedtime Stories", "Gute-Nacht-Geschichten", "Bajki na dobranoc", "睡前故事")
        cat(false, 0xA1887F, "Family Moments", "Familienmomente", "Chwile rodzinne", "家庭时光")

        fun theme(seasonal: Boolean, rgb: Int, en: String, de: String, pl: String, ch: String) {
            themes += Theme(newId(), seasonal, names(en, de, pl, ch), png(rgb, en), now())
        }
        theme(true, 0x90CAF9, "Winter", "Winter", "Zima", "冬天")
        theme(true, 0xA5D6A7, "Spring", "Frühling", "Wiosna", "春天")
        theme(true, 0xFFF59D, "Summer", "Sommer", "Lato", "夏天")
        theme(true, 0xFFCC80, "Autumn", "Herbst", "Jesień", "秋天")
        theme(false, 0xCE93D8, "Animals", "Tiere", "Zwierzęta", "动物")
        theme(false, 0xF48FB1, "Colours", "Farben", "Kolory", "颜色")

        listOf(0xF44336, 0xE91E63, 0x9C27B0, 0x3F51B5, 0x2196F3, 0x009688, 0x4CAF50, 0xFFC107, 0xFF9800, 0x795548)
            .forEachIndexed { i, rgb -> icons += Icon(newId(), png(rgb, "icon$i")) }
    }
}
