/*
 * Carries a child's name and age group, with an access token that defaults to null.
 */
package com.quavevik.howApp.entity

data class AddChildRequest(

    val access_token: String? = null,
    val name : String,
    val ageGroup : String
)
