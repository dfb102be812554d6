// Stand-in for the app's backend (the HowApp server, which cannot be had): routines and the
// activities planned in them, favourites, the calendar, lesson plans (shelves), children with
// their done activities, and today's recommendation.
package backend

import java.time.LocalDate

internal fun Router.planRoutes() {
    // ---- routines and planned activities ----
    post("/routines") {
        val u = member()
        val r = Routine(s.newId(), u.id, need("routine_name").trim(), s.now())
        s.routines[r.id] = r
        ok(obj("routine" to s.routineJson(r)), "Routine created")
    }
    // All routines of the user, each with its activities (only those of plan_date when given).
    get("/routines") {
        val v = viewer()
        val date = q("plan_date")?.let { day(it, "plan_date") }
        ok(obj("routine" to s.routines.values.filter { it.ownerId == v.id }.map { s.routineJson(it, date) }))
    }
    put("/routine") {
        val u = member()
        val r = ownRoutine(u, need("routine_id"))
        r.name = need("name").trim()
        ok(obj("routine" to s.routineJson(r)), "Routine renamed")
    }
    delete("/deleteRoutine") {
        val u = member()
        val r = ownRoutine(u, need("routine_id"))
        s.routines.remove(r.id)
        s.activities.values.removeIf { it.routineId == r.id }
        ok(message = "Routine deleted")
    }
    post("/plan_activity") {
        val u = member()
        val r = ownRoutine(u, need("routine_id"))
        val a = PlannedActivity(s.newId(), r.id, s.now())
        val p = str("post_id")?.takeIf { it.isNotBlank() }?.let { s.post(it) }
        a.postId = p?.id
        a.title = str("title") ?: p?.title
        a.purpose = list("purpose_of_activity") ?: p?.purposeOfActivity?.toList() ?: emptyList()
        a.items = list("multiple_items") ?: p?.multipleItems?.toList() ?: emptyList()
        a.steps = list("multiple_steps") ?: p?.multipleSteps?.toList() ?: emptyList()
        a.medias = list("medias") ?: p?.let { post -> (listOf(post.media) + post.multipleMedia.map { it.media }).filter { it.isNotEmpty() }.distinct() } ?: emptyList()
        a.colorCode = str("color_code")
        a.iconId = iconId(str("icon_id"))
        a.reminders = list("reminders") ?: emptyList()
        a.planDate = str("plan_date")?.takeIf { it.isNotBlank() }?.let { day(it, "plan_date") }
        s.activities[a.id] = a
        ok(obj("activity" to activityJson(a)), "Activity planned")
    }
    put("/update_planned_activity") {
        val u = member()
        val a = ownActivity(u, need("activity_id"))
        str("routine_id")?.takeIf { it.isNotBlank() }?.let { a.routineId = ownRoutine(u, it).id }
        str("title")?.let { a.title = it }
        list("purpose_of_activity")?.let { a.purpose = it }
        list("multiple_items")?.let { a.items = it }
        list("multiple_steps")?.let { a.steps = it }
        str("color_code")?.let { a.colorCode = it }
        str("icon_id")?.let { a.iconId = iconId(it) }
        bool("favourite")?.let { a.favourite = it }
        bool("done")?.let { a.done = it }
        list("reminders")?.let { a.reminders = it }
        str("plan_date")?.let { a.planDate = if (it.isBlank()) null else day(it, "plan_date") }
        str("post_id")?.let { a.postId = if (it.isBlank()) null else s.post(it).id }
        list("medias")?.let { a.medias = it }
        a.updatedAt = s.now()
        ok(obj("routine" to s.routineJson(s.routines.getValue(a.routineId))), "Activity updated")
    }
    post("/removeActivityFromRoutine") {
        val u = member()
        val r = ownRoutine(u, need("routine_id"))
        val a = ownActivity(u, need("activity_id"))
        if (a.routineId != r.id) notFound("This activity is not in that routine")
        s.activities.remove(a.id)
        ok(message = "Activity removed")
    }
    get("/favourites") {
        val v = viewer()
        ok(obj("activity" to activitiesOf(v).filter { it.favourite }.map { activityJson(it) }))
    }
    // The user's own posts created in [start_date, end_date].
    post("/getCalendarPosts") {
        val u = viewer()
        val (start, end) = range()
        val list = s.visiblePosts().filter { it.authorId == u.id && dayOf(it.createdAt) in start..end }.reversed()
        ok(obj("data" to list.map { p ->
            obj(
                "_id" to p.id, "created_at" to iso(p.createdAt), "createdAt" to iso(p.createdAt),
                "medias" to listOf(p.media).filter { it.isNotEmpty() },
                "multiple_media" to p.multipleMedia.map { obj("_id" to it.id, "media" to it.media, "type" to it.type) },
                "title" to p.title, "type" to p.type, "color_code" to null, "done" to null, "favourite" to null,
                "icon_id" to null, "multiple_items" to p.multipleItems.toList(), "multiple_steps" to p.multipleSteps.toList(),
                "purpose_of_activity" to p.purposeOfActivity.toList(), "reminders" to emptyList<String>(),
                "plan_date" to null, "routine_id" to null
            )
        }))
    }
    // The user's activities planned in [start_date, end_date].
    post("/getCalendarPlans") {
        val u = viewer()
        val (start, end) = range()
        val list = activitiesOf(u).filter { a -> a.planDate?.let { LocalDate.parse(it) in start..end } == true }.sortedBy { it.planDate }
        ok(obj("data" to list.map { a ->
            val p = a.postId?.let { s.posts[it] }
            obj(
                "_id" to a.id, "created_at" to iso(a.createdAt), "createdAt" to iso(a.createdAt), "medias" to a.medias,
                "multiple_media" to (p?.multipleMedia ?: emptyList<MediaRef>()).map { obj("_id" to it.id, "media" to it.media, "type" to it.type) },
                "title" to a.title, "type" to p?.type, "color_code" to a.colorCode, "done" to a.done, "favourite" to a.favourite,
                "icon_id" to a.iconId, "multiple_items" to a.items, "multiple_steps" to a.steps,
                "purpose_of_activity" to a.purpose, "reminders" to a.reminders, "plan_date" to a.planDate, "routine_id" to a.routineId
            )
        }))
    }

    // ---- lesson plans ----
    get("/allLessons") {
        val v = viewer()
        val lessons = s.lessons.values.filter { it.ownerId == v.id }.map { l ->
            val posts = l.postIds.mapNotNull { s.visiblePost(it) }
            val rows = if (posts.isEmpty()) listOf(obj("_id" to l.id, "title" to l.title, "posts" to emptyLessonPost()))
            else posts.map { obj("_id" to l.id, "title" to l.title, "posts" to s.postJson(it, v)) }
            obj("rowId" to 0, "_id" to l.id, "lesson" to rows)
        }
        ok(obj("page_no" to 1, "max_page" to 1, "lessons" to lessons))
    }
    post("/createLesson") {
        val u = member()
        val l = Lesson(s.newId(), u.id, need("title").trim(), s.now())
        s.lessons[l.id] = l
        ok(obj("_id" to l.id, "title" to l.title), "Lesson plan created")
    }
    post("/editTitle") {
        val u = member()
        val l = ownLesson(u)
        l.title = need("title").trim()
        ok(obj("_id" to l.id, "title" to l.title), "Title changed", top = mapOf("title" to l.title))
    }
    delete("/deleteLesson") {
        val u = member()
        s.lessons.remove(ownLesson(u).id)
        ok(message = "Lesson plan deleted")
    }
    post("/addPostToLesson") {
        val u = member()
        val l = ownLesson(u)
        val p = s.post(need("post_id"))
        if (p.id !in l.postIds) l.postIds += p.id
        ok(obj("_id" to l.id, "posts" to l.postIds.toList()), "Post added to the lesson plan")
    }
    post("/removePostFromLesson") {
        val u = member()
        val l = ownLesson(u)
        val id = need("post_id")
        if (!l.postIds.remove(id)) notFound("This post is not in that lesson plan")
        ok(obj("_id" to l.id, "posts" to l.postIds.toList()), "Post removed from the lesson plan")
    }

    // ---- children ----
    get("/children") {
        val v = viewer()
        ok(obj("children" to s.children.values.filter { it.parentId == v.id }.map { childJson(it) }))
    }
    post("/registerChild") {
        val u = member()
        val c = Child(s.newId(), u.id, need("name").trim(), need("ageGroup").trim())
        s.children[c.id] = c
        ok(childJson(c), "Child added")
    }
    post("/child_update") {
        val u = member()
        val c = ownChild(u)
        c.name = need("name").trim()
        c.ageGroup = need("ageGroup").trim()
        ok(childJson(c), "Child updated")
    }
    delete("/child") {
        val u = member()
        s.children.remove(ownChild(u).id)
        ok(message = "Child deleted")
    }
    post("/mark_done_post") {
        val u = member()
        val c = ownChild(u)
        val p = s.post(need("post_id"))
        val done = c.done.firstOrNull { it.postId == p.id }
        if (done != null) done.doneAt = s.now() else c.done += ChildDone(s.newId(), p.id, s.now())
        ok(childJson(c), "Marked done")
    }
    // Up to 3 activities for the age group, the same all day (chosen by the date of date_time).
    get("/todayRecommendation") {
        val v = viewer()
        val date = q("date_time")?.let { parseDay(it) ?: bad("date_time is not a date") } ?: dayOf(s.now())
        val age = q("ageGroup")?.let(::ageKey)
        val picks = s.visiblePosts()
            .filter { it.learningActivity && !it.hostedEvent && (age == null || it.ageGroups.any { g -> ageKey(g) == age }) }
            .sortedBy { "$date/${it.id}".hashCode() }.take(3)
        ok(obj("posts" to s.postList(picks, v)))
    }
}

