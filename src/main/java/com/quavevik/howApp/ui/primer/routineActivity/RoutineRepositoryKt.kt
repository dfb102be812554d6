/*
 * Turn lists into JSON strings for single columns; a null list becomes the text null.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import com.quavevik.howApp.entity.ActivityModel
import com.google.gson.Gson

fun storeListEmpty(list: List<String>?): String = Gson().toJson(list)

fun storeIntListEmpty(list: List<Int>?): String = Gson().toJson(list)

fun storeActivitiesForRoutine(list: List<ActivityModel>?): String = Gson().toJson(list)
