/*
 * Runs a search screen where the user either types free text or taps an age-range tile, then shows
 * matching posts in a two-column grid. Every entry path goes through SearchQuery, which fills the
 * search box, records an age code for a tile, hides the age section and calls fetchData. fetchData
 * picks a text or age-group search on the injected SearchViewModel. The query field and
 * selectedAgeGroup list are shared state that pull-to-refresh reuses. Result taps go to the host
 * through NavigationInterface.
 */
package com.quavevik.howApp.ui.search

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject
import com.quavevik.howApp.extensions.getLifecycleActivity

/**
 * The fragment is also the adapter's item callback target, so clicks in the result grid come back
 * here before they reach the host.
 */
class SearchFragment : DaggerFragment(), ItemSearchAdapter.OnItemCallbacks {

    var mixPanelApi: MixpanelAPI? = null

    /**
     * DaggerFragment injects this during onAttach, so it is usable from onViewCreated onward;
     * fetchData is the only place it is used here.
     */
    @Inject
    lateinit var searchViewModel: SearchViewModel

    lateinit var adapter: ItemSearchAdapter
    lateinit var listener: NavigationInterface
    /**
     * Holds the last free-text search: the editor action sets it to the typed text and each age
     * tile tap resets it to null. The refresh handler passes it to fetchData, so a pull-to-refresh
     * repeats whichever kind of search ran last.
     */
    var query: String? = null


