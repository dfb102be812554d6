// Stand-in for the app's backend (the HowApp server, which cannot be had): HTTP plumbing of the
// replacement server: request and reply types, the router, JSON and multipart parsing, paging and
// time helpers. Only the JDK and Gson.
package backend

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import java.net.URLDecoder
import java.nio.charset.StandardCharsets.ISO_8859_1
import java.nio.charset.StandardCharsets.UTF_8
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** Immutable and thread-safe; nulls are written so that every declared field is present. */
internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

internal const val JSON_TYPE = "application/json; charset=utf-8"

/** Thrown by handlers; answered as the envelope {message, code, extras: null} with [status]. */
internal class ApiError(val status: Int, message: String, val code: Int = status) : RuntimeException(message)

internal fun bad(message: String): Nothing = throw ApiError(400, message)
internal fun notFound(message: String): Nothing = throw ApiError(404, message)
internal fun forbidden(message: String): Nothing = throw ApiError(403, message)

internal class Resp(
    val status: Int,
    val body: ByteArray,
    val contentType: String = JSON_TYPE,
    val headers: Map<String, String> = emptyMap()
)

internal fun jsonResp(value: Any?, status: Int = 200) = Resp(status, gson.toJson(value).toByteArray(UTF_8))

internal fun envelope(code: Int, message: String, extras: Any?, top: Map<String, Any?> = emptyMap()): Map<String, Any?> {
    val m = linkedMapOf<String, Any?>("message" to message, "code" to code, "extras" to extras)
    m.putAll(top)
    return m
}

/** The success envelope (code 0 unless told); [top] adds top-level keys beside message/code/extras. */
internal fun ok(
    extras: Any? = emptyMap<String, Any?>(),
    message: String = "Success",
    code: Int = 0,
    top: Map<String, Any?> = emptyMap()
) = jsonResp(envelope(code, message, extras, top))

internal fun fail(status: Int, code: Int, message: String) = jsonResp(envelope(code, message, null), status)

internal class Part(val name: String, val fileName: String?, val contentType: String?, val bytes: ByteArray) {
    val text: String get() = String(bytes, UTF_8)
}

