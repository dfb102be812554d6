/*
 * Builds a fresh ItemAdminMessageDataSource on each create call, passing along the same service,
 * token and view model, so paging can swap an invalidated source for a new one.
 */
package com.quavevik.howApp.ui.conversation.message

import androidx.paging.DataSource

import com.quavevik.howApp.entity.MessageList
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemAdminMessageDataSourceFactory(
    val apiService: ApiService, val accessToken: String, val userActionViewModel: UserActionViewModel
) : DataSource.Factory<Int, MessageList>() {
    override fun create(): DataSource<Int, MessageList> {
        return ItemAdminMessageDataSource(apiService, accessToken, userActionViewModel)
    }
}