/** The posts object of an empty lesson plan's only row (every field null). */
private fun emptyLessonPost() = obj(
    "_id" to null, "claps_count" to null, "paid_content" to null, "type" to null, "title" to null, "media" to null,
    "multiple_media" to null, "is_clapped" to null, "your_clap_count" to null, "author" to null
)

private fun Req.ownRoutine(u: User, id: String): Routine =
    s.routines[id]?.takeIf { it.ownerId == u.id } ?: notFound("No such routine")

private fun Req.ownActivity(u: User, id: String): PlannedActivity =
    s.activities[id]?.takeIf { s.routines[it.routineId]?.ownerId == u.id } ?: notFound("No such activity")

private fun Req.activitiesOf(u: User): List<PlannedActivity> =
    s.activities.values.filter { s.routines[it.routineId]?.ownerId == u.id }

private fun Req.ownLesson(u: User): Lesson =
    s.lessons[need("lesson_id")]?.takeIf { it.ownerId == u.id } ?: notFound("No such lesson plan")

private fun Req.ownChild(u: User): Child =
    s.children[need("child_id")]?.takeIf { it.parentId == u.id } ?: notFound("No such child")

/** An icon of the catalogue (or none). */
private fun Req.iconId(id: String?): String? =
    id?.takeIf { it.isNotBlank() }?.also { i -> if (s.icons.none { it.id == i }) bad("Unknown icon_id $i") }

private fun day(s: String, name: String): String =
    runCatching { LocalDate.parse(s.trim()).toString() }.getOrNull() ?: bad("$name must be yyyy-MM-dd")

private fun Req.range(): Pair<LocalDate, LocalDate> {
    val from = LocalDate.parse(day(need("start_date"), "start_date"))
    val to = LocalDate.parse(day(need("end_date"), "end_date"))
    if (to < from) bad("end_date is before start_date")
    return from to to
}

private fun childJson(c: Child) = obj(
    "_id" to c.id, "name" to c.name, "age_group" to c.ageGroup,
    "posts" to c.done.map { obj("_id" to it.id, "post" to it.postId, "done_date" to iso(it.doneAt)) }
)