/** One request as the handlers see it; [s] is the store (handlers run while holding its lock). */
internal class Req(
    val s: Store,
    val method: String,
    val path: String,
    private val query: Map<String, String>,
    val headers: Headers,
    val body: ByteArray,
    val baseUrl: String
) {
    var params: Map<String, String> = emptyMap()
    private val contentType = headers.getFirst("Content-Type") ?: ""
    val isMultipart = contentType.startsWith("multipart/", ignoreCase = true)

    val parts: List<Part> by lazy { if (isMultipart) parseMultipart(body, contentType) else emptyList() }

    val json: JsonObject by lazy {
        if (isMultipart || body.isEmpty()) JsonObject() else {
            val e = try {
                JsonParser.parseString(String(body, UTF_8))
            } catch (e: JsonParseException) {
                bad("Malformed JSON body")
            }
            when {
                e.isJsonObject -> e.asJsonObject
                e.isJsonNull -> JsonObject()
                else -> bad("The JSON body must be an object")
            }
        }
    }

    fun path(name: String): String = params.getValue(name)

    /** A query parameter, null when absent or blank. */
    fun q(name: String): String? = query[name]?.takeIf { it.isNotBlank() }
    fun needQ(name: String): String = q(name) ?: bad("$name is required")

    /** A user id from the query or the body; absent, blank and the literal "null" mean "none". */
    fun optUserId(name: String = "user_id"): String? =
        (q(name) ?: str(name))?.trim()?.takeIf { it.isNotEmpty() && it != "null" }

    fun str(name: String): String? = json.str(name)
    fun need(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: bad("$name is required")
    fun list(name: String): List<String>? = json.strList(name)
    fun bool(name: String): Boolean? = json.boolOf(name)
    fun int(name: String): Int? = json.str(name)?.trim()?.toDoubleOrNull()?.toInt()
    fun partText(name: String): String? = parts.firstOrNull { it.name == name }?.text

    val token: String?
        get() = (q("access_token") ?: if (isMultipart) partText("access_token") else str("access_token"))
            ?.trim()?.takeIf { it.isNotEmpty() }

    /** The token's user, guests included; 401 without a valid token. */
    fun viewer(): User = s.userForToken(token) ?: throw ApiError(401, "Missing, invalid or expired access_token")

    /** The token's user, who must be registered (not a guest). */
    fun member(): User = viewer().also { if (it.guest) forbidden("Guests must sign up or log in for this") }

    fun pageNo(): Int = (q("page_no")?.toIntOrNull() ?: int("page_no") ?: 1).coerceAtLeast(1)
    fun pageSize(default: Int = 10): Int = (q("page_size")?.toIntOrNull() ?: int("page_size") ?: default).coerceIn(1, 500)
}

internal fun JsonObject.str(name: String): String? {
    val e: JsonElement = get(name) ?: return null
    return when {
        e.isJsonNull -> null
        e.isJsonPrimitive -> e.asString
        else -> e.toString()
    }
}

internal fun JsonObject.strList(name: String): List<String>? {
    val e: JsonElement = get(name) ?: return null
    return when {
        e.isJsonNull -> null
        e.isJsonArray -> e.asJsonArray.filter { !it.isJsonNull }.map { if (it.isJsonPrimitive) it.asString else it.toString() }
        e.isJsonPrimitive -> listOf(e.asString)
        else -> bad("$name must be a list")
    }
}

internal fun JsonObject.boolOf(name: String): Boolean? {
    val e: JsonElement = get(name) ?: return null
    if (e.isJsonNull || !e.isJsonPrimitive) return null
    val p = e.asJsonPrimitive
    return when {
        p.isBoolean -> p.asBoolean
        p.isNumber -> p.asDouble != 0.0
        else -> when (p.asString.trim().lowercase()) {
            "true", "1", "yes" -> true
            "false", "0", "no", "" -> false
            else -> bad("$name must be true or false")
        }
    }
}

// ---- routing ----

internal typealias Handler = Req.() -> Resp

internal class Router {
    private class Route(val method: String, val segs: List<String>, val handler: Handler) {
        val literals = segs.count { !it.startsWith("{") }
        fun bind(path: List<String>): Map<String, String>? {
            if (path.size != segs.size) return null
            val params = HashMap<String, String>()
            for (i in segs.indices) {
                val s = segs[i]
                if (s.startsWith("{")) params[s.trim('{', '}')] = path[i] else if (s != path[i]) return null
            }
            return params
        }
    }

    class Match(val handler: Handler?, val params: Map<String, String>)

    private val routes = ArrayList<Route>()

    fun add(method: String, path: String, h: Handler) {
        routes += Route(method, splitPath(path), h)
    }

    fun get(path: String, h: Handler) = add("GET", path, h)
    fun post(path: String, h: Handler) = add("POST", path, h)
    fun put(path: String, h: Handler) = add("PUT", path, h)
    fun delete(path: String, h: Handler) = add("DELETE", path, h)

    /** null: no such path; a Match without handler: the path exists for other methods only. */
    fun match(method: String, path: List<String>): Match? {
        var best: Route? = null
        var bestParams: Map<String, String> = emptyMap()
        var pathKnown = false
        for (r in routes) {
            val p = r.bind(path) ?: continue
            pathKnown = true
            if (r.method == method && (best == null || r.literals > best.literals)) {
                best = r
                bestParams = p
            }
        }
        return when {
            best != null -> Match(best.handler, bestParams)
            pathKnown -> Match(null, emptyMap())
            else -> null
        }
    }
}

/** Segments of a path; leading, trailing and doubled slashes do not matter. */
internal fun splitPath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

internal fun decodeSegment(s: String): String = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

internal fun parseQuery(raw: String?): Map<String, String> {
    val m = LinkedHashMap<String, String>()
    if (raw.isNullOrEmpty()) return m
    for (pair in raw.split('&')) {
        if (pair.isEmpty()) continue
        val i = pair.indexOf('=')
        val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
        val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
        m.putIfAbsent(k, v)
    }
    return m
}

// ---- multipart/form-data ----

internal fun parseMultipart(body: ByteArray, contentType: String): List<Part> {
    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
        ?: bad("multipart body without boundary")
    val delim = "--$boundary".toByteArray(ISO_8859_1)
    val nextDelim = "\r\n--$boundary".toByteArray(ISO_8859_1)
    val headerEnd = "\r\n\r\n".toByteArray(ISO_8859_1)
    val parts = ArrayList<Part>()
    var pos = indexOf(body, delim, 0)
    if (pos < 0) bad("Malformed multipart body")
    pos += delim.size
    while (pos + 1 < body.size && !(body[pos] == '-'.code.toByte() && body[pos + 1] == '-'.code.toByte())) {
        if (body[pos] == '\r'.code.toByte() && body[pos + 1] == '\n'.code.toByte()) pos += 2
        val hEnd = indexOf(body, headerEnd, pos)
        if (hEnd < 0) bad("Malformed multipart part")
        val headers = String(body, pos, hEnd - pos, UTF_8).split("\r\n").mapNotNull { line ->
            val i = line.indexOf(':')
            if (i < 0) null else line.substring(0, i).trim().lowercase() to line.substring(i + 1).trim()
        }.toMap()
        val start = hEnd + headerEnd.size
        val end = indexOf(body, nextDelim, start)
        if (end < 0) bad("Unterminated multipart part")
        val disposition = headers["content-disposition"] ?: ""
        // Only quoted parameter values are read here, whereas RFC 7578 parsers also take an
        // unquoted name token, which leaves the name empty in this stub. The leading (^|;) anchor
        // keeps the name pattern from matching inside filename=. A filename* parameter is never
        // read.
        val name = Regex("(?:^|;)\\s*name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: ""
        val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        parts += Part(name, fileName, headers["content-type"], body.copyOfRange(start, end))
        pos = end + nextDelim.size
    }
    return parts
}

private fun indexOf(hay: ByteArray, needle: ByteArray, from: Int): Int {
    val last = hay.size - needle.size
    var i = from
    outer@ while (i <= last) {
        for (j in needle.indices) if (hay[i + j] != needle[j]) { i++; continue@outer }
        return i
    }
    return -1
}

// ---- paging ----

internal class Page<T>(val items: List<T>, val count: Int, val pageNo: Int, val maxPage: Int) {
    /** count, page_no, max_page (max_page = number of pages). */
    fun meta(): LinkedHashMap<String, Any?> = linkedMapOf("count" to count, "page_no" to pageNo, "max_page" to maxPage)
}

internal fun <T> List<T>.page(pageNo: Int, pageSize: Int): Page<T> {
    val from = minOf((pageNo - 1).toLong() * pageSize, size.toLong()).toInt()
    val to = minOf(from + pageSize, size)
    return Page(subList(from, to).toList(), size, pageNo, (size + pageSize - 1) / pageSize)
}

internal fun <T> List<T>.page(r: Req, defaultSize: Int = 10): Page<T> = page(r.pageNo(), r.pageSize(defaultSize))

// ---- time ----

private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
private val OFFSET_NO_COLON = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

/** UTC with millis and a literal Z, as the app parses created_at, updatedAt and expiry. */
internal fun iso(ms: Long): String = ISO.format(Instant.ofEpochMilli(ms))

internal fun dayOf(ms: Long): LocalDate = Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC).toLocalDate()

/** ISO instants, offsets with or without colon (the app sends "+0100"), or a plain date. */
internal fun parseTime(s: String?): Long? {
    if (s.isNullOrBlank()) return null
    val t = s.trim()
    return runCatching { Instant.parse(t).toEpochMilli() }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(t).toInstant().toEpochMilli() }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(t, OFFSET_NO_COLON).toInstant().toEpochMilli() }.getOrNull()
        ?: parseDay(t)?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()
}

/** A yyyy-MM-dd date (or the date part of a timestamp). */
internal fun parseDay(s: String?): LocalDate? =
    if (s == null || s.length < 10) null else runCatching { LocalDate.parse(s.trim().substring(0, 10)) }.getOrNull()
