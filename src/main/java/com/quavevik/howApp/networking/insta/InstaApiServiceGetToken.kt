/*
 * Declares the Retrofit call that trades an Instagram sign-in code for an access token.
 */
package com.quavevik.howApp.networking.insta

import com.quavevik.howApp.entity.InstaGetProfileNameModel

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Exchanges the code from Instagram's sign-in dialog for an access token.
 */
interface InstaApiServiceGetToken {
    @FormUrlEncoded
    @POST("oauth/access_token")
    fun getAccessTokenFromCode(
        @Field("client_id") client_id: String,
        @Field("client_secret") client_secret: String,
        @Field("grant_type") grant_type: String,
        @Field("redirect_uri") redirect_uri: String,
        @Field("code") code: String
    ): Observable<InstaGetProfileNameModel>
}
