/*
 * Holds one hosted experience as an immutable value; only title and category must be supplied, and
 * every other property defaults to null, an empty list or true.
 */
package com.quavevik.howApp.entity

/**
 * Latitude, longitude and amount are kept as strings, so callers must parse them before doing any
 * arithmetic.
 */
data class HostExperience(
    val access_token: String? = null,

    val media_id: String? = null,
    val media_ids : List<String>? = arrayListOf(),
    val title: String,
    val description: String? = null,
    val ageGroup: List<String>? = arrayListOf(),
    val category: String,
    val theme: String? = null,
    val level: String? = null,
    val activityLocation: String? = null,
    val type : String? = null,
    val newType: String? = null,
    val location: String? = null,
    val hosted_event: Boolean=true,
    val eventLatitude: String? = null,
    val eventLongitude: String? = null,
    val eventAmount: String? = null,
    val eventAmountCurrency: String? = null,
    val eventCurrencySymbol: String? = null,
    val eventAddress: String? = null

)
