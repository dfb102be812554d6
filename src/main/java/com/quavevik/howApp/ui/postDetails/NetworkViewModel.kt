package com.quavevik.howApp.ui.postDetails

import androidx.lifecycle.ViewModel

/**
 * The view model ContentDetailsFragment scopes to the mobile_navigation graph, so every
 * destination of that graph shares one instance.
 */
class NetworkViewModel : ViewModel()
