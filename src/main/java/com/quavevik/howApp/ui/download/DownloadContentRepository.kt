/*
 * Stores and reads the record of downloaded content. Printable ids are kept as a JSON list in
 * SharedPreferences, and downloaded posts are kept in the app database through its
 * downloaded-content DAO. Every method runs on whichever thread calls it, so threading is up to
 * the caller.
 */
package com.quavevik.howApp.ui.download

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import javax.inject.Inject

import timber.log.Timber

class DownloadContentRepository @Inject
        constructor(
            val apiService: ApiService,
            val database: AppDatabase,
            val sharedPreferences: SharedPreferences
        ) : BaseRepository(sharedPreferences) {
    // Reads the id list stored as a JSON string; if parsing throws any exception, the error is
    // logged and the empty list is returned.
    fun getDownloadedPrintableIds(): List<String> {
        var listOfVideoIds: List<String> = emptyList()
        val gson = Gson()
        try {
            listOfVideoIds = gson.fromJson(
                sharedPreferences.getString(Constants.DOWNLOADED_PRINTABLE_IDS, null),
                object : TypeToken<List<String>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e("error while getting data " + e.message)
        }
        return listOfVideoIds
    }

    fun saveDownloadedContent(downloadContentModel: DownloadContentModel) {
        database.downloadedContentDao().saveVideo(downloadContentModel)
    }

    fun deleteDownloadedContent(postId: String) {
        database.downloadedContentDao().deleteVideoByPostId(postId)
    }

    // The DAO result is cast to LiveData of the entity list so callers can observe it.
    @Suppress("UNCHECKED_CAST")
    fun getAllDownloadedVideos(): LiveData<List<DownloadContentModel>> =
        database.downloadedContentDao().getVideo() as LiveData<List<DownloadContentModel>>

    // The !! makes this throw when no stored post has the given id; call hasPostWithTheId first
    // when the post may be absent.
    fun getPostById(id:String):DownloadContentModel = database.downloadedContentDao().getPostById(id)!!


    fun hasPostWithTheId(id:String): Boolean {

        return database.downloadedContentDao().hasPostWithTheId(id)
    }
}
