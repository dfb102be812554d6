/*
 * Builds the conversation data source for the paging library, passing along the API service, token
 * and view model.
 */
package com.quavevik.howApp.ui.conversation

import androidx.paging.DataSource
import com.quavevik.howApp.entity.ConversationList
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.ui.main.UserActionViewModel

class ItemConversationDataSourceFactory(val apiService: ApiService, val accessToken: String, val userActionViewModel: UserActionViewModel): DataSource.Factory<Int, ConversationList>(){
    override fun create(): DataSource<Int, ConversationList> {
        // Each call returns a fresh instance, so a replaced source starts again from page 1.
        return ItemConversationDataSource(apiService, accessToken, userActionViewModel)
    }
}
