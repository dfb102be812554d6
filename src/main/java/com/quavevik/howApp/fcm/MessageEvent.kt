/*
 * Carries a single notification-type string posted through EventBus to subscribers.
 */
package com.quavevik.howApp.fcm

data class MessageEvent(val message: String)
