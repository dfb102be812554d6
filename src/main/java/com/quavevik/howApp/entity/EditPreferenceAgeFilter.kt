/*
 * Carries a nullable token, user id and ageGroup string list, which defaults to an empty list when
 * omitted.
 */
package com.quavevik.howApp.entity

data class EditPreferenceAgeFilter(
    val access_token: String?,
    val ageGroup: List<String>? = mutableListOf(),
    val user_id: String?
)
