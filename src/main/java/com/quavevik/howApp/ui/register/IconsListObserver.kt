/*
 * Observer for the icon list that logs the list's size and saves the whole list to the database
 * through the view model on a new background thread.
 */
package com.quavevik.howApp.ui.register

import android.util.Log
import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.IconData
import java.util.concurrent.Executors

internal class IconsListObserver(private val observer: RegisterResultObserver):Observer<List<IconData>>{
    override fun onChanged(iconData: List<IconData>?) {
        Log.i("skdjfhs","${iconData!!.size}")
        Executors.newSingleThreadExecutor().execute(Runnable {
            observer.activity.registerViewModel.bulkSaveIconToDb(iconData)
        })

        return
    }
}