    /**
     * Holds the letter codes of tapped age tiles. SearchQuery appends one per tile tap and only
     * the back-arrow handler clears the list, so tapping "Under 2", pressing Cancel, then tapping
     * "Age 4–5" sends both A and C.
     */
    val selectedAgeGroup = ArrayList<String>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired here because every handler looks up views through requireView(),
        // which needs the view that onCreateView returned.
        initiialize()
    }


    private fun initiialize() {
        mixPanelApi = MixpanelAPI.getInstance(context, Constants.MIXPANEL_TOKEN)
        requireView().findViewById<EditText>(R.id.fragment_search_edit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This fires on every text change, including the setText in SearchQuery, so a tile
                // tap also shows the close icon.
                requireView().findViewById<ImageView>(R.id.fragment_search_close_image_view).visibility = View.VISIBLE
            }

        })

        requireView().findViewById<EditText>(R.id.fragment_search_edit_text).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                // Only the keyboard's search action runs a query. True is returned for every
                // action, so the EditText's default IME handling is skipped and the keyboard is
                // hidden explicitly below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    query = v!!.text.toString()
                    // The text goes in as the named query argument so ageGroup stays null;
                    // SearchQuery then adds no age code and fetchData takes the text-search
                    // branch.
                    SearchQuery(query = v.text.toString())
                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view!!.windowToken, 0)
                }
                return true
            }
        })


        requireView().findViewById<ImageView>(R.id.fragment_search_close_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clearing only empties the box; results, focus and the age section stay as they
                // are, unlike the cancel and back handlers.
                requireView().findViewById<EditText>(R.id.fragment_search_edit_text).text.clear()
            }
        })


        // Cancel returns to the age-tile view but keeps selectedAgeGroup. The back-arrow handler
        // below has the same effect and also clears that list.
        requireView().findViewById<Button>(R.id.fragment_search_cancel_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                hideSoftKeyboard(getLifecycleActivity()!!)
                requireView().findViewById<Button>(R.id.fragment_search_cancel_button).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.fragment_search_close_image_view).visibility = View.GONE
                requireView().findViewById<EditText>(R.id.fragment_search_edit_text).isFocusable = false
                requireView().findViewById<EditText>(R.id.fragment_search_edit_text).text.clear()
                requireView().findViewById<ImageView>(R.id.fragment_search_back_image_view).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_age_section).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.fragment_search_recycler_view).visibility = View.GONE
            }
        })


        requireView().findViewById<ImageView>(R.id.fragment_search_back_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                hideSoftKeyboard(getLifecycleActivity()!!)
                requireView().findViewById<EditText>(R.id.fragment_search_edit_text).isFocusable = false
                requireView().findViewById<EditText>(R.id.fragment_search_edit_text).text.clear()
                requireView().findViewById<Button>(R.id.fragment_search_cancel_button).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.fragment_search_close_image_view).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.fragment_search_back_image_view).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_age_section).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.fragment_search_recycler_view).visibility = View.GONE
                selectedAgeGroup.clear()
            }

        })

        requireView().findViewById<EditText>(R.id.fragment_search_edit_text).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                // Setting focusable in touch mode also makes the view focusable again after
                // SearchQuery or the cancel and back handlers turned focus off. Returning false
                // lets the EditText still handle the touch and take focus.
                requireView().findViewById<EditText>(R.id.fragment_search_edit_text).isFocusableInTouchMode = true

                requireView().findViewById<Button>(R.id.fragment_search_cancel_button).visibility = View.VISIBLE
                return false
            }
        })

        // Each age tile passes its label text as the positional ageGroup argument, so
        // SearchQuery's mapping only matches if the layout text equals those string cases exactly.
        // Query is nulled first so a later refresh uses the age-group path.
        requireView().findViewById<FrameLayout>(R.id.frameLayout_under_2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               
                query = null
                SearchQuery(requireView().findViewById<TextView>(R.id.textView_under_2).text.toString())
            }

        })

        requireView().findViewById<FrameLayout>(R.id.frameLayout_age_2_3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               
                query = null
                SearchQuery(requireView().findViewById<TextView>(R.id.textView_age_2_3).text.toString())
            }

        })

        requireView().findViewById<FrameLayout>(R.id.frameLayout_age_4_5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               
                query = null
                SearchQuery(requireView().findViewById<TextView>(R.id.textView_age_4_5).text.toString())
            }

        })


        requireView().findViewById<FrameLayout>(R.id.frameLayout_age_6_7).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               
                query = null
                SearchQuery(requireView().findViewById<TextView>(R.id.textView_age_6_7).text.toString())
            }

        })


        requireView().findViewById<FrameLayout>(R.id.frameLayout_age_8_9).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               
                query = null
                SearchQuery(requireView().findViewById<TextView>(R.id.textView_age_8_9).text.toString())
            }

        })


        // This follows the same pattern as the tiles above; F is only added if this label reads
        // exactly "Age 10 +", including the space.
        requireView().findViewById<FrameLayout>(R.id.frameLayout_age_10).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
               
                query = null
                SearchQuery(requireView().findViewById<TextView>(R.id.textView_age_10).text.toString())
            }

        })




        requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_search_refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                fetchData(query)
                // The spinner is stopped as soon as fetchData returns, without waiting for the
                // view model to deliver anything.
                requireView().findViewById<SwipeRefreshLayout>(R.id.fragment_search_refresh).isRefreshing = false

            }

        })

    }

    private fun onButtonClick(view: View?) {
        requireView().findViewById<EditText>(R.id.fragment_search_edit_text).clearFocus()
        hideSoftKeyboard(getLifecycleActivity()!!)
        val button = view as Button
    }

    private fun viewState(view: View) {
        view.isSelected = false
    }

  

    /**
     * Tiles supply ageGroup with query null, and the search action supplies query with ageGroup
     * null. The box shows whichever is set, in colorPrimary. Inside, query is the parameter, which
     * shadows the field; for a tile it is null, so fetchData takes the age-group branch.
     */
    private fun SearchQuery(ageGroup: String? = null, query: String? = null) {
        requireView().findViewById<ImageView>(R.id.fragment_search_back_image_view).visibility = View.VISIBLE
        requireView().findViewById<EditText>(R.id.fragment_search_edit_text).isFocusable = false
        requireView().findViewById<EditText>(R.id.fragment_search_edit_text).setText(ageGroup ?: query)
        requireView().findViewById<EditText>(R.id.fragment_search_edit_text).setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
        // Maps the age label to its filter code
        when (ageGroup) {
            "Under 2" -> selectedAgeGroup.add("A")
            "Age 2–3"-> selectedAgeGroup.add("B")
            "Age 4–5"-> selectedAgeGroup.add("C")
            "Age 6–7"-> selectedAgeGroup.add("D")
            "Age 8–9"-> selectedAgeGroup.add("E")
            "Age 10 +"-> selectedAgeGroup.add("F")
        }
        requireView().findViewById<EditText>(R.id.fragment_search_edit_text).isFocusableInTouchMode = true
        requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_age_section).visibility = View.GONE
        // A label with no matching case adds no code but still triggers a fetch with the current
        // list. For "Age 6–7", D is appended before this call.
        fetchData(query)
    }

    private fun fetchData(query: String?) {


        // A non-null query wins even when age codes are selected, because the text branch passes
        // null for the age list. Text and age filters are therefore never sent together.
        if (query != null) {
            searchViewModel.fetchPostByAgeGroup(null, query)
        } else {
            searchViewModel.fetchPostByAgeGroup(selectedAgeGroup)
        }
        // The two-column layout manager and the same adapter instance are reassigned on every
        // fetch, replacing whatever the RecyclerView held before.
        requireView().findViewById<RecyclerView>(R.id.fragment_search_recycler_view).layoutManager = GridLayoutManager(context!!, 2)

        requireView().findViewById<RecyclerView>(R.id.fragment_search_recycler_view).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.fragment_search_recycler_view).visibility = View.VISIBLE

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement NavigationInterface; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = context as NavigationInterface
    }

    /**
     * The hosting context implements this, receiving post navigation and media playback requests
     * from the search results.
     */
    interface NavigationInterface {
        fun onPostClicked(postId: String, source: String)
        fun onSearchItemPlayClicked(mediaUri: Uri)
    }


    override fun onSearchItemClicked(postId: String, mediaType: String, model: DiscoverPostList) {

        // Only postId is forwarded, tagged with the source "search"; mediaType and model are not
        // used.
        listener.onPostClicked(postId, "search")
    }

    override fun onPlayButtonClicked(mediaUri: Uri) {
        // The media URI is passed to the host unchanged, and playback happens there.
        listener.onSearchItemPlayClicked(mediaUri)
    }
}
