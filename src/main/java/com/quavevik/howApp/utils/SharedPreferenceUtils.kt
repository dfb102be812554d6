/*
 * Turns JSON lists stored in SharedPreferences into model lists through Gson. Both public methods
 * go through read, which turns a missing entry or unparsable JSON into an empty list.
 */
package com.quavevik.howApp.utils

import android.content.SharedPreferences
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.extensions.getCategoryNameFromSharedPreference
import com.quavevik.howApp.extensions.getLanguageCode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

/**
 * Reads the categories and themes that the app stores as JSON in the preferences.
 */
class SharedPreferenceUtils @Inject constructor(private val sharedPreferences: SharedPreferences) {

    /**
     * The name of the category in the app's language; throws like getCategoryNameFromSharedPreference
     * when the category or its translation is missing.
     */
    fun getCategoryNameFromSharedPreference(categoryId: String): String {
        // Missing or bad category JSON yields an empty list here, so any failure comes from the
        // lookup below, not from parsing.
        val categories: List<CategoriesModel> = read(Constants.CATEGORIES, object : TypeToken<List<CategoriesModel>>() {})
        // "en" is used when no language code is stored.
        val languageCode = getLanguageCode(sharedPreferences.getString(Constants.LANG_CODE, "en")!!)
        // This call has three arguments, so it resolves to the imported top-level function rather
        // than recursing into this method.
        return getCategoryNameFromSharedPreference(categoryId, languageCode, categories)
    }

    /**
     * An empty list when no themes are stored or they cannot be parsed.
     */
    fun getAllThemes(): List<ThemesModel> = read(Constants.THEMES, object : TypeToken<List<ThemesModel>>() {})

    /**
     * The anonymous TypeToken subclasses keep the element type at runtime, so Gson builds model
     * objects rather than maps.
     */
    private fun <T> read(key: String, type: TypeToken<List<T>>): List<T> {
        return try {
            // A missing key passes null to Gson, which returns null, and that becomes an empty
            // list. Malformed JSON throws and is caught below.
            Gson().fromJson<List<T>>(sharedPreferences.getString(key, null), type.type) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}
