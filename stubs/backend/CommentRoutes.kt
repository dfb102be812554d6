// Stand-in for the app's backend (the HowApp server, which cannot be had): comments on posts,
// replies to comments, claps on both, clap users, and users suggested for @-tags.
package backend

internal fun Router.commentRoutes() {
    post("/comment") {
        val u = member()
        val p = s.post(need("post_id"))
        val (text, image) = textAndMedia()
        val c = Comment(s.newId(), p.id, u.id, text, image, s.now())
        s.comments[c.id] = c
        s.notify(p.authorId, u.id, "New Comment", "COMMENT", p.id, c.id, text)
        ok(s.commentJson(c, u), "Comment added")
    }
    // Newest first.
    get("/comment/{postId}") {
        val v = viewer()
        val p = s.post(path("postId"))
        val page = s.comments.values.filter { it.postId == p.id }.reversed().page(this, 5)
        val m = page.meta()
        m["comments"] = page.items.map { s.commentJson(it, v) }
        ok(m)
    }
    // All replies, oldest first, with their comment.
    get("/comment/details/reply") {
        val v = viewer()
        val c = comment(needQ("comment_id"))
        val m = obj("count" to c.replies.size, "page_no" to 1, "max_page" to 1)
        m["replies"] = c.replies.map { s.replyJson(it, c.postId, v) }
        m["comment"] = obj(
            "_id" to c.id,
            "comment_likes_users" to c.likes.toList(),
            "comment_user" to s.userCard(c.userId),
            "comment_text" to c.text,
            "comment_created_at" to iso(c.createdAt),
            "comment_id" to c.id,
            "is_clapped" to (v.id in c.likes)
        )
        ok(m)
    }
    post("/comment/reply") {
        val u = member()
        val c = comment(need("comment_id"))
        val (text, image) = textAndMedia()
        val r = Reply(s.newId(), c.id, u.id, text, image, s.now())
        c.replies += r
        c.updatedAt = s.now()
        s.notify(c.userId, u.id, "New Reply", "REPLIED", c.postId, c.id, text)
        ok(s.replyJson(r, c.postId, u), "Reply added")
    }
    post("/comment/delete") {
        val u = member()
        val c = comment(need("comment_id"))
        if (str("post_id") != null && str("post_id") != c.postId) notFound("This comment is not on that post")
        if (c.userId != u.id) forbidden("Only the author can delete this comment")
        s.comments.remove(c.id)
        ok(obj("comments_count" to s.commentsCount(c.postId)), "Comment deleted")
    }
    post("/comment/reply/delete") {
        val u = member()
        val (c, r) = reply()
        if (r.userId != u.id) forbidden("Only the author can delete this reply")
        c.replies.remove(r)
        ok(obj("reply_count" to c.replies.size), "Reply deleted")
    }
    post("/comment/update") {
        val u = member()
        val c = comment(need("comment_id"))
        if (u.id !in c.likes) {
            c.likes += u.id
            s.notify(c.userId, u.id, "New clap on comment", "COMMENT_CLAPPED", c.postId, c.id, c.text)
        }
        ok(obj("comment_likes_users" to c.likes.toList()), "Comment clapped")
    }
    post("/comment/removeclaps") {
        val u = member()
        val c = comment(need("comment_id"))
        c.likes.remove(u.id)
        ok(obj("comment_likes_users" to c.likes.toList()), "Clap removed")
    }
    post("/comment/reply/update") {
        val u = member()
        val (c, r) = reply()
        if (u.id !in r.likes) {
            r.likes += u.id
            s.notify(r.userId, u.id, "New clap on comment", "REPLY_CLAPPED", c.postId, c.id, r.text)
        }
        ok(obj("comment_likes_users" to r.likes.toList()), "Reply clapped")
    }
    post("/comment/reply/removeclaps") {
        val u = member()
        val (_, r) = reply()
        r.likes.remove(u.id)
        ok(obj("comment_likes_users" to r.likes.toList()), "Clap removed")
    }
    post("/comment/clap_users") {
        val v = viewer()
        clapUsers(comment(need("comment_id")).likes, v)
    }
    post("/comment/reply/clap_users") {
        val v = viewer()
        clapUsers(reply().second.likes, v)
    }
    // The post's author, commenters and repliers, then the people the viewer follows.
    get("/suggested_tag") {
        val v = viewer()
        val p = s.post(needQ("post_id"))
        val ids = LinkedHashSet<String>()
        ids += p.authorId
        s.comments.values.filter { it.postId == p.id }.forEach { c -> ids += c.userId; c.replies.forEach { ids += it.userId } }
        ids += s.followingIds(v.id)
        ids -= v.id
        ok(obj("users" to ids.filter { s.users[it]?.active == true }.map { s.userCard(it) }))
    }
}

private fun Req.comment(id: String): Comment =
    s.comments[id]?.takeIf { s.visiblePost(it.postId) != null } ?: notFound("No such comment")

private fun Req.reply(): Pair<Comment, Reply> {
    val c = comment(need("comment_id"))
    val id = need("reply_id")
    return c to (c.replies.firstOrNull { it.id == id } ?: notFound("No such reply"))
}

/** The text and the attached media key; at least one of them is required. */
private fun Req.textAndMedia(): Pair<String, String?> {
    val text = (str("text") ?: "").trim()
    val image = str("media")?.takeIf { it.isNotBlank() }
    if (image != null && image !in s.media) bad("Unknown media id $image")
    if (text.isEmpty() && image == null) bad("text or media is required")
    return text to image
}

private fun Req.clapUsers(ids: List<String>, v: User): Resp {
    val rows = ids.filter { s.users[it]?.deleted == false }.map { s.userRow(it, v) }
    return ok(obj("count" to rows.size, "users" to rows))
}
