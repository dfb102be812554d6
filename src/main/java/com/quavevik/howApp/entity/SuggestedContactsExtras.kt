/*
 * Holds a user list with a count that is passed in separately and not computed from the list.
 */
package com.quavevik.howApp.entity

data class SuggestedContactsExtras(val count: Int, val users: List<SuggestedContactsUser>)
