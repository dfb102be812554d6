/*
 * A stateless (JsonObject?) -> Unit callback that writes the response to standard output and does
 * nothing else.
 */
package com.quavevik.howApp.ui.profile

import com.google.gson.JsonObject

object AddUsernameResponseLambda : (JsonObject?) -> Unit {
    override fun invoke(p1: JsonObject?) {
       // A null response prints the text "null" rather than throwing.
       print(p1.toString())
    }
}
