package com.quavevik.howApp.ui.hostExperience

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.HostExperience
import com.quavevik.howApp.entity.HostedEventModel
import com.quavevik.howApp.entity.HostedEventPostList
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Uploads the media of a hosted experience, posts the experience and loads the hosted events near
 * a location. Results are posted as "success"/"error" on the LiveData the fragments observe.
 */
class HostExperienceViewModel @Inject constructor(
    private val hostExperienceRepository: HostExperienceRepository,
    val schedulerProvider: SchedulerProvider,
    val app: Application,
    val compositeDisposable: CompositeDisposable
) : AndroidViewModel(app) {

    /**
     * Categories cached in the preferences, read once when the ViewModel is built.
     */
    val listOfCategory: List<CategoriesModel> = hostExperienceRepository.getSharedPreferenceData()

    /**
     * "success" once uploadMedia has stored the id in mediaId, "error" otherwise.
     */
    val toastMessage = MutableLiveData<String>()
    var mediaId: String? = null

    /**
     * "success" once uploadMultipleMedia has added the ids to mediaIds, "error" otherwise.
     */
    val multipleContentUploadComplete = MutableLiveData<String>()
    var mediaIds: MutableList<String> = mutableListOf()

    /**
     * "success" or "error" for the posted experience.
     */
    val contentUploadComplete = MutableLiveData<String>()

    private val listOfHostedEvents = MutableLiveData<HostedEventModel>()

    /**
     * Paged hosted events near the point given to fetchHostedEvents; null until it is called.
     */
    var hostedItemPagedList: LiveData<PagedList<HostedEventPostList>>? = null

    /**
     * Uploads one file; the MIME subtype is the text after the last dot of the path.
     */
    fun uploadMedia(mediaFile: String, mediaType: String) {
        val file = File(mediaFile)
        val extension = file.absolutePath.substring(file.absolutePath.lastIndexOf(".") + 1)
        val filePart = RequestBody.create(MediaType.parse(mediaType.toLowerCase() + "/" + extension), file)
        val fileTypePart: RequestBody = RequestBody.create(MediaType.parse("text/plain"), mediaType)
        val accessTokenPart: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), hostExperienceRepository.getAccessToken()!!)
        compositeDisposable.add(
            hostExperienceRepository.getMediaId(accessTokenPart, filePart, fileTypePart)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        toastMessage.value = "error"
                        Log.i("HostExperience", "error")
                    },
                    onNext = {
                        mediaId = it.get("extras").asJsonObject.get("_id").asString
                        toastMessage.value = "success"
                    }
                )
        )
    }

    /**
     * Uploads every file under the form name "media" in one request.
     */
    fun uploadMultipleMedia(mediaFiles: List<String?>, mediaType: String) {
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        for (mediaFile in mediaFiles) {
            val file = File(mediaFile)
            val extension = file.absolutePath.substring(file.absolutePath.lastIndexOf(".") + 1)
            parts.add(
                MultipartBody.Part.createFormData(
                    "media", file.name,
                    RequestBody.create(MediaType.parse(mediaType.toLowerCase() + "/" + extension), file)
                )
            )
        }
        val fileTypePart: RequestBody = RequestBody.create(MediaType.parse("text/plain"), mediaType)
        val accessTokenPart: RequestBody =
            RequestBody.create(MediaType.parse("text/plain"), hostExperienceRepository.getAccessToken()!!)
        compositeDisposable.add(
            hostExperienceRepository.uploadMedia(accessTokenPart, parts, fileTypePart)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        multipleContentUploadComplete.value = "error"
                        Log.i("HostExperience", "error")
                    },
                    onNext = {
                        mediaIds.clear()
                        for (item in it.get("extras").asJsonObject.getAsJsonArray("ids")) {
                            mediaIds.add(item.asString)
                        }
                        multipleContentUploadComplete.value = "success"
                    }
                )
        )
    }

    /**
     * Posts the experience (POST share with hosted_event set).
     */
    fun upload(hostExperience: HostExperience) {
        compositeDisposable.add(
            hostExperienceRepository.uploadSingleContent(hostExperience)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = {
                        contentUploadComplete.value = "error"
                        Log.i("Uploading Error", it.toString())
                    },
                    onNext = {
                        contentUploadComplete.value = "success"
                        Log.i("data", it.toString())
                    }
                )
        )
    }

    /**
     * Loads the first page of hosted events near the point into getListOfHostedEvents().
     */
    fun getHostedEvents(latitude: String, longitude: String) {
        compositeDisposable.add(
            hostExperienceRepository.getHostedEventsNearYou(latitude, longitude)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = { listOfHostedEvents.value = it }
                )
        )
    }

    fun getListOfHostedEvents(): LiveData<HostedEventModel> = listOfHostedEvents

    /**
     * Builds hostedItemPagedList over the hosted events near the point, five per page.
     */
    fun fetchHostedEvents(latitude: String, longitude: String, userActionViewModel: UserActionViewModel) {
        val factory = ItemHostedEventDataSourceFactory(hostExperienceRepository, latitude, longitude, userActionViewModel)
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(5)
            .build()
        hostedItemPagedList = LivePagedListBuilder<Int, HostedEventPostList>(factory, config).build()
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
