package com.quavevik.howApp.extensions

import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.CategoryName

/**
 * This method is used to get category name from [languageCode]
 * and [listOfCategoriesModel] stored in the shared preference.

 * @param [categoryId] It is of type [String], the unique identifier of the category.
 * @param [listOfCategoriesModel] It is of type List of [CategoriesModel], stored in the shared preference.
 * @param [languageCode] It is of type [String].
 */
fun getCategoryNameFromSharedPreference(categoryId: String, languageCode: String, listOfCategoriesModel: List<CategoriesModel>): String{
    // Stays null unless a category with this id has a translation for the language; when several
    // names share the language, the last one wins.
    var categoryName: String? = null
    listOfCategoriesModel.forEach {
        if(it._id == categoryId){
            for(i in 0 until it.names.size){
                if(it.names[i].language == languageCode){
                    categoryName = it.names[i].translation
                }
            }
        }
    }
    // Returns an empty string when no category matches the id or none of its names has this
    // language.
    return categoryName ?: ""
}


/**
 * "zh" is stored under "ch", and any unlisted code, including empty, falls back to "en"; e.g. "fr"
 * gives "en".
 */
fun getLanguageCode(langCode: String): String{
    return when(langCode){
        "de" -> "de"
        "pl" -> "pl"
        "zh" -> "ch"
        else -> "en"
    }
}

@JvmName("getLanguageCodeOf")
fun String.getLanguageCode(): String = getLanguageCode(this)
