/*
 * Binds a paged feed of posts to card rows: PagedListAdapter diffs incoming pages with DIFF_UTILS,
 * onBindViewHolder fills each cached ItemRecommendedPostViewHolder with title, author, thumbnail,
 * clap and comment data, and taps are forwarded to the host through ItemClickCallbacks. Clap taps
 * change the row's model at once and are then reported. The adapter-wide isClapped flag lets the
 * host roll back one clap on the next bind. Video rows share the single exoPlayer passed in:
 * playVideo attaches it to one row's PlayerView, and the one listener kept in playerListener swaps
 * thumbnail and player as playback states arrive. Only row zero can show the banner ad and the
 * paid-post border.
 */
package com.quavevik.howApp.ui.dashboard

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.ui.bookMark.BookMarkViewModel
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import de.hdodenhof.circleimageview.CircleImageView
import timber.log.Timber

/**
 * Two posts count as the same item when their post_id values match; the log line runs only when
 * they differ.
 */
val DIFF_UTILS = object : DiffUtil.ItemCallback<RecommendedPostLists>() {
    override fun areItemsTheSame(
        oldItem: RecommendedPostLists,
        newItem: RecommendedPostLists
    ): Boolean {
        if(oldItem.post_id!= newItem.post_id){
            Log.i("weuoiwuuwui",oldItem.hashCode().toString() + " "+newItem.hashCode().toString())
        }
        return oldItem.post_id == newItem.post_id
    }

    // Contents count as unchanged when follow state, the user's own clap count and the total clap
    // count all match. An edit to any other field, such as the title or comment count, does not
    // make the list rebind that row. The log runs only when one of the three differs.
    override fun areContentsTheSame(
        oldItem: RecommendedPostLists,
        newItem: RecommendedPostLists
    ): Boolean {
        if(oldItem.author?.is_followed != newItem.author?.is_followed||oldItem.your_clap_count != newItem.your_clap_count ||oldItem.claps_count != newItem.claps_count){
            Log.i("weueqiwqw",oldItem.author?.is_followed.toString() + " " + newItem.author?.is_followed.toString()
                + oldItem.your_clap_count.toString() + " " + newItem.your_clap_count.toString()
                + oldItem.claps_count.toString() + " " + newItem.claps_count.toString())
        }
        return oldItem.author?.is_followed == newItem.author?.is_followed &&
                oldItem.your_clap_count == newItem.your_clap_count &&
                oldItem.claps_count == newItem.claps_count
    }
}

/**
 * isGuest decides how clap taps are handled, isAmbassdor suppresses the ad, ownId hides the follow
 * button on the user's own posts, and accessToken is added to video addresses. A null exoPlayer
 * makes playVideo throw at its !! inside the try, so nothing plays.
 */
