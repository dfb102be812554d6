/*
 * Observer for the category list that passes any non-empty list to the register activity's
 * subscribeToAllCategories; null or empty updates do nothing.
 */
package com.quavevik.howApp.ui.register

import androidx.lifecycle.Observer
import com.quavevik.howApp.entity.CategoriesModel

internal class CategoriesListObserver(private val observer: RegisterResultObserver):Observer<List<CategoriesModel>>{
    override fun onChanged(categoryData: List<CategoriesModel>?) {

        if(categoryData!=null && !categoryData.isEmpty()){
            observer.activity.subscribeToAllCategories(categoryData)
        }
        return
    }
}
