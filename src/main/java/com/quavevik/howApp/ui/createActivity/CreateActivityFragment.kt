package com.quavevik.howApp.ui.createActivity

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.quavevik.howApp.R
import com.quavevik.howApp.adapters.GalleryImageViewPagerAdapter
import com.quavevik.howApp.adapters.ImageViewPagerAdapter
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.material.tabs.TabLayout
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class CreateActivityFragment : DaggerFragment(),
    AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface,
    ItemTagAdapter.OnItemTagCallbacks,
    ItemThemeAdapter.ItemCallbacks,
    ItemCategoryAdapter.ItemCallbacks,
    ItemStepAdapter.OnItemCallback,

    ItemMaterialAdapter.OnItemCallback,
    AddItemAdapter.OnItemCallbacks,
    AddMaterialAdapter.OnItemCallbacks{

    var preparingHour: Int = 0
    var preparingMinute: Int = 0
    var playingHour: Int = 0
    var playingMinute: Int = 0
    var totalPreparingTime: Int = 0
    var totalPlayingTime: Int = 0
    lateinit var viewPagerAdapter: GalleryImageViewPagerAdapter
    private lateinit var tabLayout: TabLayout.Tab
    lateinit var imageViewPagerAdapter: ImageViewPagerAdapter
    private var dots: Array<ImageView>? = null
    lateinit var exoplayer : SimpleExoPlayer
    var material: String? = null
    var steps: String? = null
    lateinit var itemsAdapter : ItemMaterialAdapter
    lateinit var  stepsAdapter : ItemStepAdapter
    var type : String? = null
    lateinit var ageSelectionAdapter : AgeSelectionAdapter
    lateinit var themeAdapter : ItemThemeAdapter
    lateinit var itemTagAdapter : ItemTagAdapter
    lateinit var addItemViewAdapter : AddItemAdapter
    lateinit var addMaterialViewAdapter : AddMaterialAdapter

    var onAddItemButtonClicked: Boolean = false
    var onAddMaterialButtonClicked: Boolean = false
    var isEditPost: Boolean = false
    var temporaryItemData: String? = null
    var temporaryMaterialData: String? = null
    var temporaryItemPosition: Int? = null
    var temporaryMaterialPosition: Int? = null


    var mixPanelApi: MixpanelAPI?=null

    var i =0
    var j =0
    private var dotscount = 5

    private var tab1: TabLayout.Tab? = null
    private var tab2: TabLayout.Tab? = null
    private var tab4: TabLayout.Tab? = null
    private var tab5: TabLayout.Tab? = null

    private var listOfSelectedAgeGroup: List<String> = ArrayList()
    var activityName: String? = null
    var description: String? = null
    var selectedCategories: ArrayList<String> = ArrayList()
    var listOfSelectedCategories: ArrayList<String> = ArrayList()
    var tag: ArrayList<String> = ArrayList()
    private var selectedTag: String? = null
    var selectedMediaUri: String? = null
    var listOfMedia : List<MediaInfoModel> = ArrayList()

    var selectedMultipleMediaUri : List<ForYouPostMultipleMedia> = ArrayList()
    var selectedPosition: Int = 0
    var media : MediaInfoModel? = null
    var activityModel: CreateActivityModel? = null
    /**
     * Must be assigned before any navigation callback fires; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: NavigationInterface

    lateinit var activityDataObservableViewModel: ActivityDataObservable
    private lateinit var selectedTab: MutableLiveData<String>

    /**
     * DaggerFragment injects these during attach, before onCreateView runs.
     */
    @Inject
    lateinit var createActivityViewModel: CreateActivityViewModel

    @Inject
    lateinit var routineViewModel: RoutineViewModel


    private var alertDialog: AlertDialog? = null
    var startMixPanel: Boolean = false


    var listOfSelectedTheme: List<String> = ArrayList()
    var selectedTheme: List<String> = ArrayList()
    var postId: String? = null

    val listOfSteps:List<String> = ArrayList()
    val listOfItems:List<String> = ArrayList()
    private val listOfStepsAddLayout:List<Int> = ArrayList()
    private val listOfMaterialAddLayout:List<Int> = ArrayList()

    var fromDraft = false
    var draftActivityId: Int? = null



    interface NavigationInterface {
        fun createActivityFragmentOnResume()

        fun onUploadPhotoClicked()

        fun onPreviewClicked()
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The fragment instance outlives its view on the back stack, so the tab choice is created
        // only once and kept when the view is rebuilt.
        if (!::selectedTab.isInitialized) {
            selectedTab = MutableLiveData()
            // postValue delivers on the main thread later, so observers see "tab1" after this call
            // returns, not during it.
            selectedTab.postValue("tab1")

        }

        // The view model is scoped to the hosting activity, so every fragment of that activity
        // shares the same ActivityDataObservable. With no attached activity this throws instead of
        // returning a null view.
        return activity?.let {
            activityDataObservableViewModel =
                ViewModelProviders.of(it).get(ActivityDataObservable::class.java)
            inflater.inflate(R.layout.fragment_create_activity, container, false)
        } ?: throw Exception("Invalid Activity")

    }

    /**
     * Runs on every view creation, including returns from the back stack, so initialize() must
     * tolerate being called more than once per instance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }


    companion object {

        /**
         * Builds the fragment with no arguments bundle, so all state starts from the field
         * defaults above.
         */
        fun newInstance(): CreateActivityFragment {
            return CreateActivityFragment()
        }

    }

}
