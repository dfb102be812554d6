/*
 * Builds a new ItemNotificationDataSource with the same service, token and view model each time
 * the paging library asks for one.
 */
package com.quavevik.howApp.ui.notification

import androidx.paging.DataSource

import com.quavevik.howApp.entity.NotificationList
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemNotificationDataSourceFactory(
    val apiService: ApiService,
    val accessToken: String,
    val userActionViewModel: UserActionViewModel
) :
    DataSource.Factory<Int, NotificationList>() {

    /**
     * Called again on invalidation, so every source shares these three arguments.
     */
    override fun create(): DataSource<Int, NotificationList> {

        return ItemNotificationDataSource(apiService, accessToken, userActionViewModel)

    }
}
