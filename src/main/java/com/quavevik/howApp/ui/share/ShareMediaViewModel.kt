/*
 * Uploads shared media files and publishes or edits posts through the repository, reporting each
 * outcome to the UI through LiveData. The two media uploads turn file paths into multipart request
 * bodies, send them with the stored access token and keep the server-returned ids in mediaId or
 * mediaIds, which stay empty until the matching upload emits. The other calls send prepared models
 * and signal "success"/"error" or 0/1. Every request runs on the io scheduler, delivers on the ui
 * scheduler and is held in compositeDisposable until onCleared disposes it.
 */
package com.quavevik.howApp.ui.share

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.ContentPublish
import com.quavevik.howApp.entity.ContentToPublish
import com.quavevik.howApp.entity.EditActivityModel
import com.quavevik.howApp.utils.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.jetbrains.anko.doAsync

class ShareMediaViewModel @Inject constructor(val app: Application, private val shareMediaRepository: ShareMediaRepository, val compositeDisposable: CompositeDisposable,
                                              val schedulerProvider: SchedulerProvider)
    : AndroidViewModel(app)
{
    /**
     * Read from shared preferences once, in init, and never refreshed afterwards.
     */
    val listOfCategory: List<CategoriesModel>
    val toastMessage = MutableLiveData<String>()
    /**
     * Null until uploadMedia succeeds; each later successful upload overwrites it.
     */
    var mediaId: String? = null
    init {
        listOfCategory = shareMediaRepository.getSharedPreferenceData()
    }
    /**
     * Ids are appended on every successful uploadMultipleMedia call and never cleared here, so
     * repeated batches accumulate.
     */
    var mediaIds: MutableList<String> = mutableListOf()
    val multipleContentUploadComplete = MutableLiveData<String>()
    val contentUploadComplete = MutableLiveData<String>()
    val editActivityResponse = MutableLiveData<Int>()

    /**
     * The properties already generate JVM getters with these names, so the explicit functions are
     * renamed (for example listOfCategoryOf) to avoid a signature clash.
     */
    @JvmName("listOfCategoryOf") fun getListOfCategory() = listOfCategory
    @JvmName("toastMessageOf") fun getToastMessage() = toastMessage
    @JvmName("mediaIdOf") fun getMediaId() = mediaId
    @JvmName("mediaIdsOf") fun getMediaIds() = mediaIds
    @JvmName("multipleContentUploadCompleteOf") fun getMultipleContentUploadComplete() = multipleContentUploadComplete
    @JvmName("contentUploadCompleteOf") fun getContentUploadComplete() = contentUploadComplete
    @JvmName("editActivityResponseOf") fun getEditActivityResponse() = editActivityResponse

    fun uploadMedia(mediaFile: String, mediaType: String){
        val file = File(mediaFile)

        // Takes the text after the last dot, e.g. "/sdcard/photo.jpg" gives "jpg"; with no dot,
        // lastIndexOf returns -1 and the whole path is used.
        val foMedia = file
                .absolutePath.substring(file.absolutePath
                        .lastIndexOf(".") + 1)
        // Builds the content type from the lower-cased mediaType and the extension, e.g. "IMAGE"
        // and "jpg" give "image/jpg".
        val filePartMedia= RequestBody
                .create(MediaType.parse(mediaType.toLowerCase()+"/"+foMedia), file)
        val fileTypeMedia: RequestBody = RequestBody.create(MediaType.parse("text/plain"), mediaType)
        // The !! throws NullPointerException on the calling thread if no token is stored, before
        // any request is made.
        val accessTokenPart: RequestBody = RequestBody.create(MediaType.parse("text/plain"), shareMediaRepository.getAccessToken()!!)
        // Setting LiveData.value must happen on the main thread, which the ui observeOn provides;
        // onNext reads extras._id from the JSON response.
        compositeDisposable.add(
                shareMediaRepository.getMediaId(accessTokenPart, filePartMedia, fileTypeMedia)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { toastMessage.value="error"
                                    Log.i("ShareFragment", "error")},
                                onNext = { mediaId = it.get("extras").asJsonObject.get("_id").asString
                                toastMessage.value="success" },
                        )
        )
    }

    /**
     * A null entry in mediaFiles makes the File constructor throw NullPointerException before
     * anything is sent.
     */
    fun uploadMultipleMedia(mediaFiles: List<String?>, mediaType: String ){
        val parts: MutableList<MultipartBody.Part> = mutableListOf()
        for (mediaFile in mediaFiles){
            val file = File(mediaFile)
            val fileName = file.name
            val foMedia = file
                    .absolutePath.substring(file.absolutePath
                            .lastIndexOf(".") + 1)
            // Every file becomes its own form part under the same name "media", so the request
            // carries one repeated field.
            val filePartMedia= MultipartBody.Part.createFormData("media", fileName, RequestBody
                    .create(MediaType.parse(mediaType.toLowerCase()+"/"+foMedia), file)
            )
            parts.add(filePartMedia)
        }
        val fileTypeMedia: RequestBody = RequestBody.create(MediaType.parse("text/plain"), mediaType)
        val accessTokenPart: RequestBody = RequestBody.create(MediaType.parse("text/plain"), shareMediaRepository.getAccessToken()!!)


        compositeDisposable.add(
                shareMediaRepository.uploadMedia(accessTokenPart, parts, fileTypeMedia)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = { multipleContentUploadComplete.value="error"
                                    Log.i("ShareFragment", "error")},
                                onNext = {
                                    for (item in it.get("extras").asJsonObject.getAsJsonArray("ids")){
                                        // Ids are added in the order of the response's extras.ids
                                        // array.
                                        mediaIds.add(item.asString)
                                    }
                                    multipleContentUploadComplete.value="success"
                                },
                        )
        )
    }

    /**
     * Shares contentUploadComplete with uploadContent, so an observer cannot tell which of the two
     * calls produced a result.
     */
    fun upload(contentPublish: ContentPublish){
        compositeDisposable.add(
                shareMediaRepository.uploadSingleContent(contentPublish)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    contentUploadComplete.value="error"
                                    Log.i("Uploading Error", it.message ?: it.toString())
                                },
                                onNext = {
                                    contentUploadComplete.value="success"
                                    Log.i("data", it.toString())
                                },
                        )
        )
    }

    /**
     * On success, also saves a local calendar copy of the created post when the response has
     * extras.
     */
    fun uploadContent(contentPublish: ContentToPublish){
        compositeDisposable.add(
                shareMediaRepository.uploadContent(contentPublish)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    contentUploadComplete.value="error"
                                    Log.i("Uploading Error", it.message ?: it.toString())
                                },
                                onNext = {
                                    contentUploadComplete.value="success"

                                    if (it.extras!=null){
                                        // Holds at most the single media value from the response.
                                        var mediaList = mutableListOf<String>()
                                        if (it.extras!!.media!=null){
                                            mediaList.add(it.extras!!.media!!)
                                        }

                                        // Store the created post locally off the main thread
                                        doAsync {
                                            // Runs after "success" has already been posted, so a
                                            // failure here does not change contentUploadComplete;
                                            // fields absent from the response are stored as null,
                                            // and it still refers to the onNext response.
                                            shareMediaRepository.saveCalendarPost(CalendarPostData(it.extras!!._id,it.extras!!.created_at,createdAt = null,medias=mediaList,multiple_media = it.extras!!.multiple_media,title = it.extras!!.title,type = it.extras!!.type,color_code = null,done = null,favourite = null,icon_id = null,multiple_items = it.extras!!.multiple_items, multiple_steps = it.extras!!.multiple_steps, purpose_of_activity = null,reminders = null,plan_date = null,routine_id = null))
                                        }

                                    }
                                    Log.i("dataPublished", it.toString())
                                },
                        )
        )
    }

    /**
     * Reports 0 on success and 1 on error through editActivityResponse.
     */
    fun editActivityPost(editActivityModel: EditActivityModel){
        compositeDisposable.add(
                shareMediaRepository.editActivityPost(editActivityModel)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                                onError = {
                                    editActivityResponse.value=1
                                    Log.i("sdkhfksf", it.toString())},
                                onNext = {
                                    editActivityResponse.value=0
                                },
                        ))
    }


    /**
     * Disposing cancels pending requests so no callback writes LiveData after the ViewModel is
     * gone; the injected disposable cannot take new subscriptions afterwards.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
