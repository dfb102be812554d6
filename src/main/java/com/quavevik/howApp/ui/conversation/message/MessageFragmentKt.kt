/*
 * Bundle argument keys shared by MessageFragment.newInstance and initialize.
 */
package com.quavevik.howApp.ui.conversation.message

const val USER_ID = "user_id"
const val TYPE = "type"
