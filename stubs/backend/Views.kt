// Stand-in for the app's backend (the HowApp server, which cannot be had): how stored records are
// written as JSON, with the keys and JSON types the app's entity classes (Gson) expect.
package backend

internal typealias J = LinkedHashMap<String, Any?>

internal fun obj(vararg pairs: Pair<String, Any?>): J = linkedMapOf(*pairs)

/** {_id, name, image} with image null when unset (CommentFrom, SuggestedContactsUser, ...). */
internal fun Store.userCard(id: String): J {
    val u = users[id]
    return obj("_id" to id, "name" to (u?.name ?: "Deleted user"), "image" to u?.image)
}

/** {_id, name, image, is_followed}; [imageNonNull] for the models that declare image non-null. */
internal fun Store.userRow(id: String, viewer: User?, imageNonNull: Boolean = false): J {
    val m = userCard(id)
    if (imageNonNull) m["image"] = m["image"] ?: ""
    m["is_followed"] = isFollowing(viewer, id)
    return m
}

internal fun locationJson(l: Location) = obj(
    "country" to l.country, "address" to l.address, "address1" to l.address1, "address2" to l.address2,
    "state" to l.state, "city" to l.city, "zip_code" to l.zipCode
)

/**
 * The canonical post JSON (the union of the app's post models). [authorAsId] writes author as the
 * author's id (ForYouPostList, CreatePostExtras) instead of an object.
 */
internal fun Store.postJson(p: Post, viewer: User?, authorAsId: Boolean = false): J {
    val mine = clapOf(p.id, viewer?.id)?.count ?: 0
    val clappers = claps.filter { it.postId == p.id }.sortedByDescending { it.updatedAt }.map { it.userId }
    val followsAuthor = isFollowing(viewer, p.authorId)
    val planned = viewer != null && activities.values.any { a -> a.postId == p.id && routines[a.routineId]?.ownerId == viewer.id }
    return obj(
        "_id" to p.id,
        "type" to p.type,
        "title" to p.title,
        "description" to p.description,
        "category" to (p.categories.firstOrNull() ?: ""),
        "categories" to p.categories.toList(),
        "theme" to (p.themes.firstOrNull() ?: ""),
        "themes" to p.themes.toList(),
        "tags" to p.tags.toList(),
        "language" to p.language,
        "level" to p.level,
        "age_group" to p.ageGroups.toList(),
        "media" to p.media,
        "medias" to p.media,
        "multiple_media" to p.multipleMedia.map { obj("_id" to it.id, "media" to it.media, "type" to it.type) },
        "created_at" to iso(p.createdAt),
        "updated_at" to iso(p.updatedAt),
        "__v" to 0,
        "sortField" to p.createdAt,
        "claps_count" to clapsCount(p.id),
        "comments_count" to commentsCount(p.id),
        "bookmarks_count" to bookmarksCount(p.id),
        "is_clapped" to if (mine > 0) 1 else 0,
        "is_bookmarked" to if (isBookmarked(p.id, viewer?.id)) 1 else 0,
        "your_clap_count" to mine,
        "you_clap_count" to mine,
        "author" to if (authorAsId) p.authorId else userRow(p.authorId, viewer, imageNonNull = true),
        "paid_content" to p.paidContent,
        "coins" to p.coins,
        "printable_available" to p.printableAvailable,
        "printables" to p.printables,
        "playing_time" to p.playingTime,
        "prep_time" to p.prepTime,
        "materials_needed" to p.materialsNeeded,
        "steps" to p.steps,
        "multiple_items" to p.multipleItems.toList(),
        "multiple_steps" to p.multipleSteps.toList(),
        "purpose_of_activity" to p.purposeOfActivity.toList(),
        "is_quick_post" to p.quickPost,
        "learning_activity" to p.learningActivity,
        "planning_activity" to planned,
        "recommendation" to p.recommendation,
        "hosted_event" to p.hostedEvent,
        "location" to locationJson(p.location),
        "activity_location" to p.activityLocation,
        "event_address" to p.eventAddress,
        "event_amount" to obj("total" to p.eventAmount.total, "currency" to p.eventAmount.currency, "symbol" to p.eventAmount.symbol),
        "event_loc" to obj(
            "type" to "Point",
            "coordinates" to if (p.eventLatitude != null && p.eventLongitude != null) listOf(p.eventLongitude, p.eventLatitude) else emptyList()
        ),
        "users_notify" to emptyList<String>(),
        "flagged" to p.flagged.toList(),
        "soft_delete" to p.softDelete,
        "clap_users" to clappers.map { userRow(it, viewer) },
        "followers" to obj("_id" to p.authorId, "is_followed" to followsAuthor)
    )
}

