/*
 * Exposes the injected ApiService and passes the SharedPreferences to BaseRepository, which
 * supplies the accessToken the view model reads.
 */
package com.quavevik.howApp.ui.notification

import android.content.SharedPreferences

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.networking.ApiService

import javax.inject.Inject

class NotificationRepository @Inject constructor(
    val apiService: ApiService,
    val sharedPreferences: SharedPreferences
) : BaseRepository(sharedPreferences)
