/*
 * Shows the user's purchased posts in a two-column grid, and when there are none, falls back to a
 * horizontal row of recommended posts. After the view is created, it wires up the click handlers
 * and both adapters over shared mutable lists, asks the view model for purchases, and observes two
 * LiveData responses. An empty purchase response triggers the recommended request, and that
 * observer then decides which list is visible. Item taps and resume events are forwarded to the
 * hosting activity, which must implement NavigationInterface.
 */
package com.quavevik.howApp.ui.coin

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.RecommendedPostLists
import com.quavevik.howApp.utils.Constants
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Implements both adapters' item callbacks, so each adapter reports taps back to this fragment.
 */
class PurchaseContentFragment : DaggerFragment(), ItemPaidStoriesAdapter.ItemCallback,
    ItemRecommendedContentAdapter.ItemRecommendedContentAdapterNavigationInterface {

    companion object {
        fun newInstance() = PurchaseContentFragment()
    }

    /**
     * Contract the host activity must fulfil; onAttach casts the context to it and throws
     * ClassCastException if the activity does not implement it.
     */
    interface NavigationInterface {
        fun fragmentOnResume()
        fun onPostClicked(postId: String, source: String)
        fun openPaidContentFragment()
    }

    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: NavigationInterface

    @Inject
    lateinit var purchaseContentViewModel: PurchaseContentViewModel

    /**
     * Bound to listOfPurchases in initialize; adapter1 is bound to listOfRecommendedContent the
     * same way.
     */
    lateinit var adapter: ItemPaidStoriesAdapter

    lateinit var adapter1: ItemRecommendedContentAdapter

    /**
     * The adapters hold these same list instances, so the observers clear and refill them in place
     * and then notify, rather than replacing them.
     */
    val listOfPurchases = mutableListOf<DiscoverPostList>()
    val listOfRecommendedContent = mutableListOf<RecommendedPostLists>()

    // Views of the inflated layout, looked up on each access
    private val fragmentPurchaseContentBackImageView: ImageView
        get() = view!!.findViewById(R.id.fragment_purchase_content_back_image_view)

    /**
     * Like every getter here, this uses view!!, so it throws NullPointerException if read before
     * onCreateView returns or after the view is destroyed.
     */
    private val fragmentPurchaseContentMorePaidStoriesView: View
        get() = view!!.findViewById(R.id.fragment_purchase_content_more_paid_stories_view)

    private val viewFloatingButtonTextView: TextView
        get() = view!!.findViewById(R.id.view_floating_button_text_view)

    private val fragmentPurchaseContentRecyclerView: RecyclerView
        get() = view!!.findViewById(R.id.fragment_purchase_content_recycler_view)

    private val fragmentPurchaseContentRecommendationRecyclerView: RecyclerView
        get() = view!!.findViewById(R.id.fragment_purchase_content_recommendation_recycler_view)

    private val fragmentPurchaseContentProgressBar: ProgressBar
        get() = view!!.findViewById(R.id.fragment_purchase_content_progress_bar_view)

    private val fragmentPurchaseContentEmptyView: RelativeLayout
        get() = view!!.findViewById(R.id.fragment_purchase_content_empty_view)


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_purchase_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initialize()
    }

    private fun initialize() {

        fragmentPurchaseContentBackImageView.setOnClickListener {
            lifecycleActivity?.onBackPressed()
        }

        fragmentPurchaseContentMorePaidStoriesView.setOnClickListener {
            listener.openPaidContentFragment()
        }

        viewFloatingButtonTextView.text = resources.getString(R.string.morePaidStories)

        // initialize runs from onViewCreated, when the fragment is attached, so context is
        // non-null here.
        adapter = ItemPaidStoriesAdapter(context!!, listOfPurchases, this)

        // The access token comes from default shared preferences; the !! throws if no ACCESS_TOKEN
        // is stored, so this screen needs a token before it opens.
        adapter1 = ItemRecommendedContentAdapter(context!!,
            PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                .getString(Constants.ACCESS_TOKEN, null)!!, listOfRecommendedContent, this)

        fragmentPurchaseContentRecyclerView.layoutManager = GridLayoutManager(context, 2)
        fragmentPurchaseContentRecyclerView.adapter = adapter

        fragmentPurchaseContentRecommendationRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        fragmentPurchaseContentRecommendationRecyclerView.adapter = adapter1


        // The request is made before the observers are registered; LiveData still hands its latest
        // value to an observer added afterwards once the lifecycle is active.
        purchaseContentViewModel.getPurchaseContent()

        purchaseContentViewModel.getPurchaseContentResponse.observe(this, Observer {
            // A null or empty result counts as no purchases; the progress bar stays visible in
            // that branch until the recommended observer hides it.
            if (it != null && it.isNotEmpty()) {
                Log.i("weouiwew", "this is not emtpy")
                listOfPurchases.clear()
                listOfPurchases.addAll(it)

                fragmentPurchaseContentProgressBar.visibility = View.GONE
                fragmentPurchaseContentEmptyView.visibility = View.GONE
                fragmentPurchaseContentRecyclerView.visibility = View.VISIBLE
                fragmentPurchaseContentRecommendationRecyclerView.visibility = View.GONE
                adapter.notifyDataSetChanged()
            } else {
                Log.i("weouiwew", "purchase content emptuy this is not emtpy")
                fragmentPurchaseContentEmptyView.visibility = View.VISIBLE
                // Chains the second request, so recommendations are fetched only after an empty
                // purchase response.
                purchaseContentViewModel.getRecommendedCoinsContent()
            }
        })

        purchaseContentViewModel.getRecommendedContentResponse.observe(this, Observer {
            if (it != null && it.isNotEmpty()) {
                Log.i("weouiwew", "trecommendate his is not emtpy")
                listOfRecommendedContent.clear()
                listOfRecommendedContent.addAll(it)
                fragmentPurchaseContentProgressBar.visibility = View.GONE
                fragmentPurchaseContentRecyclerView.visibility = View.GONE
                fragmentPurchaseContentRecommendationRecyclerView.visibility = View.VISIBLE
                adapter1.notifyDataSetChanged()
            } else {
                // With no purchases and no recommendations, only the empty view is left showing.
                fragmentPurchaseContentProgressBar.visibility = View.GONE
                fragmentPurchaseContentEmptyView.visibility = View.VISIBLE
                fragmentPurchaseContentRecyclerView.visibility = View.GONE
                fragmentPurchaseContentRecommendationRecyclerView.visibility = View.GONE
            }
        })

    }

    override fun onResume() {
        super.onResume()

        // Notifies the host on every resume, including when returning from a post opened from
        // here.
        listener.fragmentOnResume()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as NavigationInterface
    }

    override fun onItemClicked(post: DiscoverPostList) {
        Log.i("woeiuwoewewe", post._id.toString())
        // Passes PURCHASE_CONTENT_PAGE as the source, so the host can tell where the post was
        // opened from.
        listener.onPostClicked(post._id, Constants.PURCHASE_CONTENT_PAGE)
    }

    override fun onItemRecommendedPostClicked(post: RecommendedPostLists) {
        // Recommended items carry their id in post_id, whereas purchased items use _id.
        listener.onPostClicked(post.post_id, Constants.PURCHASE_CONTENT_PAGE)
    }
}
