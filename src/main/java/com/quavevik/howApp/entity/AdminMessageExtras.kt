/*
 * Carries one page of admin messages, plus a count and page numbering.
 */
package com.quavevik.howApp.entity

data class AdminMessageExtras(val count: Long, val page_no: Long, val max_page: Long,val messages : List<AdminMessageList>)
