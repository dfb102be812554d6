package com.quavevik.howApp.ui.postDetails

/**
 * The notification ContentDetailsFragment keeps for a post that is being downloaded for offline use.
 */
class DownloadingContentNotification
