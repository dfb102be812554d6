/*
 * Identifies one suggested user by _id and name, and image may be null.
 */
package com.quavevik.howApp.entity

data class SuggestedContactsUser(val _id: String, val name: String, val image: String?)
