package com.quavevik.howApp.ui.profile

import com.google.gson.JsonObject

/**
 * Success does nothing. Only the error path reports anything.
 */
internal object UpdateSeenStatusSuccessHandler : (JsonObject) -> Unit {
    override fun invoke(jsonObject: JsonObject) {
        // The response is not needed
    }
}
