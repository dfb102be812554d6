package com.quavevik.howApp.extensions

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T?) {
            Log.i("sdkfhskf", "$lifecycleOwner $observer $t")
            // The observer is removed before forwarding, so the callback fires only once even if
            // it posts a new value.
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}

/**
 * Observes only values set after this call: the owner's earlier observers of this LiveData are
 * removed, and the value already held, which belongs to an earlier request, is skipped.
 */
fun <T> LiveData<T>.observeFresh(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    removeObservers(lifecycleOwner)
    var attached = false
    observe(lifecycleOwner, Observer { if (attached) observer.onChanged(it) })
    attached = true
}
