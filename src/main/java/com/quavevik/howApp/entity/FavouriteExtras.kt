/*
 * Holds a non-null, mutable list of ActivityModel entries as a payload.
 */
package com.quavevik.howApp.entity

data class FavouriteExtras(
    val activity: MutableList<ActivityModel>
)