class ItemFeedPostAdapter(
    val context: Context,
    val progressBar: ProgressBar,
    val height: Int,
    val listener: ItemClickCallbacks,
    val bookMarkViewModel: BookMarkViewModel,
    private val isGuest : Boolean,
    val isAmbassdor:Boolean,
    val ownId:String?,
    val accessToken:String?,
    val exoPlayer: SimpleExoPlayer?
) : PagedListAdapter<RecommendedPostLists, ItemFeedPostAdapter.ItemRecommendedPostViewHolder>(
    DIFF_UTILS
) {

    private var clapCount:Int? = 0
    /**
     * This flag is shared by the adapter, not kept per row. handleClapClick sets it to true. After
     * a host call of setClapped(false), the next row to be bound takes back one clap, and that
     * bind resets the flag to null.
     */
    var isClapped:Boolean? = null
    var isFollowed: Boolean? = null
    @JvmName("setClappedOf") fun setClapped(value: Boolean?) { isClapped = value }
    @JvmName("setFollowedOf") fun setFollowed(value: Boolean?) { isFollowed = value }
    /**
     * Read only here, passed unchanged to onFeedPostClapClicked when a guest taps clap.
     */
    var yourClapCount:Int = 0
    /**
     * Position of a row whose video should start when that row is bound; this is in addition to
     * the autoplay on row zero.
     */
    var playVideo: Int? = null
    /**
     * The listener last added to the shared exoPlayer, kept so playVideo can remove it before
     * adding the next one.
     */
    private var playerListener: Player.EventListener? = null



    /**
     * Host side of every tap in a row; following, sending claps, navigation and hiding posts are
     * all left to the implementer.
     */
    interface ItemClickCallbacks {

        fun onClapClicked(
            model: RecommendedPostLists,
            itemPosition: Int,
            clapCount: String,
            yourClapCount: String
        )

        fun onClapResponseReceived(clapCount:String,yourClapCount: String,postId:String,model: RecommendedPostLists)

        /**
         * Called from the follow button with invert false and adapter "FeedAdapter", after the
         * button is already hidden.
         */
        fun onFollowClicked(
            itemPosition: Int,
            followId: String,
            invert: Boolean,
            adapter: String, followName: String
        )

        fun findFriendsClicked()
        fun onPostDetailsClicked(model: RecommendedPostLists)
        fun onFeedPostAuthorDetailsClicked(
            authorId: String,
            authorName: String
        )
        fun onAddToLessonPlanClicked(model: RecommendedPostLists)
        fun onAddToRoutineClicked(model: RecommendedPostLists)
        fun onViewCommentsClicked(model: RecommendedPostLists)
        /**
         * Called only for guests, with invert passed as the string "true".
         */
        fun onFeedPostClapClicked(model:RecommendedPostLists,position: Int,invert: String,yourTotalCount:Int)
        fun hideRecommendedPostClicked(model: RecommendedPostLists,position: Int)
        fun onClapsDetailsClicked(postId: String?)

    }

    // Return a new holder instance
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemRecommendedPostViewHolder {
        // Inflates with the parent's context, so the row takes the RecyclerView's theme.
        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the layout's params resolve.
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Inflate the custom layout
        val contactView: View =
            inflater.inflate(R.layout.item_feed_post, parent, false)
        // Return a new holder instance
        return ItemRecommendedPostViewHolder(
            contactView
        )
    }

    /**
     * Replaces the card's layout params with new MATCH_PARENT by WRAP_CONTENT RelativeLayout
     * params and then sets margins in pixels, so any params from the XML are dropped. view must be
     * a CardView or the cast throws. RelativeLayout.LayoutParams extends MarginLayoutParams, so
     * the check passes after the assignment. Example: 20, 20, 20, 20 gives 20 px on each side.
     */
    private fun setMargins(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val param = RelativeLayout.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
         val cardView = view as CardView
        cardView.clipToPadding = true
        cardView.layoutParams = param
        if (view.layoutParams is MarginLayoutParams) {
            val p: MarginLayoutParams = cardView.layoutParams as MarginLayoutParams
            p.setMargins(left, top, right, bottom)
            view.requestLayout()
        }
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: ItemRecommendedPostViewHolder, position: Int) {
        // Any bind means a page has arrived, so the loading indicator outside the list is hidden.
        progressBar.visibility = View.GONE
        // getItem returns null for placeholder rows not yet loaded; such rows skip all the filling
        // below and only get the claps details listener.
        val model = getItem(position)
if (model!=null) {
    // Row zero shows the ad unless the user is an ambassador. A paid post (coins above zero) there
    // gets 20 px card margins and the green-bordered background, and its paid title replaces the
    // recommendation title and hide button.
    if (position == 0) {
        if (!isAmbassdor) {
            holder.adView.visibility = View.VISIBLE
            val adRequest = AdRequest.Builder().build()
            holder.adView.loadAd(adRequest)
        } else {
            holder.adView.visibility = View.GONE
        }
        if (model.coins > 0) {
            holder.titleTextView.visibility = View.GONE
            holder.hideRecommendedPostImageView.visibility = View.GONE
            holder.paidTitleTextView.visibility = View.VISIBLE
            setMargins(holder.imageRootLayout, 20, 20, 20, 20)
            holder.rootLayout.setBackgroundResource(R.drawable.white_background_green_border_rounded_corner_20dp)
        } else {
            holder.rootLayout.background = null
            holder.paidTitleTextView.visibility = View.GONE
            setMargins(holder.imageRootLayout, 0, 0, 0, 0)
            // recommendation must be non-null, or the !! throws; non-recommended posts hide the
            // recommendation title and hide button.
            if (!model.recommendation!!) {
                holder.titleTextView.visibility = View.GONE
                holder.hideRecommendedPostImageView.visibility = View.GONE
            }
        }
    } else {
        // Other rows never show the ad or paid styling. Recommended posts show the title and hide
        // button with 20 px card margins. Because holders are recycled, each branch sets every
        // view it touches.
        holder.adView.visibility = View.GONE
        holder.paidTitleTextView.visibility = View.GONE
        holder.rootLayout.background = null
        setMargins(holder.imageRootLayout, 0, 0, 0, 0)
        if (!model.recommendation!!) {
            holder.titleTextView.visibility = View.GONE
            holder.hideRecommendedPostImageView.visibility = View.GONE
        } else {
            holder.titleTextView.visibility = View.VISIBLE
            holder.hideRecommendedPostImageView.visibility = View.VISIBLE
            setMargins(holder.imageRootLayout, 20, 20, 20, 20)
        }
    }
    Log.i(
        "xmcvnxmvx",
        model.title.toString() + " " + model.comments_count + " " + model.claps_count + " " + model.recommendation + "}"
    )
    // The media id used for both thumbnail and video is the first multiple_media entry when there
    // is one, else post_media, which may be null.
    val postMedia: String?
    postMedia = if (model.multiple_media.isNullOrEmpty()) {
        model.post_media
    } else {
        if (model.multiple_media.isNotEmpty()) {
            model.multiple_media[0].media
        } else {
            model.post_media
        }
    }
    if (model.printable_available) {
        holder.printableImageView.visibility = View.VISIBLE
    } else {
        holder.printableImageView.visibility = View.GONE
    }

    if (model.coins > 0) {
        holder.coinImageView.visibility = View.VISIBLE
    } else {
        holder.coinImageView.visibility = View.GONE
    }


    // Tapping the play indicator moves the shared player to this row and starts its video.
    holder.videoImageView.setOnClickListener {
        playVideo(
            holder.postImageView,
            holder.playerView,
            holder.playerProgressBar,
            model.post_id,
            postMedia,
            accessToken,
            position,
            holder.videoImageView
        )
    }
    // The row named by playVideo starts its video on bind. The indicator and thumbnail set right
    // after stay until the player listener reaches READY and shows the player.
    if (playVideo != null && playVideo == position && model.post_type == "VIDEO") {
        setThumbnail(holder.postImageView, postMedia)

        playVideo(
            holder.postImageView,
            holder.playerView,
            holder.playerProgressBar,
            model.post_id,
            postMedia,
            accessToken,
            position,
            holder.videoImageView
        )
        holder.videoImageView.visibility = View.VISIBLE
        holder.playerView.visibility = View.GONE
        holder.playerProgressBar.visibility = View.GONE
        holder.postImageView.visibility = View.VISIBLE


    }
    // Every video row starts in thumbnail state with the play indicator. Row zero also starts
    // playback on each bind, so a row that is both row zero and the playVideo row prepares the
    // player twice.
    if (model.post_type == "VIDEO") {
        setThumbnail(holder.postImageView, postMedia)
        holder.videoImageView.visibility = View.VISIBLE
        holder.playerView.visibility = View.GONE
        holder.playerProgressBar.visibility = View.GONE
        holder.postImageView.visibility = View.VISIBLE
        if (position == 0) playVideo(
            holder.postImageView,
            holder.playerView,
            holder.playerProgressBar,
            model.post_id,
            postMedia,
            accessToken,
            position,
            holder.videoImageView
        )
    } else {
        setThumbnail(holder.postImageView, postMedia)
        holder.videoImageView.visibility = View.GONE
        holder.playerView.visibility = View.GONE
        holder.playerProgressBar.visibility = View.GONE
        holder.postImageView.visibility = View.VISIBLE
    }
    // The icon shows whether the user has clapped at all; the number beside it is the user's own
    // count, not the total.
    if (model.your_clap_count == 0) {
        holder.clapIconImageView.setImageResource(R.drawable.ic_clapp_green_24)
    } else {
        holder.clapIconImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
    }
    clapCount = model.claps_count.toInt()
    holder.postNameTextView.text = model.title
    // Falls back to "HowApp" when the author or the author's name is missing; the follow check
    // below tests for that value.
    val name =
        if (model.author != null) (if (model.author.name.isNullOrEmpty()) "HowApp" else model.author.name) else "HowApp"
    holder.authorNameTextView.text = name
    holder.clapCountTextView.text = model.your_clap_count.toString()
    // The avatar comes from the thumbnail path with the image id as a segment; with no image the
    // launcher icon is shown.
    if (model.author != null && model.author.image != null) {
        val imageUri = Uri.Builder()
            .scheme("https")
            .authority("media-host.example")
            .appendPath("thumbnail")
            .appendPath(model.author.image)
            .build()
        Glide.with(context)
            .load(imageUri)
            .into(holder.authorImageView)
    } else {
        Glide.with(context)
            .load(R.mipmap.ic_launcher)
            .into(holder.authorImageView)
    }
    // && binds tighter than ||. A name other than the fallback implies an author, so the button
    // shows when the author id is not ownId and the author is not yet followed.
    if (name != "HowApp" && (model.author == null || model.author.get_id() != ownId && !model.author.is_followed)) {
        holder.followStateTextView.visibility = View.VISIBLE
    } else {
        holder.followStateTextView.visibility = View.GONE
    }
    // One-shot rollback after setClapped(false): one is subtracted from both the user's and the
    // total count on the model, and the row is redrawn. Example: your_clap_count 3 and claps_count
    // 12 become 2 and 11, and the icon stays outlined; from 1 the count drops to 0 and the plain
    // icon returns. Resetting the flag to null stops later binds from subtracting again.
    if (isClapped != null) {
        if (isClapped != true) {
            model.your_clap_count = model.your_clap_count - 1
            model.claps_count = model.claps_count - 1
            holder.clapCountTextView.text = (model.your_clap_count).toString()
            if (model.your_clap_count == 0) {
                holder.clapIconImageView.setImageResource(R.drawable.ic_clapp_green_24)
            } else {
                holder.clapIconImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
            }
            isClapped = null
        }
    }
    // Hides the button before the host answers, and only when the author has an id and a name and
    // is not yet followed.
    holder.followStateTextView.setOnClickListener {
        if (model?.author?.get_id() != null && !model.author.is_followed && model.author.name!=null) {
            holder.followStateTextView.visibility = View.GONE
            listener.onFollowClicked(
                position, model.author.get_id()!!, false,
                "FeedAdapter",model.author.name
            )
        }
    }
    if (model.comments_count > 0) {
        holder.commentsTextView.visibility = View.VISIBLE
        if (model.comments_count.toInt() == 0 || model.comments_count.toInt() == 1) {
            holder.commentsTextView.text = model.comments_count.toString()
        } else {
            holder.commentsTextView.text = model.comments_count.toString()
        }
    } else {
        holder.commentsTextView.visibility = View.GONE
    }


    // These listeners capture this bind's model and position; each rebind replaces them.
    holder.lessonPlanImageView.setOnClickListener{
        listener.onAddToLessonPlanClicked(model)
    }
    holder.routineImageView.setOnClickListener{
        listener.onAddToRoutineClicked(model)
    }
    holder.commentsTextView.setOnClickListener{
        listener.onViewCommentsClicked(model)
    }
    holder.commentsImageView.setOnClickListener{
        listener.onViewCommentsClicked(model)
    }


    holder.postImageView.setOnClickListener {
        listener.onPostDetailsClicked(model)
    }
    holder.postNameTextView.setOnClickListener {
        listener.onPostDetailsClicked(model)
    }
    holder.hideRecommendedPostImageView.setOnClickListener {
        listener.hideRecommendedPostClicked(model, position)
    }
    holder.authorDetailLayout.setOnClickListener{
        // Author details open only when both the id and the name are non-empty.
        if (model.author != null && !model.author.get_id().isNullOrEmpty()&& !model.author.name.isNullOrEmpty()) {
            listener.onFeedPostAuthorDetailsClicked(model.author.get_id()!!,model.author.name)
        }
    }

    holder.clapIconImageView.setOnClickListener{
        handleClapClick(it, position, model, holder)
    }


    // When is_clapped is 1 the total reads as the youAnd string, then the count, then the claps
    // string; otherwise it is the count and the claps string.
    if(model.is_clapped==1){
        holder.totalClapsCountTextView.text = context.resources.getString(R.string.youAnd)+" "+model.claps_count.toString()+" " + context.resources.getString(R.string.claps)
    }else{
        holder.totalClapsCountTextView.text = model.claps_count.toString() +" "+context.resources.getString(R.string.claps)
    }
    // Collects distinct avatar addresses of the users who clapped, in list order; empty images are
    // skipped and repeats are dropped by Uri equality.
    val imageUri:ArrayList<Uri?> = ArrayList<Uri?>()

    model.clap_users?.forEach {
        if(!it.clapUser_image.isNullOrEmpty()){
            val uri = getMediaUrl(it.clapUser_image)
            if(!imageUri.contains(uri))
                imageUri.add(uri)
        }
    }

    // All three avatar slots start hidden, so a recycled row keeps none from an earlier post.
    holder.postClappedImageView1.visibility = View.GONE
    holder.postClappedImageView2.visibility = View.GONE
    holder.postClappedImageView3.visibility = View.GONE



// At most three avatars are shown. Example: five clappers with four distinct images give
// insetCount 3; two images give 2, and the third slot stays hidden.
var insetCount = 3
val imageViews = arrayOf(holder.postClappedImageView1, holder.postClappedImageView2, holder.postClappedImageView3)

    if(imageUri.isNotEmpty())
    {
        if(imageUri.size>3)
        {
            insetCount= 3
        }
        else
        {
            insetCount= imageUri.size
        }

        for (i in 0 until insetCount) {
            Log.i("weiuqwqq", " ${model.clap_users?.size} ${insetCount} ${i}")
            if(imageUri.get(i)!=null){
                imageViews[i].visibility = View.VISIBLE
                // Avatars are circle-cropped and not written to Glide's disk cache; the memory
                // cache is still used.
                Glide.with(context)
                    .load(imageUri.get(i))
                    .centerCrop()
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(false)
                    .into(imageViews[i])
            }else{
                imageViews[i].visibility = View.GONE
            }
        }
    }
}

        // Set outside the null check, so a placeholder row also reports taps, with a null post id.
        holder.clapsDetailsView.setOnClickListener{
            listener.onClapsDetailsClicked(model?.post_id)
        }

    }

    /**
     * Guests only notify the host; the row does not change. Other users can clap up to 10 times
     * per post. Below that cap, both counts rise by one on the model, the row is redrawn and
     * onClapClicked gets the new values as strings. Example: your_clap_count 9 and claps_count 40
     * become 10 and 41, and the host gets "41" and "10". A further tap only shows the quota toast.
     */
    private fun handleClapClick(
        view: View,
        position: Int,
        model: RecommendedPostLists,
        holder: ItemRecommendedPostViewHolder
    ) {
        if(isGuest){
            listener.onFeedPostClapClicked(model,position,"true",yourClapCount)
        }else{
            if(model.your_clap_count<10) {
                // A true value leaves the bind-time rollback idle until the host sets the flag to
                // false.
                isClapped = true
                holder.clapIconImageView.setImageResource(R.drawable.ic_clapp_green_white_outline_24)
                model.your_clap_count = model.your_clap_count+1
                model.claps_count = model.claps_count+1
                holder.clapCountTextView.text = model.your_clap_count.toString()
                if(model.is_clapped==1){
                    holder.totalClapsCountTextView.text = context.resources.getString(R.string.youAnd)+" "+model.claps_count.toString()+" " + context.resources.getString(R.string.claps)
                }else{
                    holder.totalClapsCountTextView.text = model.claps_count.toString()+" " + context.resources.getString(R.string.claps)
                }
                listener.onClapClicked(model,position,model.claps_count.toString(),model.your_clap_count.toString())
            }else{
                Log.i("sdlkjfsl","greater than 10")
                Toast.makeText(context,R.string.clapQuotaReached, Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * A null media id shows the launcher icon. Otherwise the id is added as a path segment under
     * thumbnail, with Uri.Builder encoding it. Glide cancels an earlier load into the same view,
     * so a recycled row does not receive an older image.
     */
    private fun setThumbnail(imageView: ImageView, postMedia: String?) {
        if(postMedia == null){
            Glide.with(context)
                .load(R.mipmap.ic_launcher)
                .into(imageView)
        }else{
            val imageUri = Uri.Builder()
                .scheme("https")
                .authority("media-host.example")
                .appendPath("thumbnail")
                .appendPath(postMedia)
                .build()
            Log.i("weuiwpeqeq",postMedia+" "+imageUri)
            Glide.with(context)
                .load(imageUri)
                .into(imageView)
        }
    }

    fun hideAd(adView: AdView) {
        adView.visibility = View.GONE
    }

    /**
     * Public entry to playVideo that supplies the adapter's own accessToken.
     */
    fun setVideo(
        imageView: ImageView,
        playerView: PlayerView,
        progressBar: ProgressBar,
        postId: String,
        mediaId: String?,
        position: Int,
        videoIndicator: ImageView
    ) {
        playVideo(imageView, playerView, progressBar, postId, mediaId, accessToken, position, videoIndicator)

    }

    /**
     * Puts the row in thumbnail state, then points the shared player at this row. The video
     * address is the media path followed by the media id and post id, with the access token as a
     * query parameter.
     */
    private fun playVideo(
        imageView: ImageView,
        playerView: PlayerView,
        progressBar: ProgressBar,
        postId: String?,
        postMedia: String?,
        accessToken: String?,
        position: Int,
        videoImageView: ImageView
    ) {

        Log.i("weouowiewew","this is called "+position)
        setThumbnail(imageView,postMedia)


        // The thumbnail stays up until the player listener reports READY.
        playerView.visibility = View.GONE
        progressBar.visibility = View.GONE
        imageView.visibility = View.VISIBLE

        val videoUri = Uri.Builder()
            .scheme("https")
            .authority("media-host.example")
            .appendPath("media")
            .appendPath(postMedia)
            .appendPath(postId)
            .appendQueryParameter("access_token", accessToken)
            .build()

// Produces DataSource instances through which media data is loaded.
        val dataSourceFactory: DefaultHttpDataSourceFactory = DefaultHttpDataSourceFactory(
            "HowAppExoPlayer", null,
            DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS,
            DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, true
        )

        // The HTTP factory sends the HowAppExoPlayer user agent, uses the default timeouts and
        // follows redirects between http and https. DefaultDataSourceFactory wraps it so non-HTTP
        // URIs also load. ProgressiveMediaSource reads single-file media rather than adaptive
        // streams.
        val videoSource: MediaSource = ProgressiveMediaSource
            .Factory(
                DefaultDataSourceFactory(context,null,dataSourceFactory),
                DefaultExtractorsFactory()
            ).createMediaSource(videoUri)
        // With the controller off, the row shows no playback controls. RESIZE_MODE_FILL stretches
        // the video to the view and ignores its aspect ratio.
        playerView.player = exoPlayer
        playerView.useController = false
        playerView.controllerShowTimeoutMs = 0
        playerView.controllerHideOnTouch = true
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        try {
            // prepare replaces whatever the player was playing for another row.
            exoPlayer!!.prepare(videoSource)
            // The access token is left out of the logged address
            Log.i("weouowiewew","this is called "+position+" "+videoUri.buildUpon().clearQuery().build().toString())
            exoPlayer.playWhenReady = true
            // Plays muted and loops the single item.
            exoPlayer.volume = 0F
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
            // Removing the previous listener keeps exactly one listener on the player; otherwise
            // an earlier row's views would keep changing with this video.
            playerListener?.let { exoPlayer.removeListener(it) }
            exoPlayer.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    when (playbackState) {
                        // While buffering, the thumbnail and progress bar show and the play
                        // indicator is hidden.
                        Player.STATE_BUFFERING ->{
                            progressBar.visibility = View.VISIBLE
                            imageView.visibility = View.VISIBLE
                            videoImageView.visibility = View.GONE
                        }
                        // When playback ends, the thumbnail and play indicator return and the
                        // player view is hidden.
                        Player.STATE_ENDED -> {
                            progressBar.visibility = View.VISIBLE
                            imageView.visibility = View.VISIBLE
                            playerView.visibility = View.GONE
                            imageView.visibility = View.VISIBLE
                            videoImageView.visibility = View.VISIBLE
                        }
                        // Once frames are ready, the player view replaces the thumbnail, spinner
                        // and indicator.
                        Player.STATE_READY -> {
                            playerView.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            imageView.visibility = View.GONE
                            videoImageView.visibility = View.GONE
                        }
                        Player.STATE_IDLE -> {

                        }
                        else -> {
                        }
                    }
                }
            }.also { playerListener = it })
        }catch (e:Exception) {
            e.printStackTrace()
            Timber.i(" error while loading "+ Unit)
        }
    }


    /**
     * Returns null for a null or empty image, else the thumbnail address with the image id as a
     * path segment.
     */
    private fun getMediaUrl(
        userImage: String?
    ): Uri? {
        if (userImage.isNullOrEmpty()) return null
        val imageUri = Uri.Builder()
            .scheme("https")
            .authority("media-host.example")
            .appendPath("thumbnail")
            .appendPath(userImage)
            .build()
        Log.i("mediagr","")
        return imageUri
    }


    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    class ItemRecommendedPostViewHolder( val view: View) : RecyclerView.ViewHolder(view) {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        val postImageView = view.findViewById<ImageView>(R.id.item_recommended_post_image_view)
        /**
         * Each lookup runs once when a row is inflated; later binds of the recycled row reuse
         * these references. The three slots are filled in order with clapper avatars.
         */
        val postClappedImageView1 = view.findViewById<ImageView>(R.id.roundedImage0)
        val postClappedImageView2 = view.findViewById<ImageView>(R.id.roundedImage1)
        val postClappedImageView3 = view.findViewById<ImageView>(R.id.roundedImage2)
        val totalClapsCountTextView = view.findViewById<TextView>(R.id.textView1)
        val clapsDetailsView = view.findViewById<RelativeLayout>(R.id.item_recommended_post_claps_details_view)
        val postNameTextView =
            view.findViewById<TextView>(R.id.item_recommended_post_title_text_view)
        val clapCountTextView =
            view.findViewById<TextView>(R.id.item_recommended_post_clap_count_text_view)
        val clapIconImageView =
            view.findViewById<ImageView>(R.id.item_recommended_post_clap_icon)
        val authorImageView =
            view.findViewById<CircleImageView>(R.id.item_recommended_post_author_image_view)
        val authorNameTextView =
            view.findViewById<TextView>(R.id.item_recommended_post_author_name_text_view)
        val followStateTextView =
            view.findViewById<TextView>(R.id.item_recommended_post_author_follow_state_text_view)
        val commentsTextView =
            view.findViewById<TextView>(R.id.item_recommended_post_comments_text_view)
        val commentsImageView = view.findViewById<ImageView>(R.id.item_recommended_post_comments_icon)
        val lessonPlanImageView =
            view.findViewById<ImageView>(R.id.item_recommended_post_add_to_shelf_image_view)
        val routineImageView =
            view.findViewById<ImageView>(R.id.item_recommended_post_add_to_calendar_image_view)
        val titleTextView =
            view.findViewById<TextView>(R.id.item_recommended_title_text_view)
        val authorDetailLayout = view.findViewById<ConstraintLayout>(R.id.item_recommended_post_author_detail_layout)
        val hideRecommendedPostImageView =
            view.findViewById<ImageView>(R.id.item_recommended_hide_recommended_post_image_view)
        val videoImageView =
            view.findViewById<ImageView>(R.id.item_recommended_post_video_image_view)
        val playerView =
            view.findViewById<PlayerView>(R.id.item_recommended_post_player_view)
        val playerProgressBar =
            view.findViewById<ProgressBar>(R.id.item_recommended_post_player_progress_bar)
        val rootLayout = view.findViewById<ConstraintLayout>(R.id.item_recommended_root_layout)
        /**
         * Must be a CardView, since setMargins casts it.
         */
        val imageRootLayout = view.findViewById<CardView>(R.id.item_recommended_post_image_layout)
        val paidTitleTextView = view.findViewById<TextView>(R.id.item_recommended_paid_title_text_view)
        val printableImageView = view.findViewById<ImageView>(R.id.item_recommended_post_printable_image_view)
        val coinImageView = view.findViewById<ImageView>(R.id.item_recommended_post_coin_image_view)
        /**
         * Loaded only when the row is bound at position zero.
         */
        val adView = view.findViewById<AdView>(R.id.item_recommendation_ad_view)

    }

}
