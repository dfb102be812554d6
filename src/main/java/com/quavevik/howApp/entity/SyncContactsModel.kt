/*
 * Contact sync payload; the token and the contact list both default to null.
 */
package com.quavevik.howApp.entity

data class SyncContactsModel(
    val access_token: String? = null,
    val contacts: List<String>? = null
)
