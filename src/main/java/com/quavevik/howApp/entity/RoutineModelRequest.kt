/*
 * Holds a plan date and an access token that defaults to null.
 */
package com.quavevik.howApp.entity

data class RoutineModelRequest(
    val access_token: String?=null,
    val plan_date: String?
)
