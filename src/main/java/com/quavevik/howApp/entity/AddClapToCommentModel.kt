/*
 * Identifies a comment to clap by its id, with an access token that defaults to null.
 */
package com.quavevik.howApp.entity

data class AddClapToCommentModel(
    val access_token: String? = null,
    val comment_id: String
)
