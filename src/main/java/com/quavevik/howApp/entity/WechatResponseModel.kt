/*
 * Holds a nickname together with its openID and unionID values.
 */
package com.quavevik.howApp.entity

data class WechatResponseModel (val nickname: String,
                                val openID: String,
                                val unionID: String
)
