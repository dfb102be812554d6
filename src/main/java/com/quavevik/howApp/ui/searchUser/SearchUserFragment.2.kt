package com.quavevik.howApp.ui.searchUser

/**
 * Keep every use of this key pointing at this constant so they match.
 */
const val QUERY = "query"
