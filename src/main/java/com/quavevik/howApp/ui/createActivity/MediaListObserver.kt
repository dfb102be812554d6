/*
 * Copies the media of each emitted entry into listOfMedia unless an equal value is already there,
 * so repeated emissions add no duplicates. A null list does nothing, and a null entry fails at the
 * cast.
 */
package com.quavevik.howApp.ui.createActivity

import androidx.lifecycle.Observer

import com.quavevik.howApp.entity.ForYouPostMultipleMedia

class MediaListObserver(private val listOfMedia: MutableList<Any?>) :
        Observer<MutableList<ForYouPostMultipleMedia?>> {

    override fun onChanged(t: MutableList<ForYouPostMultipleMedia?>?) {
        t?.forEach {
            if (!listOfMedia.contains((it as ForYouPostMultipleMedia).media))
                listOfMedia.add(it.media)
        }
    }
}
