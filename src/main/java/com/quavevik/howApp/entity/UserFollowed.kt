/*
 * Holds an identifier together with a flag marking it as followed.
 */
package com.quavevik.howApp.entity

data class UserFollowed(val _id: String,
                    val is_followed: Boolean
)
