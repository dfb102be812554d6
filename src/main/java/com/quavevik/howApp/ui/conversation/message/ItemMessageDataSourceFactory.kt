/*
 * Builds a new ItemMessageDataSource from the same four constructor values each time create is
 * called, so every data source it yields shares one token, user id and view model.
 */
package com.quavevik.howApp.ui.conversation.message

import androidx.paging.DataSource

import com.quavevik.howApp.entity.MessageList
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemMessageDataSourceFactory(val apiService: ApiService, val accessToken: String, val userId: String, val userActionViewModel: UserActionViewModel) : DataSource.Factory<Int, MessageList>() {
    override fun create(): DataSource<Int, MessageList> {
        return ItemMessageDataSource(apiService, accessToken, userId, userActionViewModel)
    }
}
