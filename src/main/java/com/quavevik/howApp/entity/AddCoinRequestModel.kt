/*
 * Immutable value holding purchaseToken, packageName and productId; access_token defaults to null
 * and subscription to false unless given.
 */
package com.quavevik.howApp.entity

data class AddCoinRequestModel(
    val access_token:String?=null,
    val purchaseToken:String,
    val packageName:String,
    val productId:String,
    val subscription:Boolean = false
)
