package com.quavevik.howApp.ui.postDetails

import androidx.lifecycle.ViewModel

/**
 * The activity-scoped view model of ContentDetailsFragment, built by MyViewModelFactory, so it
 * outlives the fragment.
 */
class ContentDetailsViewModel : ViewModel()