internal fun Store.postList(list: List<Post>, viewer: User?, authorAsId: Boolean = false) = list.map { postJson(it, viewer, authorAsId) }

/** extras of a paged post list (DiscoverPostExtras, FeedPostExtras, LatestActivitiesExtras, ...). */
internal fun Store.postPage(page: Page<Post>, viewer: User?, name: String? = null, authorAsId: Boolean = false): J {
    val m = obj("name" to name)
    m.putAll(page.meta())
    m["posts"] = postList(page.items, viewer, authorAsId)
    return m
}

/** PostCommentsList of a comment. */
internal fun Store.commentJson(c: Comment, viewer: User?) = obj(
    "_id" to c.id,
    "post_id" to c.postId,
    "text" to c.text,
    "reply_count" to c.replies.size,
    "created_at" to iso(c.createdAt),
    "updated_at" to iso(c.updatedAt),
    "__v" to 0,
    "user" to userCard(c.userId),
    "is_clapped" to (viewer != null && viewer.id in c.likes),
    "comment_likes_users" to c.likes.toList(),
    "comment_reply_likes" to c.replies.filter { viewer != null && viewer.id in it.likes }.map { it.id },
    "image" to c.image
)

/** PostCommentsList of a reply (likes in comment_likes_users and, as the reply rows read them, comment_reply_likes). */
internal fun Store.replyJson(r: Reply, postId: String, viewer: User?) = obj(
    "_id" to r.id,
    "post_id" to postId,
    "comment_id" to r.commentId,
    "text" to r.text,
    "reply_count" to 0,
    "created_at" to iso(r.createdAt),
    "updated_at" to iso(r.createdAt),
    "__v" to 0,
    "user" to userCard(r.userId),
    "is_clapped" to (viewer != null && viewer.id in r.likes),
    "comment_likes_users" to r.likes.toList(),
    "comment_reply_likes" to r.likes.toList(),
    "image" to r.image
)

/** NotificationList. */
internal fun Store.noticeJson(n: Notice, recipient: User): J {
    val p = n.postId?.let { posts[it] }
    val sender = n.sender?.let { users[it] }
    return obj(
        "_id" to n.id,
        "multiple_media" to (p?.let { it.multipleMedia.size > 1 }),
        "claps_count" to p?.let { clapsCount(it.id).toLong() },
        "specific_id" to (n.commentId ?: n.postId ?: n.sender),
        "paid_content" to p?.paidContent,
        "sender" to n.sender,
        "body" to n.body,
        "title" to n.title,
        "post_id" to n.postId,
        "post_type" to p?.type,
        "user_image" to sender?.image,
        "user_name" to (sender?.name ?: "HowApp"),
        "post_title" to p?.title,
        "notification_type" to n.type,
        "comment_text" to n.commentText,
        "comment_id" to n.commentId,
        "created_at" to iso(n.createdAt),
        "is_seen" to (n.createdAt <= recipient.notificationLastSeen),
        "inviter" to n.inviter,
        "acceptor" to n.acceptor
    )
}

/** ActivityModel (activities of a routine). */
internal fun activityJson(a: PlannedActivity) = obj(
    "_id" to a.id,
    "title" to a.title,
    "icon_id" to a.iconId,
    "color_code" to a.colorCode,
    "purpose_of_activity" to a.purpose,
    "multiple_items" to a.items,
    "multiple_steps" to a.steps,
    "routine_id" to a.routineId,
    "reminders" to a.reminders,
    "done" to a.done,
    "favourite" to a.favourite,
    "createdAt" to iso(a.createdAt),
    "updatedAt" to iso(a.updatedAt),
    "medias" to a.medias,
    "plan_date" to a.planDate,
    "post_id" to a.postId
)

/** RoutineModel with its activities ([planDate] keeps only those planned that day). */
internal fun Store.routineJson(r: Routine, planDate: String? = null) = obj(
    "_id" to r.id,
    "name" to r.name,
    "created_by" to r.ownerId,
    "activity" to activities.values.filter { it.routineId == r.id && (planDate == null || it.planDate == planDate) }
        .sortedBy { it.createdAt }.map { activityJson(it) },
    "__v" to 0
)

internal fun namesJson(names: List<Name>) = names.map { obj("_id" to it.id, "language" to it.language, "translation" to it.translation) }

internal fun categoryJson(c: Category) = obj(
    "how_app_category" to c.howApp, "_id" to c.id, "names" to namesJson(c.names), "thumbnail" to c.thumbnail, "__v" to 0
)

internal fun themeJson(t: Theme) = obj(
    "seasonal_theme" to t.seasonal, "_id" to t.id, "names" to namesJson(t.names), "__v" to 0,
    "created_at" to iso(t.createdAt), "updated_at" to iso(t.createdAt), "thumbnail" to t.thumbnail
)
