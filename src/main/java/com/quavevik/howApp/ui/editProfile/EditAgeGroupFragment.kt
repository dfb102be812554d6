/*
 * Lets the user pick age groups in a three-column grid and saves the choice through
 * EditProfileViewModel. When the view is created, the groups held by the view model are turned
 * into keys with Constants.getAgeGroupKeys and copied into two lists. The adapter edits the first
 * list through the selection callbacks, and the second keeps the starting choice. Tapping save
 * shows a progress bar, registers a fresh observer on the age-filter result and only then sends
 * the request. A result of 1 stores the chosen values as JSON in default shared preferences, pops
 * the back stack and updates Mixpanel, while 0 shows an error toast.
 */
package com.quavevik.howApp.ui.editProfile

import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.EditPreferenceAgeFilter
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.register.ItemSortByAgeGroupAdapter
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

class EditAgeGroupFragment : DaggerFragment(), ItemSortByAgeGroupAdapter.ItemCallbacks {
    var mixPanelApi: MixpanelAPI? = null
    /**
     * Keys currently selected. The adapter receives this same list instance, and
     * onAgeGroupSelected, onAgeGroupUnSelected and initialize keep it free of duplicates.
     */
    val listOfSelectedAgeGroup = mutableListOf<String>()
    /**
     * Keys selected when the screen opened. It is filled once in initialize and only read
     * afterwards, to build the previous-group argument of the request.
     */
    val previousAgeGroup = mutableListOf<String>()

    @Inject
    lateinit var routineViewModel: RoutineViewModel

    @Inject
    lateinit var editProfileViewModel: EditProfileViewModel
    lateinit var ageGroupAdapter: ItemSortByAgeGroupAdapter
    /**
     * Cleared before the observer is registered and set just before the request is sent. This
     * makes the observer ignore the last value LiveData hands to a newly registered observer,
     * which belongs to an earlier save.
     */
    private var awaitingAgeFilterResult = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_sort_by_age_group, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        mixPanelApi = MixpanelAPI.getInstance(
            context,
            Constants.MIXPANEL_TOKEN
        )

