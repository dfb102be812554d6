/*
 * Each new explore PagedList goes to the fragment's adapter and gets a weakly attached
 * ExploreObserverCallback. The field keeps that callback strongly reachable, since the PagedList
 * only holds it weakly.
 */
package com.quavevik.howApp.ui.seeAllMedia

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import com.quavevik.howApp.entity.DiscoverPostList

internal class ExploreObserver(val fragment: SeeAllMediaFragment) : Observer<PagedList<DiscoverPostList>>{

    private var callback: ExploreObserverCallback? = null

    override fun onChanged(t: PagedList<DiscoverPostList>?) {
        fragment.exploreItemSeeAllAdapter.submitList(t)
        val cb = ExploreObserverCallback(this)
        callback = cb
        t!!.addWeakCallback(null, cb)
    }
}
