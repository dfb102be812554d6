package com.quavevik.howApp.ui.profile

import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.LessonModel
import com.quavevik.howApp.entity.LessonPosts
import com.quavevik.howApp.entity.Lessons
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.postsFromFollowedUser.PostFromFollowedUserAdapter
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants
import dagger.android.support.DaggerFragment
import kotlinx.android.synthetic.main.fragment_profile.*
import javax.inject.Inject

class ProfileFragment : DaggerFragment() , LessonPlanAdapter.OnLessonPlanItemCallbacks,
    ProfileActivityAdapter.PostItemsCallbacks, DraftActivityAdapter.DraftItemCallbacks,
    PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener {

    private var activitiesLayoutManager: RecyclerView.LayoutManager? = null

    private var clapLayoutManager: RecyclerView.LayoutManager? = null

    lateinit var lessonPlanAdapter: LessonPlanAdapter

    private var otherProfile = false

    lateinit var postFromFollowedUserAdapter: PostFromFollowedUserAdapter

    lateinit var profileActivityAdapter: ProfileActivityAdapter

    val listOfActivities: MutableList<DiscoverPostList> = mutableListOf()

    private val listOfClapUserPost: MutableList<DiscoverPostList> = mutableListOf()

    private val listOfLessonPlan: MutableList<Lessons> = mutableListOf()

    @Inject
    lateinit var profileViewModel: ProfileViewModel

    lateinit var userActionViewModel: UserActionViewModel

    /**
     * Handles tab selection. "bookmark" shows the lesson plans, "share" shows the activities
     * from the server and, for the own profile, the drafts; any other type shows clapped posts.
     */
    fun onTabButtonClicked(type: String, userId: String?) {

        when(type){
            "bookmark"-> {
                fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                fragment_profile_draft_total_post_count_text_view.visibility = View.GONE
                fragment_profile_draft_recycler_view.visibility = View.GONE
                fragment_profile_shares_total_post_count_text_view.visibility = View.GONE
                fragment_profile_lesson_plan_view.visibility = View.VISIBLE
                fragment_profile_lesson_layout.visibility = View.VISIBLE
                fragment_profile_post_refresh.visibility = View.GONE
                fragment_profile_lesson_progress_bar.visibility = View.VISIBLE
                // The flag is set before the dialog opens so it is already true while
                // showLessonPlanDialog runs.
                view_create_lesson_plan_button.setOnClickListener {
                    fromLessonPage = true
                    showLessonPlanDialog()
                }
                // A stored access token is a precondition here: if none is saved, the !! throws
                // before the adapter is built.
                lessonPlanAdapter = LessonPlanAdapter(context!!, listOfLessonPlan, this, PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.ACCESS_TOKEN, null)!!)
                fragment_profile_lesson_recycler_view.layoutManager = GridLayoutManager(context!!, 2)
                fragment_profile_lesson_recycler_view.adapter = lessonPlanAdapter
                // The cache size is read before the request completes, so it matches the list from
                // the previous visit, or 0 on the first one.
                fragment_profile_lesson_recycler_view.setItemViewCacheSize(listOfLessonPlan.size)
                profileViewModel.getAllLesson()
                profileViewModel.getAllLessonResponse.observe(this,
                    Observer<LessonModel> { t: LessonModel ->
                        if(t.extras.lessons.isNotEmpty()){
                            fragment_profile_lesson_progress_bar.visibility = View.GONE
                            // A null _id on the first lesson means the server sent no real lesson;
                            // the branches below pick between the create prompt and a local
                            // placeholder shelf.
                            if(t.extras.lessons[0]._id != null){
                                fragment_profile_lesson_layout.visibility = View.VISIBLE

                                fragment_profile_lesson_recycler_view.visibility = View.VISIBLE

                                fragment_profile_create_lesson_layout.visibility = View.GONE
                                listOfLessonPlan.clear()
                                listOfLessonPlan.addAll(t.extras.lessons)
                                lessonPlanAdapter.notifyDataSetChanged()
                            } else{
                                fragment_profile_lesson_layout.visibility = View.VISIBLE
                                val sharedPref = PreferenceManager.getDefaultSharedPreferences(lifecycleActivity)
                                // REMOVE_FIRST_SHELF decides the fallback: when set, the
                                // create-lesson prompt replaces the grid; when unset, a single
                                // placeholder shelf is shown.
                                if(sharedPref.getBoolean(Constants.REMOVE_FIRST_SHELF, false)){
                                    Log.i("xcvxv", "tru shared")
                                    listOfLessonPlan.clear()
                                    lessonPlanAdapter.notifyDataSetChanged()
                                    fragment_profile_create_lesson_layout.visibility = View.VISIBLE
                                    fragment_profile_lesson_layout.visibility = View.GONE
                                } else{
                                    Log.i("xcvxv", "false shared")
                                    fragment_profile_create_lesson_layout.visibility = View.GONE
                                    fragment_profile_lesson_layout.visibility = View.VISIBLE
                                    fragment_profile_lesson_recycler_view.visibility = View.VISIBLE
                                    listOfLessonPlan.clear()
                                    // The placeholder shelf is built locally, titled from
                                    // R.string.myFirstShelf, with every LessonPosts field null, so
                                    // it carries no server data.
                                    listOfLessonPlan.add(Lessons(0, "", listOf(Lesson("", resources.getString(
                                                R.string.myFirstShelf
                                            ), LessonPosts(null, null, null, null, null, null, null, null, null, null))))
                                    )
                                    lessonPlanAdapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            // An empty lesson list shows the create-lesson prompt instead of the
                            // grid.
                            fragment_profile_lesson_layout.visibility = View.GONE
                            fragment_profile_create_lesson_layout.visibility = View.VISIBLE
                        }
                    })
            }
            "share"-> {
                fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                if(otherProfile){
                    fragment_profile_draft_total_post_count_text_view.visibility = View.GONE
                    fragment_profile_shares_total_post_count_text_view.visibility = View.GONE
                    fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                    fragment_profile_draft_recycler_view.visibility = View.GONE
                }
                fragment_profile_share_progress_bar.visibility = View.VISIBLE
                fragment_profile_share_no_data_text_view.visibility = View.GONE
                fragment_profile_shares_recycler_view.visibility = View.GONE
                fragment_profile_draft_total_post_count_text_view.visibility = View.VISIBLE
                fragment_profile_shares_total_post_count_text_view.visibility = View.VISIBLE
                fragment_profile_draft_recycler_view.visibility = View.VISIBLE
                fragment_profile_lesson_plan_view.visibility = View.GONE
                fragment_profile_post_refresh.visibility = View.VISIBLE
                fragment_profile_shares_recycler_view.layoutManager = activitiesLayoutManager
                fragment_profile_shares_recycler_view.adapter = profileActivityAdapter

                // The view model's list is emptied before requesting page 1, so this tab does not
                // start from another tab's posts.
                profileViewModel.listOfPosts.clear()
                profileViewModel.getProfileActivitiesDataFromServer(type, userId, 1, userActionViewModel, "ProfileFragment")
                // ProfileActivitiesObserver fills this list, so it is emptied before the observer
                // is attached.
                listOfActivities.clear()
                profileViewModel.listOfActivitiesData.observe(this, ProfileActivitiesObserver(this, userId))
                // Drafts exist only for the own profile, which is the case when userId is null.
                if(userId == null){
                    profileViewModel.activityFromDrafts.observe(this,
                        Observer<List<CreateActivityModel>> { t: List<CreateActivityModel>? ->
                            if (t != null) {
                                // Unlike the lesson tab, a missing token does not throw here; the
                                // default is passed on. The adapter and layout manager are rebuilt
                                // on every draft emission.
                                draftActivityAdapter = DraftActivityAdapter(context!!, this, t, PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.ACCESS_TOKEN, ""))
                                fragment_profile_draft_recycler_view.layoutManager = GridLayoutManager(context!!, 2)
                                fragment_profile_draft_recycler_view.adapter = draftActivityAdapter
                                // With no drafts, the count label is hidden rather than showing a
                                // zero.
                                if(t.isEmpty()){
                                    fragment_profile_draft_total_post_count_text_view.visibility = View.GONE
                                } else{
                                    fragment_profile_draft_total_post_count_text_view.visibility = View.VISIBLE
                                    // For example, with R.string.draft as "Draft" and 3 drafts,
                                    // the label reads "Draft(3)".
                                    fragment_profile_draft_total_post_count_text_view.text =
                                        "${resources.getString(R.string.draft)}(${t.size})"
                                    // Having drafts means the profile is not empty, so both
                                    // empty-state messages are hidden.
                                    fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                                    fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                                }
                            }
                        })
                }
            }
            else-> {
                // The progress bar shows and the list hides until the first clap result arrives.
                fragment_profile_share_progress_bar.visibility = View.VISIBLE
                fragment_profile_share_no_data_text_view.visibility = View.GONE
                fragment_profile_shares_recycler_view.visibility = View.GONE
                fragment_profile_lesson_plan_view.visibility = View.GONE
                fragment_profile_post_refresh.visibility = View.VISIBLE


                fragment_profile_draft_total_post_count_text_view.visibility = View.GONE
                fragment_profile_shares_total_post_count_text_view.visibility = View.GONE
                fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                fragment_profile_draft_recycler_view.visibility = View.GONE
                // The share and clap tabs use the same RecyclerView, so the layout manager and
                // adapter are swapped on each switch.
                fragment_profile_shares_recycler_view.layoutManager = clapLayoutManager
                fragment_profile_shares_recycler_view.adapter = postFromFollowedUserAdapter

                profileViewModel.listOfPosts.clear()
                profileViewModel.getProfileClapDataFromServer(type, userId, 1, userActionViewModel, "ProfileFragment")
                // Cleared so posts from an earlier visit to this tab are not mixed with the new
                // page 1.
                listOfClapUserPost.clear()

                profileViewModel.listOfClapUserData.observe(this,
                    Observer<List<DiscoverPostList>> { t: List<DiscoverPostList>? ->
                        if (t != null && t.isNotEmpty()) {
                            // contains() compares by equals, so entries already held are skipped
                            // and the existing order stays. Each later emission only appends posts
                            // not seen before.
                            for (data in t) {
                                if (!listOfClapUserPost.contains(data)) {
                                    listOfClapUserPost.add(data)
                                }
                            }

                            postFromFollowedUserAdapter.notifyDataSetChanged()
                            fragment_profile_shares_recycler_view.visibility = View.VISIBLE
                            fragment_profile_share_progress_bar.visibility = View.GONE
                            fragment_profile_share_no_clap_post_text_view.visibility = View.GONE
                            fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                        } else{
                            fragment_profile_shares_recycler_view.visibility = View.GONE
                            fragment_profile_share_progress_bar.visibility = View.GONE
                            fragment_profile_share_no_published_post_text_view.visibility = View.GONE
                            // The empty-state message appears only when the selected button is
                            // "following"; for any other type the area stays blank.
                            if(getSelectedButtonType() == "following")
                                fragment_profile_share_no_clap_post_text_view.visibility = View.VISIBLE
                        }
                    })
            }

        }
    }


}
