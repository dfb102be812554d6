/*
 * Holds many MutableLiveData channels, one per UI event or piece of shared data, and each has a
 * setter that writes straight into it. Code that holds this ViewModel observes a field, and other
 * code pushes changes through the matching setter. Every setter except setTotalMessageNotification
 * uses setValue, so callers must be on the main thread. setTotalMessageNotification uses postValue
 * and may be called from any thread.
 */
package com.quavevik.howApp.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quavevik.howApp.entity.ActivityAssignedToRoutineModel
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.AssignHowPostModel
import com.quavevik.howApp.entity.InstaTwitterConnectedModel
import com.quavevik.howApp.entity.Lesson
import com.quavevik.howApp.entity.LessonPosts
import com.quavevik.howApp.entity.NetworkState
import com.quavevik.howApp.entity.Shelf
import com.quavevik.howApp.entity.SnapAndShareData
import com.quavevik.howApp.entity.UserFollowed

class UserActionViewModel : ViewModel() {


    /**
     * A new observer receives the latest stored value when it attaches, so a flag set earlier is
     * delivered again to later observers. Setting an equal value still notifies.
     */
    val eventsDeleted = MutableLiveData<Boolean>()
    val postsDeleted = MutableLiveData<Boolean>()
    val eventsAdded = MutableLiveData<Boolean>()
    val postsAdded = MutableLiveData<Boolean>()
    val quickPostAdded = MutableLiveData<Boolean>()
    val postEdited = MutableLiveData<Boolean>()
    val quickPostEdited = MutableLiveData<Boolean>()
    val onPlanActivityUpdated = MutableLiveData<Boolean>()
    val postModel = MutableLiveData<AssignHowPostModel>()
    @JvmName("postModelOf") fun getPostModel() = postModel
    val activityShelfPostModel = MutableLiveData<LessonPosts>()
    val activityShelfNameUpdated = MutableLiveData<String>()
    val postMovedToAnotherShelf = MutableLiveData<Boolean>()
    val postRemovedFromShelf = MutableLiveData<Boolean>()
    val hideMenuContainer = MutableLiveData<Boolean>()
    val hasFollowedUser = MutableLiveData<Boolean>()
    val loadFeedContent = MutableLiveData<Boolean>()
    val notificationUpdated = MutableLiveData<Boolean>()
    val loadActivityToEdit = MutableLiveData<ActivityModel>()
    @JvmName("loadActivityToEditOf") fun getLoadActivityToEdit() = loadActivityToEdit
    val hasLessonPosts = MutableLiveData<List<Lesson>>()
    val scrollToTop = MutableLiveData<Boolean>()
    val activityAddedToShelf = MutableLiveData<Shelf>()
    val activityAssignedToRoutine = MutableLiveData<ActivityAssignedToRoutineModel>()
    val subscribed = MutableLiveData<Boolean>()
    val shelfDeleted = MutableLiveData<Boolean>()
    val networkState = MutableLiveData<NetworkState>()
    @JvmName("networkStateOf") fun getNetworkState() = networkState
    val otherUserProfile = MutableLiveData<NetworkState>()
    val userFollowed = MutableLiveData<UserFollowed>()
    val selectedMedia = MutableLiveData<String>()
    val instagramConnected = MutableLiveData<InstaTwitterConnectedModel>()
    val twitterConnected = MutableLiveData<InstaTwitterConnectedModel>()
    /**
     * These are var, so assigning a new MutableLiveData replaces the instance. Observers
     * registered on the old instance then stop receiving updates.
     */
    var adminMessageCountResponse = MutableLiveData<String>()
    var lessonPlanActivityChanged = MutableLiveData<Boolean>()
    var commentReplied = MutableLiveData<Boolean>()
    @JvmName("commentRepliedOf") fun getCommentReplied() = commentReplied
    var snapAndShareData = MutableLiveData<SnapAndShareData>()
    var followingCountExceed = MutableLiveData<Boolean>()
    var followingCountExceed50 = MutableLiveData<Boolean>()



    /**
     * setValue asserts the main thread and throws IllegalStateException on any other thread. It
     * notifies active observers synchronously before returning.
     */
    fun setEventsDeleted(isDeleted: Boolean) {
        eventsDeleted.value = isDeleted
    }

    fun setPostsDeleted(isDeleted: Boolean) {
        postsDeleted.value = isDeleted
    }


