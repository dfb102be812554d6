/*
 * Mutable holder of three nullable properties that default to null, with _id private.
 */
package com.quavevik.howApp.entity

data class Data(
        private var _id: String? = null, var contentType: String? = null,
        var sender_name: String? = null)
