/*
 * Holds an image, name and _id as non-null strings with no defaults; instances compare equal when
 * all three match.
 */
package com.quavevik.howApp.entity

data class UserDataExtras(
    val image: String,
    val name: String,
    val _id: String
)
