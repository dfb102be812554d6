/*
 * Puts the routine, activity, icon, calendar and reminder data behind one injected object, pairing
 * ApiService network calls with DAO reads and writes on AppDatabase. Network methods mostly add
 * the access token from the base repository and return an Observable that the caller subscribes
 * to. Database writes run on the caller's thread, which is why ActivityObserver calls
 * updateRoutineTable from an executor, while most reads return LiveData. List fields stored in one
 * column are first turned into JSON by the package-level helpers, and icons are paged from the
 * database with a boundary callback that fetches more.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.content.SharedPreferences
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.quavevik.howApp.base.BaseRepository
import com.quavevik.howApp.database.AppDatabase
import com.quavevik.howApp.entity.ActivityEditResponseModel
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.CreateRoutineModel
import com.quavevik.howApp.entity.DeleteActivityFromRoutineModel
import com.quavevik.howApp.entity.DeleteRoutineModel
import com.quavevik.howApp.entity.EditRoutineModel
import com.quavevik.howApp.entity.FavouriteActivityResponse
import com.quavevik.howApp.entity.GetCalendarPostModel
import com.quavevik.howApp.entity.GetCalendarPostRequestModel
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.IconModel
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.entity.RoutineModelResponse
import com.quavevik.howApp.entity.UpdateActivityModel
import com.quavevik.howApp.networking.ApiService
import com.quavevik.howApp.utils.Constants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import javax.inject.Inject

import timber.log.Timber

/**
 * sharedPreferences is also handed to BaseRepository, which supplies getAccessToken.
 */
class RoutineRepository @Inject constructor(val sharedPreferences: SharedPreferences, val apiService: ApiService, val database: AppDatabase) : BaseRepository(sharedPreferences) {

    /**
     * Reads a JSON array of strings saved under SORT_ACTIVITY_BY_AGE_GROUP. If parsing throws, the
     * message is logged and the empty list is returned.
     */
    fun getAgeGroup(): List<String> {
        var listOfAgeGroup: List<String> = listOf()
        val gson = Gson()
        try {
            val json = sharedPreferences.getString(Constants.SORT_ACTIVITY_BY_AGE_GROUP, null)
            // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, so
            // Gson builds a list of strings.
            val type = object : TypeToken<List<String>?>() {}.type
            listOfAgeGroup = gson.fromJson(json, type)
            Log.i("werioww", "error while getting data $listOfAgeGroup")
        } catch (e: Exception) {
            Log.i("werioww", "error while getting data ${e.message}")
            Timber.e("error while getting data ${e.message}")
        }
        return listOfAgeGroup
    }

    /**
     * Sends the token as it is, nullable, whereas most calls here assert it with !!.
     */
    fun createRoutine(routineName: String): Observable<JsonObject> {
        return apiService.createRoutine(CreateRoutineModel(getAccessToken(), routineName))
    }

    /**
     * The !! throws NullPointerException before any request is made if no token is stored.
     */
    fun getAllRoutineFromApi(): Observable<RoutineModelResponse> {
        val token = getAccessToken()!!
        return apiService.getAllRoutines(token)
    }

    /**
     * planDate is passed to the API unchanged.
     */
    fun getRoutineFromApi(planDate: String): Observable<RoutineModelResponse> {
        val token = getAccessToken()!!
        return apiService.getRoutines(token, planDate)
    }

    fun saveAllRoutineToDatabase(routineModel: List<RoutineModel>) {
        Log.i("sdjfsk", routineModel.toString())
        database.routineDao().saveAllRoutine(routineModel)
    }

    /**
     * Single-routine counterpart of saveAllRoutineToDatabase.
     */
    fun saveDatabase(routineModel: RoutineModel) {
        database.routineDao().saveRoutine(routineModel)
    }

    fun getRoutineFromDB(): LiveData<List<RoutineModel>> {
        return database.routineDao().getRoutine()
    }

    fun saveRoutineActivityToDatabase(activityModel: ActivityModel) {
        database.routineActivityDao().saveRoutineActivity(activityModel)
    }

    /**
     * Emits List<ActivityModel>, the same type ActivityObserver receives.
     */
    fun getRoutineActivityFromDB(): LiveData<List<ActivityModel>> {
        return database.routineActivityDao().getRoutineActivity()
    }

