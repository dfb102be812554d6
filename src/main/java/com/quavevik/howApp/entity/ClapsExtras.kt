/*
 * Holds a count, the page number and the last page number, plus a claps list that may be null.
 */
package com.quavevik.howApp.entity

data class ClapsExtras(
        val count: Long,
        val page_no: Long,
        val max_page: Long,
        val claps: List<ClapDetailsList>?
)
