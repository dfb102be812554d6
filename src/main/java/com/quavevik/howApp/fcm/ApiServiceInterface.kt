/*
 * Retrofit endpoint that POSTs an FcmModel as JSON to fcm/send, passes the caller's Authorization
 * header, and emits the raw JSON response through an RxJava Observable.
 */
package com.quavevik.howApp.fcm

import com.quavevik.howApp.entity.FcmModel
import com.google.gson.JsonObject
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiServiceInterface {

    @Headers("Content-Type: application/json")
    @POST("fcm/send")
    fun sendTopicMessage(@Header("Authorization") token: String,
                         @Body fcmModel: FcmModel): Observable<JsonObject>

}
