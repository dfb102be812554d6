/*
 * Gson type token that carries the generic type List<CategoriesModel> for parsing a JSON list.
 */
package com.quavevik.howApp.ui.hostExperience

import com.quavevik.howApp.entity.CategoriesModel
import com.google.gson.reflect.TypeToken

class CategoriesTypeToken : TypeToken<List<CategoriesModel>>() {
}
