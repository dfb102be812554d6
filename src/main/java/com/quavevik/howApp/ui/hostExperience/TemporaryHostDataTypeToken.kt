/*
 * Gson type token for parsing one TemporaryHostData object from JSON.
 */
package com.quavevik.howApp.ui.hostExperience

import com.quavevik.howApp.entity.TemporaryHostData
import com.google.gson.reflect.TypeToken

class TemporaryHostDataTypeToken : TypeToken<TemporaryHostData>() {
}
