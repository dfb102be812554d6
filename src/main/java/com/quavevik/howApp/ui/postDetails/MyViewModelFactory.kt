/*
 * Creates any requested ViewModel by reflection on its no-argument constructor, so a class without
 * one makes create throw.
 */
package com.quavevik.howApp.ui.postDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Builds the view models that ContentDetailsFragment takes through activityViewModels. Each class
 * is created through its no-argument constructor.
 */
class MyViewModelFactory @Inject constructor() : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getDeclaredConstructor().newInstance()
}