    fun setEventsAdded(isAdded: Boolean) {
        eventsAdded.value = isAdded
    }

    fun setPossAdded(isAdded: Boolean) {
        postsAdded.value = isAdded
    }

    fun setQuickPostAdded(isAdded: Boolean) {
        quickPostAdded.value = isAdded
    }

    fun setPostEdited(isEdited: Boolean) {
        postEdited.value = isEdited
    }

    fun setQuickPostEdited(isEdited: Boolean) {
        quickPostEdited.value = isEdited
    }

    fun setPlannedActivityUpdated(isUpdated: Boolean) {
        onPlanActivityUpdated.value = isUpdated
    }

    fun setPostModel(postModel: AssignHowPostModel) {
        this.postModel.value = postModel
    }

    fun setActivityShelfPostModel(pdm: LessonPosts) {
        this.activityShelfPostModel.value = pdm
    }

    fun setPostMovedToAnotherShelf(moved: Boolean) {
        this.postMovedToAnotherShelf.value = moved
    }

    fun setPostRemovedFromShelf(removed: Boolean) {
        this.postRemovedFromShelf.value = removed
    }

    fun setActivityShelfName(name: String) {
        this.activityShelfNameUpdated.value = name
    }

    /**
     * The argument is stored in hideMenuContainer unchanged, with no inversion.
     */
    fun setMenuContainerVisibility(isVisible: Boolean) {
        this.hideMenuContainer.value = isVisible
    }

    fun setFollowedUser(followed: Boolean) {
        this.hasFollowedUser.value = followed
    }

    fun setLoadFeedContent(load: Boolean) {
        this.loadFeedContent.value = load
    }

    fun setNotificationUpdated(updated: Boolean) {
        this.notificationUpdated.value = updated
    }

    fun setActivityToEdit(activityModel: ActivityModel) {
        this.loadActivityToEdit.value = activityModel
    }

    fun setPostsOnLesson(lessonPosts: List<Lesson>) {
        this.hasLessonPosts.value = lessonPosts
    }

    fun scrollRecyclerViewToTop(scroll: Boolean) {
        this.scrollToTop.value = scroll
    }

    fun setActivityAddedToShelf(lesson: Shelf) {
        this.activityAddedToShelf.value = lesson
    }

    /**
     * Accepts null, and null is stored and delivered to observers as is.
     */
    fun setActivityAssignedToRoutine(calendar: ActivityAssignedToRoutineModel?) {
        this.activityAssignedToRoutine.value = calendar
    }

    fun setSubscription(hasSubscribed: Boolean) {
        this.subscribed.value = hasSubscribed
    }

    fun setShelvesDeleted(deleted: Boolean) {
        this.shelfDeleted.value = deleted
    }

    fun setNetworkState(state: NetworkState) {
        this.networkState.value = state
    }

    fun setOtherUserProfile(otherProfile: NetworkState) {
        this.otherUserProfile.value = otherProfile
    }

    fun setUserFollowed(followed: UserFollowed) {
        this.userFollowed.value = followed
    }

    /**
     * A null media string is stored and delivered as is.
     */
    fun setSelectedMedia(media: String?) {
        this.selectedMedia.value = media
    }

    fun setInstagramConnected(connected: InstaTwitterConnectedModel) {
        this.instagramConnected.value = connected
    }
    fun setTwitterConected(connected: InstaTwitterConnectedModel) {
        this.twitterConnected.value = connected
    }

    /**
     * postValue may be called from any thread and delivers later on the main thread. If several
     * posts arrive before delivery, only the last value reaches observers, and null is allowed.
     */
    fun setTotalMessageNotification(count: String?) {
        adminMessageCountResponse.postValue(count)
    }

    fun setLessonPlanActivityChanged(changed: Boolean) {
        lessonPlanActivityChanged.value = changed
    }

    fun setCommentReplied(replied: Boolean) {
        commentReplied.value = replied
    }

    fun setSnapAndShare(data: SnapAndShareData) {
        snapAndShareData.value = data
    }

    fun setFollowingCountExceed(exceed: Boolean) {
        followingCountExceed.value = exceed
    }

    /**
     * This flag is separate from followingCountExceed; setting one leaves the other unchanged.
     */
    fun setFollowingCountExceed50(exceed: Boolean) {
        followingCountExceed50.value =exceed
    }

}
