/*
 * Logs RecyclerView scroll-state changes and scroll deltas at info level, after passing each event
 * on to the base listener, and changes no state of its own.
 */
package com.quavevik.howApp.ui.findFriends

import android.util.Log

import androidx.recyclerview.widget.RecyclerView

class InitializeScrollListener : RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        Log.i("wpoeipwew", "onScrollstate change $newState")
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        Log.i("wpoeipwew", "onScrolled change $dx $dy")
    }
}
