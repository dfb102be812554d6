/*
 * Holds LiveData shared between parts of a create-activity screen: the tab to select, the activity
 * model, the media list and the quick-post media list. The setters post values, so callers on any
 * thread can publish, and observers read the same objects through the properties or the renamed
 * getters.
 */
package com.quavevik.howApp.ui.createActivity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.ForYouPostMultipleMedia
import com.quavevik.howApp.entity.MediaInfoModel

class ActivityDataObservable : ViewModel() {

    var tabToSelect = MutableLiveData<Int>()
    var activityData = MutableLiveData<CreateActivityModel>()
    var mediaData = MutableLiveData<List<MediaInfoModel>>()
    var quickPostMediaData = MutableLiveData<List<ForYouPostMultipleMedia>>()

    /**
     * The JvmName annotations give these getters JVM names that differ from the getters Kotlin
     * generates for the var properties, which would otherwise clash.
     */
    @JvmName("tabToSelectOf") fun getTabToSelect() = tabToSelect
    @JvmName("activityDataOf") fun getActivityData() = activityData
    @JvmName("mediaDataOf") fun getMediaData() = mediaData
    @JvmName("quickPostMediaDataOf") fun getQuickPostMediaData() = quickPostMediaData


    fun setActivityData(data: CreateActivityModel) {
        activityData.postValue(data)
    }

    fun setTab(position: Int) {
        tabToSelect.postValue(position)
    }

    fun setMediaData(data: List<MediaInfoModel>) {
        mediaData.postValue(data)
    }

    /*
    * Quick Post Data
    * */

    fun setQuickPostMediaData(data: List<ForYouPostMultipleMedia>) {
        quickPostMediaData.postValue(data)
    }


}
