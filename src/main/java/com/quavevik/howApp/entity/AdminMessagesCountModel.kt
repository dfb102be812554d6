/*
 * Pairs a message and an Int code with the count in AdminMessagesCountExtras.
 */
package com.quavevik.howApp.entity

data class AdminMessagesCountModel(val message: String,
                                   val code: Int,
                                   val extras: AdminMessagesCountExtras)
