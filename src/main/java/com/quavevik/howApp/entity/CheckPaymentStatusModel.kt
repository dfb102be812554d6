/*
 * Holds a single optional access_token string, null when the key is absent.
 */
package com.quavevik.howApp.entity

data class CheckPaymentStatusModel(
    val access_token: String?
)
