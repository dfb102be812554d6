/*
 * String key constants, seen from Java as static fields of EditActivityFragmentKt.
 */
@file:JvmName("EditActivityFragmentKt")

package com.quavevik.howApp.ui.primer.editActivity

const val ROUTINE_ID = "routine_id"

const val PLANNED_DATE = "planned_date"
