/*
 * Shows the user's favourite activities in a swipe-to-refresh list and turns row actions into
 * navigation calls on the host or into an update request. The injected RoutineViewModel supplies
 * the data: allFavoritesActivities fills listOfActivities and the icon query fills listOfIcon, and
 * ItemFavoriteAdapter holds both lists by reference. Row clicks store the chosen activity or post
 * in the activity-scoped UserActionViewModel before calling NavigationInterface. A delete sends an
 * update request, and the row is removed only when updatePlannedActivityResponse reports 0.
 */
package com.quavevik.howApp.ui.primer.favorites

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.UpdateActivityModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants

import dagger.android.support.DaggerFragment

import javax.inject.Inject

class FavoritesActivityFragment : DaggerFragment(),
    ItemFavoriteAdapter.OnItemCallbacks {



    lateinit var listener: NavigationInterface

    lateinit var itemFavoriteAdapter: ItemFavoriteAdapter
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place rather than
     * reassigned.
     */
    var listOfActivities = mutableListOf<ActivityModel>()
    val listOfActivityForRoutine = mutableListOf<ActivityModel>()
    val listOfIcon = mutableListOf<IconData>()

    @Inject
    lateinit var routineViewModel: RoutineViewModel
    /**
     * Not injected: it is fetched in onCreateView from the hosting activity's ViewModel store, so
     * it is shared with other screens of that activity.
     */
    lateinit var userActionViewModel: UserActionViewModel
    var routineId: String? = null
    /**
     * Holds the one row that is waiting for the answer to a delete request, and null means none is
     * waiting; a second delete before the answer replaces the first.
     */
    private var pendingDeleteModel: ActivityModel? = null
    private var pendingDeletePosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws when no activity is attached, because the shared view model is scoped to it.
        activity?.let {
            userActionViewModel = ViewModelProviders.of(it).get(UserActionViewModel::class.java)
            return inflater.inflate(R.layout.fragment_favorite_activity, container, false)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        view?.apply {

            findViewById<TextView>(R.id.fragment_favorite_activity_close_text_view).setOnClickListener {
                activity?.apply {
                    onBackPressed()
                }
            }

            // getData and the icon observer below use itemFavoriteAdapter, which is assigned later
            // in this block; LiveData delivers nothing until the fragment is started, which
            // happens after onViewCreated returns.
            getData()
            findViewById<SwipeRefreshLayout>(R.id.fragment_favorite_activity_refresh_layout).setOnRefreshListener {
                getData()
                // The spinner is cleared at once, not when the data arrives.
                findViewById<SwipeRefreshLayout>(R.id.fragment_favorite_activity_refresh_layout).isRefreshing =
                    false
            }

            routineViewModel.getIconFromDb().observe(this@FavoritesActivityFragment, {
                // Icons are appended each time the query emits, not replaced.
                listOfIcon.addAll(it)
                itemFavoriteAdapter.notifyDataSetChanged()
            })

            itemFavoriteAdapter =
                ItemFavoriteAdapter(
                    this@FavoritesActivityFragment.context!!,
                    listOfActivities,
                    listOfIcon,
                    this@FavoritesActivityFragment
                )
            findViewById<RecyclerView>(R.id.fragment_favorite_activity_recycler_view).apply {
                layoutManager = LinearLayoutManager(this@FavoritesActivityFragment.context!!)
                adapter = itemFavoriteAdapter
                addItemDecoration(DividerItemDecoration(this@FavoritesActivityFragment.context!!, DividerItemDecoration.VERTICAL))
            }

            // Emissions that arrive while no delete is waiting are ignored. A code of 0 counts as
            // success and removes the stored row. Any other code shows a generic error toast. The
            // progress overlay shown in onContentDeleteClicked is hidden in both cases.
            routineViewModel.updatePlannedActivityResponse
                .observe(this@FavoritesActivityFragment, {
                    val activityModel = pendingDeleteModel
                    if (activityModel != null) {
                        pendingDeleteModel = null
                        if (it == 0) {
                            listOfActivities.remove(activityModel)
                            // Removal is by object, but the position saved at click time is the
                            // one notified: a click on row 2 removes that model and animates
                            // position 2 out.
                            itemFavoriteAdapter.notifyItemRemoved(pendingDeletePosition)

                        } else {
                            val toast =
                                Toast.makeText(requireActivity(), R.string.systemErrorMessage, Toast.LENGTH_SHORT)
                            toast.show()
                        }
                        requireView().findViewById<View>(R.id.fragment_favorite_activity_progress_bar_container).visibility =
                            View.GONE
                    }
                })

        }
    }

    /**
     * Asks the view model to load the favourites, then observes the result. A non-null list, even
     * an empty one, shows the RecyclerView and refills listOfActivities. A null result hides the
     * list and shows the no-data text. The loading spinner is hidden in both cases.
     */
    private fun getData() {
        routineViewModel.getAllFavorites()
        routineViewModel.allFavoritesActivities.observe(this, {
            if (it != null) {
                requireView().findViewById<RecyclerView>(R.id.fragment_favorite_activity_recycler_view).visibility =
                    View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.fragment_favorite_activity_data_progress_bar).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.fragment_favorite_activity_no_data_text_view).visibility =
                    View.GONE
                listOfActivities.clear()
                listOfActivities.addAll(it)
                itemFavoriteAdapter.notifyDataSetChanged()
            } else {
                requireView().findViewById<RecyclerView>(R.id.fragment_favorite_activity_recycler_view).visibility =
                    View.GONE
                requireView().findViewById<ProgressBar>(R.id.fragment_favorite_activity_data_progress_bar).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.fragment_favorite_activity_no_data_text_view).visibility =
                    View.VISIBLE
            }


        })
    }

    /**
     * The date key falls back from plan_date to createdAt and then to updatedAt. If plan_date is
     * null and createdAt is set, createdAt is passed. If all three are null, the listener receives
     * null.
     */
    override fun onContentClicked(activityModel: ActivityModel, routineId: String) {
        userActionViewModel.setActivityToEdit(activityModel)
        var orderKey = activityModel.plan_date
        if (orderKey == null){
            orderKey = activityModel.createdAt
        }
        if (orderKey == null){
            orderKey = activityModel.updatedAt
        }
        listener.onRoutineActivityClicked(activityModel.activityId, routineId,orderKey)
    }

    /**
     * Uses the same date fallback as onContentClicked but passes no activity id; the next screen
     * gets the activity from userActionViewModel.
     */
    override fun onContentEditClicked(activityModel: ActivityModel, routineId: String) {
        userActionViewModel.setActivityToEdit(activityModel)
        Log.i("sdlkfjsl",activityModel.toString())
        var orderKey = activityModel.plan_date
        if (orderKey == null){
            orderKey = activityModel.createdAt
            if (orderKey == null){
                orderKey = activityModel.updatedAt
            }
        }
        listener.onRoutineActivityEditClicked(routineId,orderKey)
    }

    /**
     * Nothing is removed here. The method shows the progress overlay, records the row, and sends
     * an UpdateActivityModel copied from the row's fields, with a literal false as the only value
     * not taken from the model. The token comes from the default shared preferences and is null
     * when none is saved.
     */
    override fun onContentDeleteClicked(activityModel: ActivityModel, position: Int) {

        requireView().findViewById<View>(R.id.fragment_favorite_activity_progress_bar_container).visibility =
            View.VISIBLE

        val sharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(activity as Context?)
        val userToken = sharedPreferences.getString(Constants.ACCESS_TOKEN, null)
        pendingDeleteModel = activityModel
        pendingDeletePosition = position
        routineViewModel.updatePlannedActivity(

            UpdateActivityModel(
                userToken,
                activityModel.title,
                activityModel.purpose_of_activity,
                activityModel.multiple_steps,
                activityModel.multiple_items,
                activityModel.color_code,
                activityModel.icon,
                activityModel.routineId,
                activityModel.activityId,
                false,
                activityModel.done,
                activityModel.reminders,
                activityModel.plan_date,
                activityModel.post_id,
                activityModel.medias

            )

        )

    }

    /**
     * Copies the content fields into an AssignHowPostModel, with four middle fields left null, for
     * the reuse screen to read from the shared view model, then navigates with the same date
     * fallback.
     */
    override fun onReuseClicked(model: ActivityModel) {
        userActionViewModel.setPostModel(
            AssignHowPostModel(
                model.title,
                model.purpose_of_activity,
                model.multiple_steps,
                model.multiple_items,
                model.post_id,
                model.medias,
                null,
                null,
                null,
                null,
                model.color_code,
                model.icon
            )
        )
        var orderKey = model.plan_date
        if (orderKey == null){
            orderKey = model.createdAt
            if (orderKey == null){
                orderKey = model.updatedAt
            }
        }
        listener.onReuseActivityClicked(model.activityId, model.routineId.toString(), orderKey)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host does not implement NavigationInterface.
        listener = context as NavigationInterface
    }

    interface NavigationInterface {
        fun onRoutineActivityClicked(id: String, routineId: String?,calendar:String?)
        fun onRoutineActivityEditClicked(routineId: String?,calendar: String?)
        fun onReuseActivityClicked(id: String, routineId: String,calendar: String?)
    }

    companion object {
        fun newInstance(): FavoritesActivityFragment {
            return FavoritesActivityFragment()
        }
    }
}
