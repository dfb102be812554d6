/*
 * Holds mutable notification body, title and badge strings, each null by default.
 */
package com.quavevik.howApp.entity

data class Notification(var body: String? = null, var title: String? = null, var badge: String? = null)
