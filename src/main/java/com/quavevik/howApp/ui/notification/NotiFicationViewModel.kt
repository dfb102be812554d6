/*
 * Connects the notification paging source to LiveData. getDataSource must run before itemPageList
 * is observed, because it replaces the empty placeholder with a LivePagedListBuilder result. The
 * result uses the repository's service and token and a page size of 5.
 */
package com.quavevik.howApp.ui.notification

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quavevik.howApp.entity.NotificationList
import com.quavevik.howApp.ui.main.UserActionViewModel

import javax.inject.Inject

class NotiFicationViewModel @Inject constructor(
    val app: Application,
    val notificationRepository: NotificationRepository
) :
    AndroidViewModel(app) {

    /**
     * Reassigned by getDataSource, so observers attached earlier keep watching the old, empty
     * instance.
     */
    var itemPageList: LiveData<PagedList<NotificationList>> = MutableLiveData()

    fun getDataSource(userActionViewModel: UserActionViewModel) {
        // The non-null assertion throws if the repository has no access token yet.
        val itemDataSource = ItemNotificationDataSourceFactory(
            notificationRepository.apiService,
            notificationRepository.accessToken!!,
            userActionViewModel
        )
        // A page size of 5 matches the 5 items the data source requests for each page.
        val pagedListConfig = PagedList
            .Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(5)
            .build()
        this.itemPageList = LivePagedListBuilder<Int, NotificationList>(
            itemDataSource,
            pagedListConfig
        ).build()
    }
}