    /**
     * The cast narrows the DAO's declared return type, and a null id is passed on as is.
     */
    fun getRoutineActivityById(id: String?): LiveData<ActivityModel> {
        return database.routineActivityDao().findActivityForRoutine(id) as LiveData<ActivityModel>
    }

    fun getRoutineById(id: String?): LiveData<RoutineModel> {
        return database.routineDao().findRoutineById(id) as LiveData<RoutineModel>
    }

    /**
     * name may be null, but a null id throws at the !!.
     */
    fun updateRoutineName(name: String?, id: String?) {
        database.routineDao().updateRoutineName(name, id!!)
    }

    /**
     * Serializes the activities to one JSON string with storeActivitiesForRoutine and writes it
     * onto the routine with routineId. A null routineId throws.
     */
    fun updateRoutineTable(routineId: String?, listOfActivityModel: List<ActivityModel>) {
        database.routineDao().update(storeActivitiesForRoutine(listOfActivityModel), routineId!!)
    }

    /**
     * Removes the locally stored routine; a null id throws.
     */
    fun deleteContentFromRoutine(id: String?) {
        database.routineDao().deleteRoutine(id!!)
    }

    fun getIconFromDb(): LiveData<List<IconData>> {
        return database.iconDao().getIcon()
    }


    /**
     * Builds paged LiveData over the icon DAO's source with 50 items per page and no placeholders,
     * so the list grows only as pages load. The boundary callback gets this repository so it can
     * fetch more icons from the server when the loaded data runs out.
     */
    fun getAllLoadedIconFromDB(): LiveData<PagedList<IconData>> {
        val data = database.iconDao().getAllIcon()!!
        val config = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(50)
                .build()
        return LivePagedListBuilder(
                data,
                config).setBoundaryCallback(RoutineViewModel.IconLoadBoundaryCallback(this)).build()
    }

    /**
     * Spreads the list into the DAO's vararg bulkSave as one call.
     */
    fun bulkSaveIconData(iconData: List<IconData>) {
        database.iconDao().bulkSave(*iconData.toTypedArray())
    }

    /**
     * Writes only done and favourite, matched by activityId.
     */
    fun updateRoutineActivityTable(activityModel: ActivityModel) {
        database.routineActivityDao().updateCompletionAndFavorite(activityModel.done, activityModel.favourite, activityModel.activityId)
    }

    /**
     * Passes the new routineId, the activity's current routineId and its activityId to the DAO.
     * Both ids must be non-null or the !! throws.
     */
    fun updateRoutineId(activityModel: ActivityModel, routineId: String?) {
        database.routineActivityDao().updateRoutineId(routineId!!, activityModel.routineId!!, activityModel.activityId)
    }

    /**
     * Rewrites the activity's fields by activityId, turning each list into JSON with
     * storeListEmpty. A null list is stored as the text null, not as an empty array.
     */
    fun updateAllRoutineActivityData(activityModel: ActivityModel) {
        database.routineActivityDao().update(activityModel.title, activityModel.icon, activityModel.color_code, storeListEmpty(activityModel.purpose_of_activity), storeListEmpty(activityModel.multiple_items), storeListEmpty(activityModel.multiple_steps), activityModel.routineId, storeListEmpty(activityModel.reminders), activityModel.done, activityModel.favourite, activityModel.activityId)
    }

    /**
     * No token is added here; the model is sent exactly as the caller built it.
     */
    fun planActivity(publishPostActivityModel: PublishPostActivityModel): Observable<JsonObject> {
        return apiService.planActivity(publishPostActivityModel)
    }

    fun deleteRoutine(routineId: String): Observable<JsonObject> {
        val token = getAccessToken()!!
        return apiService.deleteRoutine(DeleteRoutineModel(token, routineId))
    }

    /**
     * EditRoutineModel takes the name before the id, the reverse of this method's parameters.
     */
    fun editRoutine(routineId: String, routineName: String): Observable<JsonObject> {
        val token = getAccessToken()!!
        return apiService.editRoutineName(EditRoutineModel(token, routineName, routineId))
    }

