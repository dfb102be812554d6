/*
 * Shared helpers for the Robolectric screen tests: launchMain opens the home activity after
 * swapping Glide's web-image loader for one that never fetches. The BackendRule extensions put a
 * guest token or a follow straight into the test server and preferences. The RecyclerView and
 * Activity extensions lay a list out and pick a row by the text one of its views shows. Tests call
 * the seeding helpers before launchMain, since the activity reads that state as it starts.
 */
package com.quavevik.howApp.ui.dashboard

import android.app.Activity
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Follow
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import com.quavevik.howApp.BackendRule
import com.quavevik.howApp.R
import com.quavevik.howApp.settle
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.utils.Constants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A phone-sized screen (Robolectric's default leaves the feed no room below the suggestions). */
const val PHONE = "w411dp-h891dp"

/** The home screen as the app opens it after the splash (images from web hosts are not fetched: no outside calls). */
fun launchMain(): MainContainerActivity {
    // Registered on the application-wide Glide registry before the activity is built, so even the
    // first image request meets this loader.
    Glide.get(RuntimeEnvironment.getApplication()).registry.replace(GlideUrl::class.java, InputStream::class.java, NoWebImages)
    return Robolectric.buildActivity(MainContainerActivity::class.java).setup().get().also { settle() }
}

private object NoWebImages : ModelLoaderFactory<GlideUrl, InputStream>, ModelLoader<GlideUrl, InputStream> {
    override fun build(factory: MultiModelLoaderFactory) = this
    override fun teardown() {}
    /**
     * Null load data gives Glide nothing to fetch, so web images stay empty instead of reaching
     * the network.
     */
    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? = null
    override fun handles(model: GlideUrl) = true
}

/** A guest session on the device: a temporary token and no login type (what "skip" on the splash leaves). */
fun BackendRule.signInAsGuest() {
    val token = server.read { s -> s.issueToken(s.newUser("", "Guest").apply { guest = true }).value }
    // commit writes synchronously, so the token and the language code are stored before any
    // activity reads them.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString(Constants.ACCESS_TOKEN, token).putString(Constants.LANG_CODE, "en").commit()
}

fun BackendRule.follow(follower: String, followee: String) = server.read { it.follows += Follow(follower, followee, it.now()) }

/** Lays the list out on a tall screen and returns its row views. */
fun RecyclerView.rows(): List<View> {
    // Exact 1080 by 20000 pixel specs let the list attach every row that fits in 20000 pixels, not
    // just a screenful; rows below that never become children.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 20000)
    // childCount counts attached row views only, not the adapter's items.
    return (0 until childCount).map { getChildAt(it) }
}

/** The row of [list] (a RecyclerView id) whose [textId] view shows [text]. */
fun Activity.row(list: Int, textId: Int, text: String): View? =
    findViewById<RecyclerView>(list)?.rows()?.firstOrNull { it.findViewById<TextView>(textId)?.text?.toString() == text }

fun MainContainerActivity.feedRow(title: String) = row(R.id.fragment_dashboard_feed_post_recycler_view, R.id.item_recommended_post_title_text_view, title)

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

/** What a pull-to-refresh gesture does: calls the list's refresh listener. */
fun SwipeRefreshLayout.pull() =
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
