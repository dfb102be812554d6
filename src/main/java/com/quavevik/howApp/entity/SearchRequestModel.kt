/*
 * Search parameters, where callers must pass ageGroup and level, and paging defaults to page 1
 * with size 10.
 */
package com.quavevik.howApp.entity

data class SearchRequestModel(
        val access_token: String?=null,
        val query: String? = null,
        val ageGroup: ArrayList<String>?,
        val level: String,
        val page_size: Int = 10,
        val page_no: Int = 1)
