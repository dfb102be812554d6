/*
 * Identifies a post to report; access_token may be left null.
 */
package com.quavevik.howApp.entity

data class ReportPostRequestModel(
    val access_token: String? = null,
    val post_id: String
)
