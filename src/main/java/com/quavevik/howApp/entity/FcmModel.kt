/*
 * Mutable holder for a target string, a Notification and a Data value, all defaulting to null.
 */
package com.quavevik.howApp.entity

data class FcmModel(
    var to: String? = null,
    var notification: Notification? = null,
    var data: Data? = null
)
