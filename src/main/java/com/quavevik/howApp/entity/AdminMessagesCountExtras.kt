/*
 * Holds only the Int count for the admin message count reply.
 */
package com.quavevik.howApp.entity

data class AdminMessagesCountExtras(val count: Int)
