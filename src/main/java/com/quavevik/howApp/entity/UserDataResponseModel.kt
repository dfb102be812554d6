/*
 * Response envelope pairing a numeric code and message with user extras.
 */
package com.quavevik.howApp.entity

data class UserDataResponseModel(val code: Long,
                                 val message: String,
                                 val extras: UserDataExtras
)
