/*
 * Retrofit call that GETs "me" with the requested fields and access token as query parameters,
 * emitting the raw JSON object through an Observable.
 */
package com.quavevik.howApp.networking.insta

import com.google.gson.JsonObject

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface InstaApiServiceGetUser {
    @Headers("Content-Type: application/json")
    @GET("me")
    fun getUsernameFromToken(
        @Query("fields") fields: String,
        @Query("access_token") access_token: String
    ): Observable<JsonObject>
}
