package com.quavevik.howApp.ui.createActivity

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.ui.seeAllMedia.ItemCategoryAdapter
import com.quavevik.howApp.ui.seeAllMedia.ItemThemeAdapter
import com.quavevik.howApp.ui.share.AgeSelectionAdapter
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.mixpanel.android.mpmetrics.MixpanelAPI
import dagger.android.support.DaggerFragment
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class CreateActivityFragment : DaggerFragment(), AgeSelectionAdapter.AgeSelectionAdapterNavigationInterface,
    ItemTagAdapter.OnItemTagCallbacks, ItemThemeAdapter.ItemCallbacks,
    ItemCategoryAdapter.ItemCallbacks, ItemStepAdapter.OnItemCallback,
    ItemMaterialAdapter.OnItemCallback, AddItemAdapter.OnItemCallbacks,
    AddMaterialAdapter.OnItemCallbacks {

    lateinit var itemsAdapter: ItemMaterialAdapter
    lateinit var addItemViewAdapter: AddItemAdapter
    lateinit var addMaterialViewAdapter: AddMaterialAdapter
    lateinit var stepsAdapter: ItemStepAdapter

    private var onAddItemButtonClicked = false
    private var onAddMaterialButtonClicked = false
    private var startMixPanel = false
    private var temporaryItemData: String? = null
    private var temporaryItemPosition: Int? = null
    private var temporaryMaterialData: String? = null
    private var temporaryMaterialPosition: Int? = null
    private val listOfSteps = mutableListOf<String>()
    private val listOfItems = mutableListOf<String>()
    private val listOfStepsAddLayout = mutableListOf<Int>()
    private val listOfMaterialAddLayout = mutableListOf<Int>()
    private var mixPanelApi: MixpanelAPI? = null
    override fun onItemAdded(item: String, position: Int) {
        onAddItemButtonClicked = false
        listOfSteps.add(item)
        stepsAdapter.notifyDataSetChanged()
        // position must be a valid index into listOfStepsAddLayout or removeAt throws; the text is
        // appended to listOfSteps first, so it is kept even then.
        listOfStepsAddLayout.removeAt(position)
        addItemViewAdapter.notifyDataSetChanged()
        // Throws if the fragment is no longer attached to an activity.
        hideSoftKeyboard(lifecycleActivity!!)
    }

    override fun onViewDeleted(position: Int) {
        onAddItemButtonClicked = false
        listOfStepsAddLayout.removeAt(position)
        addItemViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    override fun onItemViewContentChanged(item: String?, position: Int) {
        // The flag is only raised here, never lowered, so clearing the text leaves it true until
        // the input row is added or deleted.
        if (!item.isNullOrEmpty()) {
            onAddItemButtonClicked= true
        }
        // Stored even when null or empty, so these fields always hold the latest edit of the row
        // at that position.
        temporaryItemData = item
        temporaryItemPosition = position
    }

    override fun onMaterialViewAdded(item: String, position: Int) {
        onAddMaterialButtonClicked  = false
        listOfItems.add(item)
        itemsAdapter.notifyDataSetChanged()
        // Same rule as for steps: position must index listOfMaterialAddLayout, and the material is
        // already in listOfItems before the removal.
        listOfMaterialAddLayout.removeAt(position)
        addMaterialViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    override fun onMaterialViewDeleted(position: Int) {
        onAddMaterialButtonClicked = false
        listOfMaterialAddLayout.removeAt(position)
        addMaterialViewAdapter.notifyDataSetChanged()
        hideSoftKeyboard(lifecycleActivity!!)
    }

    override fun onMaterialViewContentChanged(item: String?, position: Int) {
        if (!item.isNullOrEmpty()) {
            onAddMaterialButtonClicked = true
        }
        temporaryMaterialData = item
        temporaryMaterialPosition = position
    }

   // Sends the "content added" analytics event once per fragment instance
   private fun startContentAddedEvent() {

       if(!startMixPanel) {
           try{
               val props = JSONObject()
               val updatedData = getUpdatedActivityData()
               props.put("type", "advanced_post")
               props.put("title", updatedData.title)
               props.put("purpose", updatedData.description)
               props.put("steps", updatedData.steps)
               props.put("materials", updatedData.material)
               props.put("difficulty", updatedData.difficultLevel)
               props.put("prep_time", updatedData.preparationTime)
               props.put("play_time", updatedData.playingTime)
               props.put("categories", updatedData.categories)
               // A null age_group puts null, which JSONObject treats as removing the key, so the
               // event has no age_groups field.
               props.put("age_groups", updatedData.age_group?.map { Constants.getAgeGroupValues(it) })
               props.put("seasonal_theme", updatedData.themes)
               props.put("tags", updatedData.tags)
               Log.i("xmcmxv", props.toString() + " " + Constants.ADDED_CONTENT)
               mixPanelApi?.track(Constants.ADDED_CONTENT, props)
               // Set only after a successful track, so a JSONException leaves the flag false and
               // the next call tries again.
               startMixPanel = true
           }  catch (e: JSONException) {
               Timber.i("Unable to create JSON object")
           }

       }
    }

    fun startMixPanel(type: String) {
        try {
            val propertyDetailsJSONObj = JSONObject()
            propertyDetailsJSONObj.put("type", type)
            Log.i("xmcmxv", propertyDetailsJSONObj.toString() + " " + Constants.ADVANCED_POST_CLOSED)
            // With mixPanelApi still null, nothing is tracked and no error is raised.
            mixPanelApi?.track(Constants.ADVANCED_POST_CLOSED , propertyDetailsJSONObj)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }

    companion object {
        fun newInstance(): CreateActivityFragment =
            CreateActivityFragment()
    }

    interface NavigationInterface {
        fun createActivityFragmentOnResume()
        fun onPreviewClicked()
        fun onUploadPhotoClicked()
    }
}