    /**
     * Only the server is asked to remove the activity; the local routine row is not touched here.
     */
    fun removeActivityFromRoutine(routineId: String, activityId: String): Observable<JsonObject> {
        val token = getAccessToken()!!
        return apiService.removeActivityFromRoutine(DeleteActivityFromRoutineModel(token, routineId, activityId))
    }

    /**
     * Like planActivity, this call adds no token.
     */
    fun updatePlannedActivity(updateActivityModel: UpdateActivityModel): Observable<ActivityEditResponseModel> {
        return apiService.updatePlannedActivity(updateActivityModel)
    }

    /**
     * A synchronous read whose !! throws when no routine has this id, so call it only for ids
     * known to be stored.
     */
    fun getRoutineDataById(routineId: String): RoutineModel {
        return database.routineDao().findRoutineByIdData(routineId)!!
    }

    /**
     * The page size of 50 matches the size set in getAllLoadedIconFromDB, so one server page fills
     * one local page.
     */
    fun getIconFromServer(pageNo: Int): Observable<IconModel> {
        val token = getAccessToken()!!
        return apiService.getIcons(token, pageNo, 50)
    }

    fun saveIconDataIntoDb(iconData: IconData) {
        database.iconDao().saveIconData(iconData)
    }

    fun getPostDetailsById(postId: String): Observable<PostModel> {
        val token = getAccessToken()!!
        return apiService.getPostById(token, postId)
    }

    fun getIconById(iconId: String?): LiveData<IconData> {
        return database.iconDao().findIconById(iconId) as LiveData<IconData>
    }

    /**
     * Deletes every stored routine whose id is missing from ids; for example, with ids [a, b], a
     * stored routine c is removed. The copy to MutableList<String?> fits the DAO's signature.
     */
    fun deleteRoutineNotInId(ids: List<String>) {
        database.routineDao().deleteRoutineNotIn(ids.toMutableList<String?>())
    }

    fun deleteCalendarPostById(id: String) {
        database.calendarPostsDao().deleteCalendarPostById(id)
    }

    /**
     * Matches on both the id and routineId.
     */
    fun deleteCalendarPlanById(id: String, routineId: String) {
        database.calendarPostsDao().deleteCalendarPlanById(id, routineId)
    }

    fun findCalendarPostById(id: String): LiveData<CalendarPostData> {
        return database.calendarPostsDao().findCalendarPostById(id) as LiveData<CalendarPostData>
    }

    /**
     * A synchronous count read straight from the DAO.
     */
    fun getIconCount(): Int {
        return database.iconDao().getTotalIconCount()
    }

    /**
     * The token is passed without the !! check.
     */
    fun getCalendarPosts(startDate: String, endDate: String): Observable<GetCalendarPostModel> {
        return apiService.getCalendarPosts(GetCalendarPostRequestModel(getAccessToken(), startDate, endDate))
    }

    /**
     * Same request and response types as getCalendarPosts; only the endpoint differs.
     */
    fun getCalendarPlans(startDate: String, endDate: String): Observable<GetCalendarPostModel> {
        return apiService.getCalendarPlans(GetCalendarPostRequestModel(getAccessToken(), startDate, endDate))
    }

    fun saveCalendarPost(calendarPostData: CalendarPostData) {
        database.calendarPostsDao().saveCalendarPost(calendarPostData)
    }

    fun saveAllCalendarPosts(calendarPost: List<CalendarPostData>) {
        database.calendarPostsDao().saveAllCalendarPost(calendarPost)
    }

    fun getAllCalendarPostFromDb(): LiveData<List<CalendarPostData>> {
        return database.calendarPostsDao().getCalendarPosts()
    }

    fun saveReminderToDb(reminderModel: ReminderModel) {
        database.reminderDao().saveReminder(reminderModel)
    }

    /**
     * Reminders are matched by activity name and date rather than by an id.
     */
    fun deleteReminder(activityName: String?, date: Long) {
        database.reminderDao().deleteReminder(activityName, date)
    }

    /**
     * The !! throws if no token is stored.
     */
    fun getAllFavorites(): Observable<FavouriteActivityResponse> {
        val token = getAccessToken()!!
        return apiService.getFavorites(token)
    }
}
