/*
 * Holds a message, an integer code and ChildrenDataExtras.
 */
package com.quavevik.howApp.entity

data class ChildrenDataResponse(
    val message: String,
    val code: Int,
    val extras: ChildrenDataExtras
)
