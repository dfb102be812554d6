// Stand-in for the app's backend (the HowApp server, which cannot be had): a small working
// replacement on loopback, with in-memory state, for the app's Retrofit calls (ApiService,
// fcm/ApiServiceInterface). Contract: shared/backend-api.md. This file: the server, the API that
// tests use, and main() to run it by hand. Starting it also makes it answer the content hosts
// (ContentHosts.kt).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A user made by a test: its id and a valid access token. */
data class TestUser(val id: String, val token: String)

/**
 * One independent server: its own state, its own port. Start with [start] (port 0 = a free port),
 * point the app at [baseUrl], and [stop] it after the test.
 */
class BackendServer {
    /** The state. Read or change it only inside [read] (which holds its lock). */
    val store = Store()
    /** Print one line per request (main turns it on). */
    var log = false

    private val router = Router().apply {
        accountRoutes()
        postRoutes()
        commentRoutes()
        messageRoutes()
        planRoutes()
        commerceRoutes()
    }
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    val port: Int get() = server?.address?.port ?: error("The server is not started")

    /** "http://localhost:<port>/": no path, so paths with and without a leading slash both land on /<path>. */
    val baseUrl: String get() = "http://localhost:$port/"

    fun start(port: Int = 0): BackendServer {
        check(server == null) { "Already started" }
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64)
        http.createContext("/") { ex -> handle(ex) }
        http.executor = pool
        // The dispatcher thread inherits daemon status from the thread that starts it: a daemon,
        // so that a forgotten stop() cannot keep a test JVM alive.
        Thread { http.start() }.apply { isDaemon = true; start(); join() }
        server = http
        executor = pool
        ContentHosts.routeTo(this)
        return this
    }

    fun stop() {
        if (server != null) ContentHosts.release(this)
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    // ---- API for tests ----

    /** Runs [block] on the state while holding its lock. */
    fun <T> read(block: (Store) -> T): T = synchronized(store) { block(store) }

    /** A registered user with a verified e-mail address, and a token for it. */
    fun createUser(email: String, password: String, name: String = email.substringBefore('@')): TestUser = read { s ->
        if (s.userByEmail(email) != null) error("An account with $email exists")
        val u = s.newUser(email.trim().lowercase(), name)
        s.setPassword(u, password)
        u.verified = true
        TestUser(u.id, s.issueToken(u).value)
    }

    /** A new token for the user. */
    fun tokenFor(userId: String): String = read { s -> s.issueToken(s.users[userId] ?: error("No user $userId")).value }

    /** Marks the e-mail address verified (as the link in the verification mail does). */
    fun verifyEmail(email: String) = read { s ->
        (s.userByEmail(email) ?: error("No user $email")).apply { verified = true; verifyCode = null }
        Unit
    }

    /** A post by the user (an activity unless [init] says otherwise); followers are notified. Returns its id. */
    fun createPost(userId: String, title: String, init: Post.() -> Unit = {}): String = read { s ->
        val p = s.newPost(s.users[userId] ?: error("No user $userId"))
        p.title = title
        p.init()
        s.publish(p)
        p.id
    }

    /** Stores a file as media; returns its key (for Post.media, printables, profile images...). */
    fun storeMedia(bytes: ByteArray, type: String = "IMAGE", contentType: String = "image/png", fileName: String = "file"): String =
        read { s -> s.storeMedia(null, type, contentType, fileName, bytes).id }

    /** Makes the user a subscriber (is_paid) or not. */
    fun setPaid(userId: String, paid: Boolean) = read { s ->
        (s.users[userId] ?: error("No user $userId")).isPaid = paid
    }

    /** Credits coins to the user. */
    fun giveCoins(userId: String, coins: Long) = read { s ->
        (s.users[userId] ?: error("No user $userId")).coins += coins
    }

    /** A message from HowApp in the user's support thread. */
    fun sendAdminMessage(userId: String, text: String) = read { s ->
        s.adminThread(s.users[userId]?.id ?: error("No user $userId")).messages += AdminMessage(s.newId(), text, true, s.now())
    }

    fun user(userId: String): User? = read { it.users[userId] }
    fun coinsOf(userId: String): Long = read { it.users[userId]?.coins ?: 0L }
    fun post(postId: String): Post? = read { it.posts[postId] }

    /** userId → claps of that user on the post. */
    fun clapsOf(postId: String): Map<String, Int> = read { s -> s.claps.filter { it.postId == postId }.associate { it.userId to it.count } }
    fun commentsOf(postId: String): List<Comment> = read { s -> s.comments.values.filter { it.postId == postId } }
    fun bookmarksOf(userId: String): List<String> = read { s -> s.bookmarks.filter { it.userId == userId }.map { it.postId } }
    fun followingOf(userId: String): List<String> = read { it.followingIds(userId) }
    fun followersOf(userId: String): List<String> = read { it.followerIds(userId) }
    fun reportsOf(postId: String): List<Report> = read { s -> s.reports.filter { it.postId == postId } }
    fun notificationsOf(userId: String): List<Notice> = read { s -> s.notifications.filter { it.recipient == userId } }
    fun routinesOf(userId: String): List<Routine> = read { s -> s.routines.values.filter { it.ownerId == userId } }
    fun activitiesOf(routineId: String): List<PlannedActivity> = read { s -> s.activities.values.filter { it.routineId == routineId } }
    fun lessonsOf(userId: String): List<Lesson> = read { s -> s.lessons.values.filter { it.ownerId == userId } }
    fun childrenOf(userId: String): List<Child> = read { s -> s.children.values.filter { it.parentId == userId } }
    fun messagesBetween(a: String, b: String): List<Message> = read { s ->
        val c = s.conversationBetween(a, b)
        s.messages.filter { it.conversationId == c?.id }
    }
    fun mails(): List<Mail> = read { it.mails.toList() }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        val method = ex.requestMethod.uppercase()
        val resp = try {
            val segs = splitPath(ex.requestURI.rawPath ?: "/").map { decodeSegment(it) }
            val req = Req(store, method, "/" + segs.joinToString("/"), parseQuery(ex.requestURI.rawQuery),
                ex.requestHeaders, ex.requestBody.readBytes(), baseUrl)
            val m = router.match(method, segs)
            when {
                m == null -> fail(404, 404, "No such endpoint: $method ${req.path}")
                m.handler == null -> fail(405, 405, "$method is not allowed on ${req.path}")
                else -> {
                    req.params = m.params
                    synchronized(store) { m.handler.invoke(req) }
                }
            }
        } catch (e: ApiError) {
            fail(e.status, e.code, e.message ?: "Error")
        } catch (e: Exception) {
            e.printStackTrace()
            fail(500, 500, "Internal error: $e")
        }
        if (log) println("$method ${ex.requestURI} -> ${resp.status}")
        try {
            ex.responseHeaders.set("Content-Type", resp.contentType)
            // Live state: the app's many OkHttp clients share one cache directory, so nothing is stored there.
            ex.responseHeaders.set("Cache-Control", "no-store")
            resp.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            val bodyless = method == "HEAD" || resp.body.isEmpty()
            ex.sendResponseHeaders(resp.status, if (bodyless) -1 else resp.body.size.toLong())
            if (!bodyless) ex.responseBody.write(resp.body)
        } finally {
            ex.close()
        }
    }
}

/** Runs the server on this machine: port args[0] (default 8080), until killed. */
fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 8080
    val server = BackendServer().apply { log = true }.start(port)
    server.store.mailSink = { println("MAIL to ${it.to}: ${it.subject}: ${it.body}") }
    println("HowApp backend stand-in listening on ${server.baseUrl}")
    CountDownLatch(1).await()
}
