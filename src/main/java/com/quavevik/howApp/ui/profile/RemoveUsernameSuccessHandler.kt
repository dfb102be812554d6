/*
 * Prints the JSON response to standard output with no newline; nothing else happens.
 */
package com.quavevik.howApp.ui.profile

import com.google.gson.JsonObject

internal object RemoveUsernameSuccessHandler : (JsonObject) -> Unit {
    override fun invoke(jsonObject: JsonObject) {
        System.out.print(jsonObject.toString())
    }
}
