/*
 * Pairs a text message and a Long code with a HostedEventExtras payload.
 */
package com.quavevik.howApp.entity

data class HostedEventModel(
    val message: String,
    val code: Long,
    val extras: HostedEventExtras
)
