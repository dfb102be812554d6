// Stand-in for the app's backend (the HowApp server, which cannot be had): conversations and
// messages between users, the support thread with HowApp ("admin" messages), notifications and
// their seen state, and an accepting stand-in for FCM's legacy POST /fcm/send (nothing relayed).
package backend

internal fun Router.messageRoutes() {
    // ---- user conversations ----
    get("/conversations") {
        val v = viewer()
        val list = s.conversations.values.filter { it.has(v.id) }.sortedByDescending { it.updatedAt }
        val page = list.page(this)
        val m = page.meta()
        // The app reads a missing list as "no conversations at all" (ItemConversationDataSource), so
        // it is left out only when there is also no thread with HowApp to show.
        val none = page.items.isEmpty() && s.adminThreads[v.id]?.messages.isNullOrEmpty()
        m["conversations"] = if (none) null else page.items.map { conversationJson(it, v) }
        ok(m)
    }
    // Newest first.
    get("/message") {
        val v = viewer()
        val other = s.activeUser(needQ("user_id"))
        val conv = s.conversationBetween(v.id, other.id)
        val list = s.messages.filter { it.conversationId == conv?.id }.reversed()
        val page = list.page(this, 5)
        val m = page.meta()
        m["messages"] = page.items.map {
            obj(
                "_id" to it.id, "from_howApp" to false,
                "from" to s.userRow(it.from, null, imageNonNull = true).apply { remove("is_followed") },
                "to" to s.userRow(it.to, null, imageNonNull = true).apply { remove("is_followed") },
                "message" to it.text, "created_at" to iso(it.createdAt), "updatedAt" to iso(it.createdAt)
            )
        }
        ok(m)
    }
    post("/message") {
        val u = member()
        val to = s.activeUser(need("user_id"))
        if (to.id == u.id) bad("You cannot message yourself")
        val text = need("message")
        val now = s.now()
        val conv = s.conversationBetween(u.id, to.id) ?: Conversation(s.newId(), u.id, to.id, now).also { s.conversations[it.id] = it }
        val msg = Message(s.newId(), conv.id, u.id, to.id, text, now)
        s.messages += msg
        conv.lastMessage = text
        conv.lastFrom = u.id
        conv.updatedAt = now
        conv.readBy.clear()
        conv.readBy += u.id
        ok(obj("_id" to msg.id, "conversation_id" to conv.id, "created_at" to iso(now)), "Message sent")
    }
    // Conversations with an unread last message, newer than the inbox was last seen.
    get("/message/count") {
        val v = viewer()
        val n = s.conversations.values.count { it.has(v.id) && v.id !in it.readBy && it.updatedAt > v.messageLastSeen }
        ok(obj("count" to n))
    }
    post("/update_message_status/{id}") {
        val v = member()
        val conv = s.conversations[path("id")]?.takeIf { it.has(v.id) } ?: notFound("No such conversation")
        conv.readBy += v.id
        ok(message = "Conversation marked read")
    }

    // ---- the support thread with HowApp ----
    get("/admin_conversations") {
        val v = viewer()
        val t = s.adminThreads[v.id]?.takeIf { it.messages.isNotEmpty() }
        val page = listOfNotNull(t).page(this)
        val m = page.meta()
        m["conversations"] = page.items.map {
            val last = it.messages.last()
            obj(
                "_id" to it.id, "message" to last.text, "from_howApp" to true, "from" to null, "to" to null,
                "created_at" to iso(it.createdAt), "updatedAt" to iso(last.createdAt), "clicked" to (it.unseen == 0)
            )
        }
        ok(m)
    }
    // Newest first.
    get("/adminmessages") {
        val v = viewer()
        val page = (s.adminThreads[v.id]?.messages ?: emptyList<AdminMessage>()).reversed().page(this)
        val m = page.meta()
        m["messages"] = page.items.map {
            obj(
                "_id" to it.id, "from_howApp" to it.fromHowApp, "from" to null, "to" to null,
                "message" to it.text, "created_at" to iso(it.createdAt), "updatedAt" to iso(it.createdAt)
            )
        }
        ok(m)
    }
    get("/adminMessages/count") {
        val v = viewer()
        ok(obj("count" to (s.adminThreads[v.id]?.unseen ?: 0)))
    }
    post("/adminMessages") {
        val u = member()
        val t = s.adminThread(u.id)
        val msg = AdminMessage(s.newId(), need("message"), false, s.now())
        t.messages += msg
        ok(obj("_id" to msg.id, "conversation_id" to t.id), "Message sent to HowApp")
    }
    post("/updateAdminMessageSeen/{id}") {
        val v = member()
        val t = s.adminThreads[v.id]?.takeIf { it.id == path("id") } ?: notFound("No such conversation")
        t.seenFromHowApp = t.messages.count { it.fromHowApp }
        ok(message = "Marked seen")
    }

    // ---- notifications ----
    // Newest first.
    get("/v3/notifications") {
        val v = viewer()
        val page = s.notifications.filter { it.recipient == v.id }.reversed().page(this, 5)
        val m = page.meta()
        m["notification"] = page.items.map { s.noticeJson(it, v) }
        ok(m)
    }
    get("/notification/count") {
        val v = viewer()
        ok(obj("count" to s.notifications.count { it.recipient == v.id && it.createdAt > v.notificationLastSeen }))
    }
    post("/update_user/{user_id}") {
        val v = viewer()
        if (path("user_id") != v.id) forbidden("You can only update your own counters")
        val payload = json.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject ?: bad("payload is required")
        payload.str("notification_last_seen")?.let { v.notificationLastSeen = parseTime(it) ?: bad("notification_last_seen is not a timestamp") }
        payload.str("message_last_seen")?.let { v.messageLastSeen = parseTime(it) ?: bad("message_last_seen is not a timestamp") }
        ok(obj(
            "notification_last_seen" to v.notificationLastSeen.takeIf { it > 0 }?.let(::iso),
            "message_last_seen" to v.messageLastSeen.takeIf { it > 0 }?.let(::iso)
        ), "Updated")
    }

    // ---- FCM legacy send (the app's ApiServiceInterface), recorded only ----
    post("/fcm/send") {
        // Any non-blank Authorization value is accepted here, while FCM's legacy endpoint answers
        // 401 when the server key in the "key=..." header is missing or not recognised; nothing is
        // delivered to a device either, the request is only appended to s.pushes.
        val auth = headers.getFirst("Authorization")?.takeIf { it.isNotBlank() } ?: throw ApiError(401, "Authorization header required")
        val notification = json.get("notification")?.takeIf { it.isJsonObject }?.asJsonObject
        s.pushes += Push(auth, str("to"), notification?.str("title"), notification?.str("body"), json.get("data")?.toString() ?: "{}", s.now())
        // The reply always carries a message_id, the current number of recorded pushes, whatever
        // "to" holds. FCM's legacy endpoint answers that way only for a topic; for device tokens
        // it answers with multicast_id, success, failure, canonical_ids and per-token results.
        ok(obj("message_id" to s.pushes.size), "Accepted", top = mapOf("message_id" to s.pushes.size))
    }
}

/** ConversationList: from = sender of the last message, to = the other participant. */
private fun Req.conversationJson(c: Conversation, v: User): J {
    val to = c.other(c.lastFrom)
    return obj(
        "_id" to c.id, "message" to c.lastMessage, "from_howApp" to false,
        "from" to s.userCard(c.lastFrom), "to" to s.userCard(to),
        "created_at" to iso(c.createdAt), "updatedAt" to iso(c.updatedAt), "clicked" to (v.id in c.readBy)
    )
}
