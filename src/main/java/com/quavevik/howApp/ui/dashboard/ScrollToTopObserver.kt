/*
 * Scrolls the list back to its first item, flush with the top, whenever the observed value is
 * true; false and null are ignored.
 */
package com.quavevik.howApp.ui.dashboard

import android.util.Log

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

internal class ScrollToTopObserver(val layoutManager: LinearLayoutManager) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        Log.i("xcmvnbxvx", "$t value")
        if(t == true){
            layoutManager.scrollToPositionWithOffset(0,0)
        }
    }

}
