package com.quavevik.howApp.ui.postDetails

/**
 * Holder of ContentDetailsFragment's observers of background download work.
 */
class WorkerViewModelObservers
