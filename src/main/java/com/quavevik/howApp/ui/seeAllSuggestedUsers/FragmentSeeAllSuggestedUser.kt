/*
 * Shows suggested users in a two-column grid. Once the view is created, the fragment wires the
 * back button, asks the view model to fetch suggestions and observes the result. Each emission
 * that has users merges them into suggestedContactsList without duplicates, hides the progress bar
 * and attaches a new adapter built from the emitted users. Closing a card removes that user from
 * the local list and attaches a new adapter built from that list. A user click is forwarded to the
 * host activity, which onAttach casts to NavigationInterface.
 */
package com.quavevik.howApp.ui.seeAllSuggestedUsers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.SuggestedContactsUser
import com.quavevik.howApp.ui.following.FollowingViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

/**
 * Passed to the adapter as its callback receiver, so close and user clicks on the cards come back
 * to this fragment.
 */
class FragmentSeeAllSuggestedUser : DaggerFragment(), ItemSuggestedParentsAdapter.OnItemCallbacks {

    companion object {
        fun newInstance() = FragmentSeeAllSuggestedUser()
    }

    @Inject
    lateinit var viewModel: SeeAllSuggestedUserViewModel

    @Inject
    lateinit var followingViewModel: FollowingViewModel

    /**
     * Assigned in onAttach, so it is ready before any card click can reach onUserItemClicked.
     */
    lateinit var listener: NavigationInterface

    /**
     * Collects users across emissions and is the list that onCloseClicked removes from; duplicates
     * are judged by the equals of SuggestedContactsUser.
     */
    private val suggestedContactsList = mutableListOf<SuggestedContactsUser>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_see_all_suggested_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    /**
     * Assigned only by an emission with non-null users or by onCloseClicked.
     */
    lateinit var adapter : ItemSuggestedParentsAdapter
    private fun initialize(){
        requireView().findViewById<ImageView>(R.id.fragment_see_all_suggested_user_back_image_view)
            .setOnClickListener {
                this.lifecycleActivity?.onBackPressed()
            }

        // The observer below is registered right after the fetch request.
        viewModel.getSuggestedContacts()
        viewModel.getListOfSuggestedContacts().observe(this, Observer {
            // An emission with null users changes nothing, so the progress bar stays visible.
            if (it.extras.users != null) {
                for(user in it.extras.users){
                    if(!suggestedContactsList.contains(user)) {
                        suggestedContactsList.add(user)
                    }
                }
                adapter = ItemSuggestedParentsAdapter(this.context!!, it.extras.users, this, this, followingViewModel)
                requireView().findViewById<ProgressBar>(R.id.fragment_see_all_suggested_user_progress_bar).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.fragment_see_all_suggested_user_recycler_view).layoutManager = GridLayoutManager(this.context, 2)
                requireView().findViewById<RecyclerView>(R.id.fragment_see_all_suggested_user_recycler_view).adapter = adapter
            }
        })

    }

    /**
     * Does nothing for a user not in suggestedContactsList; otherwise it removes that user and
     * swaps in a new adapter and grid layout manager built from the remaining list.
     */
    override fun onCloseClicked(model: SuggestedContactsUser) {
        if(suggestedContactsList.contains(model)){
            suggestedContactsList.remove(model)
            adapter = ItemSuggestedParentsAdapter(this.context!!, suggestedContactsList, this, this, followingViewModel)
            requireView().findViewById<RecyclerView>(R.id.fragment_see_all_suggested_user_recycler_view).layoutManager = GridLayoutManager(this.context, 2)
            requireView().findViewById<RecyclerView>(R.id.fragment_see_all_suggested_user_recycler_view).adapter = adapter
        }
    }

    override fun onUserItemClicked(userrId: String) {
        listener.onUserClicked(userrId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement NavigationInterface.
        listener = context as NavigationInterface
    }

    interface NavigationInterface {
        fun onUserClicked(userId: String)
    }

}