        requireView().findViewById<ImageView>(R.id.view_sort_by_age_group_back_image_view)
            .setOnClickListener {
                lifecycleActivity?.supportFragmentManager?.popBackStack()
            }
        requireView().findViewById<TextView>(R.id.view_sort_by_age_group_next_text_view).text =
            resources.getText(R.string.save)
        requireView().findViewById<TextView>(R.id.view_sort_by_age_group_title_text_view).text =
            resources.getText(R.string.selectAgeGroupTitle)
        // Both lists are filled from the same source and skip repeats, so a value returned twice
        // by the view model gives one key in each list.
        editProfileViewModel.getListOfSelectedAgeGroup()
            .map {
                Constants.getAgeGroupKeys(it)
            }
            .forEach {
                if (it !in listOfSelectedAgeGroup) {
                    listOfSelectedAgeGroup.add(it)
                }
                if (it !in previousAgeGroup) {
                    previousAgeGroup.add(it)
                }
            }
        // Runs after the lists are filled, so the adapter is built with the current selection
        // already in place.
        setAdapter()
        requireView().findViewById<TextView>(R.id.view_sort_by_age_group_next_text_view)
            .setOnClickListener {
                requireView().findViewById<ProgressBar>(R.id.view_sort_by_age_group_back_progress_bar)
                    .visibility = View.VISIBLE

                val previousAgeGroupValue =
                    previousAgeGroup.map {
                        Constants.getAgeGroupValues(it)
                    }

                Log.i("agefgror", "$listOfSelectedAgeGroup,${listOfSelectedAgeGroup.map {
                    Constants.getAgeGroupValues(it)
                }} $previousAgeGroup")
                // Dropping earlier observers stops each extra tap on save from adding another
                // observer that would repeat the toast and the back-stack pop.
                editProfileViewModel.getProfileEditPreferenceAgeFilterSuccess()
                    .removeObservers(this)
                awaitingAgeFilterResult = false
                editProfileViewModel.getProfileEditPreferenceAgeFilterSuccess()
                    .observe(this, Observer {
                        // A value delivered while registering belongs to an earlier request.
                        if (!awaitingAgeFilterResult) return@Observer
                        // 1 means success and 0 means failure. Any other value changes nothing, so
                        // the progress bar stays visible.
                        when {
                            it == 1 -> {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.ageGroupSelected,
                                    Toast.LENGTH_SHORT
                                ).show()
                                requireView().findViewById<ProgressBar>(R.id.view_sort_by_age_group_back_progress_bar)
                                    .visibility = View.GONE
                                // Saves values, not keys, under SORT_ACTIVITY_BY_AGE_GROUP, and
                                // EditProfileRepository.getAgeGroup reads that key back as a list
                                // of strings. apply writes asynchronously, so a read right after
                                // may come from the in-memory copy.
                                PreferenceManager.getDefaultSharedPreferences(requireContext())
                                    .edit().let { edit ->
                                        edit.putString(
                                            Constants.SORT_ACTIVITY_BY_AGE_GROUP,
                                            Gson().toJson(listOfSelectedAgeGroup.map {
                                                Constants.getAgeGroupValues(it)
                                            })
                                        )
                                        edit.apply()
                                    }
                                lifecycleActivity?.supportFragmentManager?.popBackStack()
                                mixPanelApi?.identify(
                                    PreferenceManager.getDefaultSharedPreferences(
                                        lifecycleActivity
                                    ).getString(
                                        Constants.USER_ID,
                                        null
                                    )
                                )
                                // The age_group property comes from routineViewModel.getAge(), not
                                // from the list chosen on this screen.
                                mixPanelApi?.people?.set("age_group", routineViewModel.getAge())

                            }
                            it == 0 -> {
                                Toast.makeText(
                                    requireActivity(),
                                    R.string.systemErrorMessage,
                                    Toast.LENGTH_SHORT
                                ).show()
                                requireView().findViewById<ProgressBar>(R.id.view_sort_by_age_group_back_progress_bar)
                                    .visibility = View.GONE
                            }
                        }
                    })
                // Set after registration and before the call, so any result delivered for this
                // request passes the guard in the observer.
                awaitingAgeFilterResult = true
                // The access token is null if none is stored, and user_id falls back to an empty
                // string. The previous groups travel key to value (previousAgeGroupValue) and then
                // to a subscription key through getAgeGroupKeysToSubscribe.
                editProfileViewModel.editPreferenceAgeFilter(
                    EditPreferenceAgeFilter(
                        PreferenceManager.getDefaultSharedPreferences(
                            lifecycleActivity
                        ).getString(Constants.ACCESS_TOKEN, null),
                        listOfSelectedAgeGroup.map {
                            Constants.getAgeGroupValues(it)
                        },
                        user_id = PreferenceManager
                            .getDefaultSharedPreferences(lifecycleActivity)
                            .getString(Constants.USER_ID, "")
                    ),
                    previousAgeGroupValue.map {
                        Constants.getAgeGroupKeysToSubscribe(it)
                    }
                )

            }

    }

    /**
     * Shows every key of Constants.getAgeGroup in a three-column grid. The adapter gets the shared
     * selection list and this fragment as its ItemCallbacks.
     */
    private fun setAdapter() {
        ageGroupAdapter = ItemSortByAgeGroupAdapter(
            requireContext(),
            Constants.getAgeGroup.keys.toTypedArray(),
            listOfSelectedAgeGroup,
            this
        )
        requireView().findViewById<RecyclerView>(R.id.view_sort_by_age_group_recycler_view).apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
        }
        requireView().findViewById<RecyclerView>(R.id.view_sort_by_age_group_recycler_view).apply {
            adapter = ageGroupAdapter
        }
    }

    /**
     * Ignores a key that is already present, so tapping the same item twice still leaves one
     * entry.
     */
    override fun onAgeGroupSelected(selectedAgeGroup: String) {
        if (selectedAgeGroup !in listOfSelectedAgeGroup) {
            listOfSelectedAgeGroup.add(selectedAgeGroup)
        }
    }


    /**
     * remove drops only the first match, which is enough because the list never holds duplicates.
     */
    override fun onAgeGroupUnSelected(selectedAgeGroup: String) {
        listOfSelectedAgeGroup.remove(selectedAgeGroup)
    }

    companion object {
        fun newInstance(): EditAgeGroupFragment = EditAgeGroupFragment()
    }
}
