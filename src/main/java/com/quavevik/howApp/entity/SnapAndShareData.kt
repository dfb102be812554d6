/*
 * Holds three nullable values, so set, text and image may each be absent.
 */
package com.quavevik.howApp.entity

data class SnapAndShareData(
    val set: Boolean?,
    val text: String?,
    val image: String?
)
