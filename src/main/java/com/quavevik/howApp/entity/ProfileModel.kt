/*
 * Bundles a message, a numeric code and profile extras, all with defaults.
 */
package com.quavevik.howApp.entity

data class ProfileModel(
    val message: String = "",
    val code: Long = 0,
    val extras: ProfileExtras = ProfileExtras()
)
