/*
 * Orders items by their done flag, cast as ActivityModel; false sorts before true.
 */
package com.quavevik.howApp.ui.primer

import com.quavevik.howApp.entity.ActivityModel

class ActivityDoneComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as ActivityModel).done, (b as ActivityModel).done)
    }
}
