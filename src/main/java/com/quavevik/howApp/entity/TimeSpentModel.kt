/*
 * Pairs a time-spent count with an optional access token that defaults to null.
 */
package com.quavevik.howApp.entity

data class TimeSpentModel(
    val access_token : String? =null,
    val timeSpent : Int,
)
