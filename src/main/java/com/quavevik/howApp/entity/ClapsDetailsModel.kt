/*
 * Wraps ClapsExtras with a message; code is a String here, not an Int as in ChildrenDataResponse.
 */
package com.quavevik.howApp.entity

data class ClapsDetailsModel(
        val message: String,
        val code: String,
        val extras: ClapsExtras
)
