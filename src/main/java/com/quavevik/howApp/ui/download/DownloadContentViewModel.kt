/*
 * Gives the UI access to the download repository. Saves and deletes run on a background thread
 * through Anko's doAsync, while reads return directly on the calling thread. The downloaded
 * printable ids are read once, when the view model is created.
 */
package com.quavevik.howApp.ui.download

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.quavevik.howApp.entity.DownloadContentModel
import com.quavevik.howApp.utils.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import org.jetbrains.anko.doAsync

class DownloadContentViewModel @Inject constructor(
    val app: Application,
    private val downloadContentRepository: DownloadContentRepository,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider
) : AndroidViewModel(app) {
    /**
     * This list is a snapshot taken at construction, so later changes to the stored ids do not
     * appear here.
     */
    val listOfIds: List<String> = downloadContentRepository.getDownloadedPrintableIds()

    fun saveDownloadedContent(downloadContentModel: DownloadContentModel) {
        Log.i("woepiwpewew",downloadContentModel.toString())
        doAsync {
            downloadContentRepository.saveDownloadedContent(downloadContentModel)
        }
    }

    fun deleteDownloadedContent(postId: String) {
        doAsync {
            downloadContentRepository.deleteDownloadedContent(postId)
        }
    }
    /**
     * Returns the repository's LiveData unchanged for the UI to observe.
     */
    fun getAllDownloadedVideos(): LiveData<List<DownloadContentModel>> {
        return downloadContentRepository.getAllDownloadedVideos()
    }

    /**
     * Runs on the calling thread and, like the repository method, throws if no post matches the
     * id.
     */
    fun getPostById(id: String): DownloadContentModel = downloadContentRepository.getPostById(id)


    fun hasPostWithTheId(id:String): Boolean{
       return downloadContentRepository.hasPostWithTheId(id)
    }

}
