/*
 * Shared string key constants, compiled into a JVM class named SeeAllMediaFragmentKt.
 */
@file:JvmName("SeeAllMediaFragmentKt")

package com.quavevik.howApp.ui.seeAllMedia

const val CATEGORY_ID = "categoryId"
const val CALLED_FROM = "called_from"
const val CALENDAR_DATE = "calendar_date"
const val TYPE = "type"
