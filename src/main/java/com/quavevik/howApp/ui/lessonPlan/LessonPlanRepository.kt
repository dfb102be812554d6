/*
 * Wraps ApiService calls for lessons and posts, attaching the access token from
 * BaseRepository.getAccessToken to every request. The token is passed either as a call parameter
 * or inside a request model. Each method applies !! to the token, so all of them throw
 * NullPointerException when no token is stored.
 */
package com.quavevik.howApp.ui.lessonPlan

import android.content.SharedPreferences
import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.AddPostToLessonRequestModel
import com.quavevik.howApp.entity.CreateLessonModel
import com.quavevik.howApp.entity.DeleteLessonRequestModel
import com.quavevik.howApp.entity.EditLessonTitleModel
import com.quavevik.howApp.entity.LatestActivitiesModel
import com.quavevik.howApp.entity.LessonModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.RemovePostFromLessonRequestModel
import com.quavevik.howApp.networking.ApiService
import com.google.gson.JsonObject
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

class LessonPlanRepository @Inject constructor(val apiService: ApiService, val sharedPreferences: SharedPreferences ,
                                               val database : AppDatabase) : BaseRepository(
    sharedPreferences
)
{
    fun getLatestActivityPosts(): Flowable<LatestActivitiesModel> {
       return apiService.getLatestActivityPosts(getAccessToken()!!)
    }
    fun getAllLesson() : Observable<LessonModel> = apiService.getAllLesson(getAccessToken()!!)

    /**
     * EditLessonTitleModel takes token, lessonId, title, which differs from this method's
     * title-first parameter order.
     */
    fun editLessonTitle(title : String , lessonId : String) : Observable<JsonObject> = apiService.editLessonTitle(
        EditLessonTitleModel(getAccessToken()!! , lessonId ,title))

    fun deleteLessonPlan(lessonId: String): Observable<JsonObject> {
        // DeleteLessonRequestModel takes lessonId before the token, unlike the other request
        // models here.
        return apiService.deleteLessonPlan(DeleteLessonRequestModel(lessonId ,getAccessToken()!!))

    }
    fun getPostDetailsById(postId: String): Observable<PostModel> {
        return apiService.getPostById(getAccessToken()!!, postId)
    }

    fun createLesson(title: String): Observable<JsonObject> {
        return apiService.createLesson(CreateLessonModel(title ,getAccessToken()!!))
    }

    fun addPostToLesson(postId: String, lessonId: String): Observable<JsonObject> {
        // The request model orders token, lessonId, postId, while this method takes postId first.
        // The same holds for removePostFromLesson.
        return apiService.addPostToLesson(AddPostToLessonRequestModel(getAccessToken()!! ,lessonId, postId))
    }
    fun removePostFromLesson(postId: String, lessonId: String): Observable<JsonObject> {
        return apiService.removePostFromLesson(RemovePostFromLessonRequestModel(getAccessToken()!! ,lessonId, postId))
    }


}
