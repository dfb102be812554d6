/*
 * Holds a contact's name; the phone number and image may both be null.
 */
package com.quavevik.howApp.entity

data class ContactModel(
    val name: String,
    val phoneNumber: String?,
    val image: String?,
)
