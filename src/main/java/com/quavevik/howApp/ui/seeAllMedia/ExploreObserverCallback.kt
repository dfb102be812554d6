/*
 * Listens to paging changes on the explore list and acts only on insertions.
 */
package com.quavevik.howApp.ui.seeAllMedia

import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.paging.PagedList
import com.quavevik.howApp.R

internal class ExploreObserverCallback(private val observer: ExploreObserver) : PagedList.Callback() {
    override fun onChanged(position: Int, count: Int) {
        // no op
    }

    override fun onInserted(position: Int, count: Int) {
        Log.i("xcvmxxzc", count.toString())
        if (count > 0) {
            // Any non-empty insertion hides the explore progress bar. The safe calls make the
            // update do nothing once the fragment no longer has a view.
            observer.fragment.view?.findViewById<ProgressBar>(R.id.exploreProgressBar)?.visibility = View.GONE
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        // no op
    }
}
