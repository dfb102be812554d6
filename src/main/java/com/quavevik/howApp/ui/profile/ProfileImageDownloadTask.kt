/*
 * Anko background task that passes the picture address, as text, to the fragment's
 * downloadImageBitmap.
 */
package com.quavevik.howApp.ui.profile

import org.jetbrains.anko.AnkoAsyncContext

/**
 * Comparable fits both the Uri and the String address.
 */
class ProfileImageDownloadTask(private val observer: ProfileFetchUserInfoObserver, private val imageUrl: Comparable<*>?) : (AnkoAsyncContext<ProfileFragment>) -> Unit {
    override fun invoke(p1: AnkoAsyncContext<ProfileFragment>) {
        observer.fragment.downloadImageBitmap(imageUrl.toString())
    }
}
