/*
 * One page of user search results, where extras may be null rather than empty.
 */
package com.quavevik.howApp.entity

data class SearchUserResponseModel (
    val message: String,
    val code: Long,
    val count: Long,
    val page_no: Long,
    val max_page: Long,
    val extras: List<SearchUserExtras>?
)
