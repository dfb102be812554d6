/*
 * Reads the data array of a Graph response and logs each entry's id and name. A null response or
 * JSON body is skipped. A JSON error, such as a missing data field or an entry without id or name,
 * stops the loop and logs an error line, and entries already logged stay in the log.
 */
package com.quavevik.howApp.ui.register

import android.util.Log
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

/**
 * Graph callback that logs each friend's id and name; the held token is not used.
 */
class FriendsRequestCallback internal constructor(private val token: AccessToken) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse?) {
        val jsonObject = response?.jsonObject
        Log.i("skdjfskd", "friends success $response ${jsonObject==null}")
        if (jsonObject != null) {
            try {
                val data = jsonObject.getJSONArray("data")
                val limit = data.length()
                for (i in 0 until limit) {
                    Log.i("skdjfskd", "friends ${data.getJSONObject(i).getString("id")} ${data.getJSONObject(i).getString("name")}")
                }
            } catch (exception: JSONException) {
                Log.i("skdjfskd", "friends error")
                exception.printStackTrace()
            }
        }
    }
}
