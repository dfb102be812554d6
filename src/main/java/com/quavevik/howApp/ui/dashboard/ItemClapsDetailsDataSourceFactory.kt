/*
 * Builds a fresh claps data source for the same post, repository and view model each time paging
 * asks for one. It also publishes that source through LiveData so observers can reach the current
 * instance.
 */
package com.quavevik.howApp.ui.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.quavevik.howApp.entity.ClapDetailsList
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.welcome.WelcomeRepository

class ItemClapsDetailsDataSourceFactory(private val welcomeRepository: WelcomeRepository,
                                        val postId:String,
                                        val userActionViewModel: UserActionViewModel)
    : DataSource.Factory<Int, ClapDetailsList>(){

    /**
     * Holds the most recently created source. It is set with postValue, so observers on the main
     * thread may see it only after create has returned.
     */
    val mutableLiveData = MutableLiveData<DataSource<Int, ClapDetailsList>>()

    override fun create(): DataSource<Int, ClapDetailsList> {
        val itemDatSource = ItemClapsDetailsDataSource(
            welcomeRepository,
            postId,
            userActionViewModel
        )
        mutableLiveData.postValue(itemDatSource)
        return itemDatSource
    }
}
