/*
 * Ties a clap count to a post id, a user id and that user's ClapDetailsUser details.
 */
package com.quavevik.howApp.entity

data class ClapDetailsList(
    val _id: String,
    val count: Int,
    val post_id: String,
    val user_id: String,
    val user: ClapDetailsUser

)
