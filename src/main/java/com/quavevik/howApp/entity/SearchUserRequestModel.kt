/*
 * Paged user search request, where only access_token may be left out.
 */
package com.quavevik.howApp.entity

data class SearchUserRequestModel (
    val access_token: String?=null,
    val query: String,
    val page_no: Int,
    val page_size: Int
)
