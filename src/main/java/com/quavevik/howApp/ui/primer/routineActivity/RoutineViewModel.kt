/*
 * Holds the screen state for routines, planned activities, calendar posts, favorites and icons,
 * and passes all work to RoutineRepository. Most remote calls follow one pattern. The repository
 * stream runs on the io scheduler, results come back on the ui scheduler, and the subscription is
 * added to the shared CompositeDisposable. Most write calls report through an Int LiveData: 0 on
 * success, the server's code otherwise, and 1 when the stream fails. List results go to list
 * LiveData fields, and database writes are usually wrapped in Anko's doAsync. Paged icons are read
 * from the database and topped up from the server in pages of 50.
 */
package com.quavevik.howApp.ui.primer.routineActivity

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.CalendarPostData
import com.quavevik.howApp.entity.IconData
import com.quavevik.howApp.entity.PostModel
import com.quavevik.howApp.entity.PublishPostActivityModel
import com.quavevik.howApp.entity.ReminderModel
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.entity.UpdateActivityModel
import com.quavevik.howApp.utils.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.jetbrains.anko.doAsync

/**
 * Built by injection, with routineRepository as the only data source. Every subscription that uses
 * schedulerProvider is added to compositeDisposable, so disposing that container cancels those
 * pending results.
 */
class RoutineViewModel @Inject constructor(
    val app : Application,
    val compositeDisposable: CompositeDisposable,
    val schedulerProvider: SchedulerProvider,
    val routineRepository: RoutineRepository
) : AndroidViewModel(app) {

        /**
         * Asks the repository for the age group on each call; nothing is cached here.
         */
        fun getAge() = routineRepository.getAgeGroup()

        /**
         * The getter is renamed for the JVM because a property named age would otherwise compile
         * to getAge and clash with the function above; Java callers use ageOf instead.
         */
        @get:JvmName("ageOf")
        val age get() = getAge()

        /**
         * Filled by getRoutineFromApi, while routineResponse is filled by getRoutineFromApiToDb,
         * so the two requests never overwrite each other's list.
         */
        val routineByDateResponse = MutableLiveData<List<RoutineModel>>()
        val routineResponse = MutableLiveData<List<RoutineModel>>()
        val planActivityResponse = MutableLiveData<Int>()
        /**
         * Renamed for the JVM because the property already compiles to a getter with this name;
         * both return the same LiveData object.
         */
        @JvmName("planActivityResponseOf") fun getPlanActivityResponse() = planActivityResponse
        val removeActivityResponse = MutableLiveData<Int>()
        @JvmName("removeActivityResponseOf") fun getRemoveActivityResponse() = removeActivityResponse
        val editRoutineResponse = MutableLiveData<Int>()
        val deleteRoutineResponse = MutableLiveData<Int>()
        val createRoutineResponse = MutableLiveData<Int>()
        val updatePlannedActivityResponse = MutableLiveData<Int>()
        @JvmName("updatePlannedActivityResponseOf") fun getUpdatePlannedActivityResponse() = updatePlannedActivityResponse
        /**
         * A plain field rather than LiveData. updateActivityAsDone writes it later on the ui
         * scheduler, so a reader sees null until the first answer and gets no notice when it
         * changes.
         */
        var activityDoneResponse : Int? = null
        var postDetails = MutableLiveData<PostModel>()
        val listOfIcon = MutableLiveData<List<IconData>>()
        var allCalendarPosts = MutableLiveData<List<CalendarPostData>>()
        var allFavoritesActivities = MutableLiveData<List<ActivityModel>>()

        /**
         * Stores 0 on success, the response's code otherwise, or 1 if the stream fails. Both
         * branches of the if store the code itself, since a code of 0 is written as 0.
         */
        public fun createRoutine(routineName : String) {
            compositeDisposable.add(routineRepository.createRoutine(routineName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        if(it.get("code").asInt == 0)
                            createRoutineResponse.value = 0
                        else
                            createRoutineResponse.value = it.get("code").asInt

                    },
                    onError = {
                        createRoutineResponse.value = 1
                        Log.i("sdkjfslf", it.toString())
                        it.printStackTrace()
                    }
                )
            )
        }

        /**
         * Mirrors the server list into the database: the save and the prune run together on a
         * doAsync background thread. routineResponse is set at once on the ui thread, so observers
         * may see the list before the database holds it.
         */
        fun getRoutineFromApiToDb(planDate : String) {
            compositeDisposable.add(
                routineRepository.getRoutineFromApi(planDate)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeBy(
                        onNext = { response ->
                            Log.i("skdfdslk", "is success "+response.extras.routine)
                            doAsync {
                                response.extras.routine
                                routineRepository.saveAllRoutineToDatabase(response.extras.routine)
                                // drop stored routines that the server no longer returns
                                val model = response.extras.routine.map { it.routineId }
                                // Runs after the save, so the stored set ends equal to the fetched
                                // set. For example, with ids A and B returned and A, B, C stored,
                                // only C is removed.
                                routineRepository.deleteRoutineNotInId(model)
                            }
                            routineResponse.value = response.extras.routine
                        },
                        onError = {
                            Log.i("skdfdslk", "id errro r " + it.message)
                            it.printStackTrace()
                        }
                    )
            )
        }

            /**
             * Sends the same request as getRoutineFromApiToDb but only hands the list to
             * routineByDateResponse and leaves the database untouched. postValue is used even
             * though the callback already runs on the ui scheduler.
             */
            fun getRoutineFromApi(planDate : String) {
                compositeDisposable.add(
                    routineRepository.getRoutineFromApi(planDate)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribeBy(
                            onNext = { response ->
                                Log.i("skdfdslk", "is success "+response.extras.routine)
                                routineByDateResponse.postValue(response.extras.routine)
                            },
                            onError = {
                                Log.i("skdfdslk", "id errro r " + it.message)
                                it.printStackTrace()
                            }
                        )
                )
        }



        /**
         * Same reporting rule as createRoutine: 0, the server's code, or 1 on stream error.
         */
        fun deleteRoutine(routineId : String) {
            compositeDisposable.add(routineRepository.deleteRoutine(routineId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        if(it.get("code").asInt == 0) {
                            deleteRoutineResponse.value = 0
                        }else
                            deleteRoutineResponse.value = it.get("code").asInt

                    },
                    onError = {
                        deleteRoutineResponse.value = 1
                        it.printStackTrace()
                    }
                )
            )
        }

        /**
         * responsible for editing the routine Name
         */
        fun editRoutine(routineId : String , routineName : String) {
            // Reports through editRoutineResponse with the same 0, server code or 1 scheme; the
            // log line reads the same code once as an Int and once as a String.
            compositeDisposable.add(routineRepository.editRoutine(routineId, routineName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        Log.i("skdjhfsk", (it.get("code").asInt == 0).toString()+" "+it.get("code").asString)
                        if(it.get("code").asInt == 0) {
                            editRoutineResponse.value = 0
                        }else
                            editRoutineResponse.value = it.get("code").asInt

                    },
                    onError = {
                        editRoutineResponse.value = 1
                        it.printStackTrace()
                    }
                )
            )
        }

        /**
         * Reports through removeActivityResponse with the 0, server code or 1 scheme; nothing in
         * the local database is changed here.
         */
        fun removeActivityFromRoutine(routineId : String, activityId : String) {
            compositeDisposable.add(routineRepository.removeActivityFromRoutine(routineId, activityId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        if(it.get("code").asInt == 0)
                            removeActivityResponse.value = 0
                        else
                            removeActivityResponse.value = it.get("code").asInt

                    },
                    onError = {
                        removeActivityResponse.value = 1
                        it.printStackTrace()
                    }
                )
            )
        }

    /**
     * Counts answers across separate planActivity calls that make up one batch. It lives on the
     * view model, so it carries over between calls until a batch completes or fails.
     */
    var count = 0
    /**
     * Called once per item of a batch of listCount items, and only the answer that brings count up
     * to listCount is reported, with that answer's own code. With listCount 3, the first two
     * answers move count to 1 and 2 silently, and the third makes it 3, posts its code and resets
     * count. A null listCount reports nothing on success, while any error posts 1 and restarts the
     * count.
     */
    fun planActivity(publishPostActivityModel: PublishPostActivityModel, listCount : Int?) {
        Log.i("vcmxa", publishPostActivityModel.toString())
        compositeDisposable.add(routineRepository.planActivity(publishPostActivityModel)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribeBy(
                onNext = {
                    count++
                    Log.i("sdkjfslf", it.toString()+" "+count+" "+listCount)
                    // report only once every planned item has been answered
                    if (listCount != null && count == listCount) {

                        if (it.get("code").asInt == 0)
                            planActivityResponse.value = 0
                        else
                            planActivityResponse.value = it.get("code").asInt

                        // Reset so the next batch starts counting from zero.
                        count = 0
                    }
                },
                onError = {
                    planActivityResponse.value = 1
                    count = 0
                    Log.i("sdkjfslf", it.toString())
                }
            )
        )
    }

    /**
     * Returns the repository result unchanged.
     */
    fun getRoutineDataById(routineId : String) = routineRepository.getRoutineDataById(routineId)

        /**
         * The response goes to updatePlannedActivityResponse, and also to the returned LiveData,
         * which holds the response to this call alone.
         */
        fun updatePlannedActivity(updateActivityModel: UpdateActivityModel): LiveData<Int> {
            // A fresh LiveData for each call, so a caller observing it sees only this update's
            // outcome, while updatePlannedActivityResponse is shared by all calls.
            val response = MutableLiveData<Int>()
            compositeDisposable.add(
                routineRepository.updatePlannedActivity(updateActivityModel)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeBy(
                        onNext = {
                            Log.i("kdfjdslf", it.toString())
                            if(it.code == 0) {
                                // This response is typed and exposes code as a property, unlike
                                // the responses above, which are read with get("code").
                                updatePlannedActivityResponse.value = 0
                            }else
                                updatePlannedActivityResponse.value = it.code
                            response.value = updatePlannedActivityResponse.value
                        },
                        onError = {
                            Log.i("kdfjdslf", it.toString())
                            updatePlannedActivityResponse.value = 1
                            response.value = 1
                            it.printStackTrace()
                        }
                    )
            )
            // Returned before the request finishes; its value stays unset until onNext or onError
            // runs on the ui scheduler.
            return response
        }

        /**
         * Sends the same request as updatePlannedActivity but records the outcome only in
         * activityDoneResponse, using the same 0, code or 1 scheme.
         */
        fun updateActivityAsDone(updateActivityModel: UpdateActivityModel) {
            compositeDisposable.add(
                routineRepository.updatePlannedActivity(updateActivityModel)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribeBy(
                        onNext = {
                            Log.i("kdfjdslf", it.toString())
                            if(it.code == 0) {
                                activityDoneResponse = 0
                            }else
                                activityDoneResponse = it.code
                        },
                        onError = {
                            Log.i("kdfjdslf", it.toString())
                            activityDoneResponse = 1
                            it.printStackTrace()
                        }
                    )
            )
        }

    /**
     * Writes on a doAsync background thread and returns at once, so a read made right after may
     * not see the row yet.
     */
    fun saveRoutineToDb(routineModel: RoutineModel) {
        doAsync {
            routineRepository.saveDatabase(routineModel)
        }
    }

    /**
     * responsible for getting routine from database.
     */
    fun getRoutineFromDb() = routineRepository.getRoutineFromDB()
    /**
     * Renamed getter avoids the JVM clash with getRoutineFromDb; each access asks the repository
     * again.
     */
    @get:JvmName("routineFromDbOf") val routineFromDb get() = getRoutineFromDb()

    /**
     * Both arguments may be null and are passed on unchanged; the update runs in the background.
     */
    fun updateRoutineName(name : String?, id : String?) {
        doAsync {
            routineRepository.updateRoutineName(name, id)
        }
    }

    fun saveRoutineActivityToDb(activityModel: ActivityModel) {
        doAsync {
            routineRepository.saveRoutineActivityToDatabase(activityModel)
        }
    }

    val routineDbUpdated = true
    /**
     * Runs on the caller's thread, unlike the doAsync wrappers around it; the log only records how
     * many activities are passed.
     */
    fun updateRoutineTable(routineId : String? , lisOfActivityModel: List<ActivityModel>) {
        Log.i("kjfdkfjdfs", "this is calld timme "+ lisOfActivityModel.size)
        routineRepository.updateRoutineTable(routineId, lisOfActivityModel)
    }

    fun getRoutineActivityById(id : String?) = routineRepository.getRoutineActivityById(id)

    fun getRoutineById(id : String?) = routineRepository.getRoutineById(id)

    fun getIconById(id : String?) = routineRepository.getIconById(id)

    fun getRoutineActivityFromDb() = routineRepository.getRoutineActivityFromDB()

    fun deleteContentFromRoutine(id: String?) {
        doAsync {
            routineRepository.deleteContentFromRoutine(id)
        }
    }

    fun getIconFromDb() = routineRepository.getIconFromDb()
    @get:JvmName("iconFromDbOf") val iconFromDb get() = getIconFromDb()

    /**
     * Also runs on the caller's thread, as do updateRoutineIdForActivity and
     * updateRoutineActivityData below.
     */
    fun updateRoutineActivityTable(activityModel: ActivityModel) {
        routineRepository.updateRoutineActivityTable(activityModel)
    }

    fun updateRoutineIdForActivity(activityModel: ActivityModel, routineId: String?) {
        Log.i("sdjfhskjf", activityModel.toString())
        routineRepository.updateRoutineId(activityModel, routineId)
    }

    fun updateRoutineActivityData( activityModel: ActivityModel) {
        Log.i("sdjfhskjf", activityModel.toString())
        routineRepository.updateAllRoutineActivityData(activityModel)
    }

    /**
     * postValue is called from the ui callback. The log prints the LiveData object itself, not the
     * post it holds.
     */
    fun getPostDetailsById(postId: String) {
        compositeDisposable.add(
            routineRepository.getPostDetailsById(postId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        postDetails.postValue(it)
                        Log.i("ViewModel", "post details "+postDetails)
                    },
                    onError = {
                        it.printStackTrace()
                    }
                )

        )
    }

    /**
     * Always asks for page 1 and puts that page's data in listOfIcon, separate from the paged list
     * kept in iconResponse.
     */
    fun getIcons() {
        compositeDisposable.add(
            routineRepository.getIconFromServer(1)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        listOfIcon.postValue(it.data)
                    },
                    onError = {
                        it.printStackTrace()
                    }
                )

        )
    }

    var iconCount = 1
    /**
     * Paging callback that fetches icon pages from the server when the list is empty or its end is
     * reached. It never touches the PagedList; it only saves pages through bulkSaveIconData.
     */
    class IconLoadBoundaryCallback(private val repository : RoutineRepository) : PagedList.BoundaryCallback<IconData>() {
        override fun onZeroItemsLoaded() {
            super.onZeroItemsLoaded()
            // The page number comes from how many icons are stored. With 0 stored it asks for page
            // 1. With 120 stored, 120/50+1 gives page 3, the partly filled page, which is
            // requested again.
            doAsync {
                // icons are fetched in pages of 50
                repository.getIconFromServer(repository.getIconCount()/50 + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeBy(
                        onNext = {
                            Log.i("skdjfs", "zero item loaded called icons " + repository.getIconCount())
                            if (it.data != null) {
                                // A null page is skipped and nothing is saved.
                                repository.bulkSaveIconData(it.data)
                            }
                        },
                        onError = {
                            it.printStackTrace()
                        }
                    )
            }
        }

        /**
         * Adds nothing to the base behavior; only the empty and end boundaries start loads.
         */
        override fun onItemAtFrontLoaded(itemAtFront: IconData) {
            super.onItemAtFrontLoaded(itemAtFront)
        }

        /**
         * Same page rule as onZeroItemsLoaded: with 150 stored, 150/50+1 asks for page 4.
         */
        override fun onItemAtEndLoaded(itemAtEnd: IconData) {
            super.onItemAtEndLoaded(itemAtEnd)
            doAsync {
                repository.getIconFromServer(repository.getIconCount()/50 + 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribeBy(
                        onNext = {
                            Log.i("skdjfs", "end called icons " + repository.getIconCount())
                            if(it.data != null) {
                                repository.bulkSaveIconData(it.data)
                            }

                        },
                        onError = {
                            it.printStackTrace()
                        }
                    )
            }
        }
    }

    /**
     * Null until fetchAllIconFromDb or getIconFromServer runs, and created at most once by either
     * of them.
     */
    var iconResponse : LiveData<PagedList<IconData>>?= null
    /**
     * Renamed to iconResponseOf for the JVM to avoid clashing with the property getter.
     */
    @JvmName("iconResponseOf") fun getIconResponse() = iconResponse


    /**
     * Runs on the caller's thread.
     */
    fun saveIconDataToDb(iconData: IconData) {
        routineRepository.saveIconDataIntoDb(iconData)
    }

    fun saveReminderToDb(reminderModel: ReminderModel) {
        doAsync {
            routineRepository.saveReminderToDb(reminderModel)
        }
    }

    /**
     * The reminder is picked by activity name and date, both passed to the repository as given.
     */
    fun deleteReminder(activityName : String?, date : Long) {
        doAsync {
            routineRepository.deleteReminder(activityName, date)
        }
    }



    /**
     * Posts only when extras is present; a response without extras leaves the previous list in
     * allFavoritesActivities.
     */
    fun getAllFavorites() {
        compositeDisposable.add(
            routineRepository.getAllFavorites()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        if(it.extras!=null)
                            allFavoritesActivities.postValue(it.extras.activity)
                    },
                    onError = {
                        Log.i("sdkhfsk", it.message.toString())
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * The null check keeps one LiveData for the life of the view model, so observers attached
     * earlier stay attached to the same source.
     */
    fun fetchAllIconFromDb() {
        if (iconResponse == null)
            iconResponse = routineRepository.getAllLoadedIconFromDB()
    }

    /**
     * Fetched plans are only stored; nothing here sets a LiveData, and screens read them through
     * getAllCalendarPostFromDB.
     */
    fun getCalendarPlans(startDate: String, endDate: String) {
        compositeDisposable.add(
            routineRepository.getCalendarPlans(startDate, endDate)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        Log.i("skdhfskf", "success "+it)
                            doAsync {
                                routineRepository.saveAllCalendarPosts(it.extras.data)
                            }

                    },
                    onError = {
                        Log.i("skdhfskf", "error "+it.localizedMessage)
                        it.printStackTrace()
                    }
                )
        )
    }

    /**
     * Same flow as getCalendarPlans with a different request; both store their data with
     * saveAllCalendarPosts.
     */
    fun getCalendarPosts(startDate: String, endDate: String) {
        compositeDisposable.add(
            routineRepository.getCalendarPosts(startDate, endDate)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = {
                        doAsync {
                            routineRepository.saveAllCalendarPosts(it.extras.data)
                        }

                    },
                    onError = {
                        it.printStackTrace()
                    }
                )
        )
    }

    fun getCalendarPostById(id : String) = routineRepository.findCalendarPostById(id)

    /**
     * Runs on the caller's thread, as does deleteCalendarPlanById.
     */
    fun deleteCalendarPostById(id: String) {
        routineRepository.deleteCalendarPostById(id)
    }

    fun deleteCalendarPlanById(id : String, routineId: String) {
        routineRepository.deleteCalendarPlanById(id, routineId)
    }

    fun saveCalendarPost(calendarPostData: CalendarPostData) {
        doAsync {
            routineRepository.saveCalendarPost(calendarPostData)
        }
    }

    /**
     * Reads the count from the repository synchronously on the caller's thread.
     */
    fun getTotalIconCount(): Int {
        return routineRepository.getIconCount()
    }
    @get:JvmName("totalIconCountOf") val totalIconCount get() = getTotalIconCount()

    /**
     * Sets up iconResponse once. On that first call only, it fetches one page from the server when
     * 100 or fewer icons are stored. With 100 stored the request is for page 3, with 30 stored for
     * page 1. Later calls do nothing because iconResponse is no longer null.
     */
    fun getIconFromServer() {
        if (iconResponse == null) {
            iconResponse = routineRepository.getAllLoadedIconFromDB()
            doAsync {
                // The count is read on a background thread, and the inner doAsync starts another
                // background task for the request itself.
                if (routineRepository.getIconCount() <= 100) {
                    doAsync {
                        routineRepository.getIconFromServer(routineRepository.getIconCount() / 50 + 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribeBy(
                                onNext = {
                                    Log.i("skdjfs", "end called icons " + routineRepository.getIconCount())
                                    if (it.data != null) {
                                        // A null page is skipped, so the stored count and the next
                                        // page number stay unchanged.
                                        routineRepository.bulkSaveIconData(it.data)
                                    }

                                },
                                onError = {
                                    it.printStackTrace()
                                }
                            )

                    }
                }

            }
        }

    }

    /**
     * Returns the repository's LiveData directly; the renamed getter below gives Java callers the
     * same value as allCalendarPostFromDBOf.
     */
    fun getAllCalendarPostFromDB() : LiveData<List<CalendarPostData>> {
        return routineRepository.getAllCalendarPostFromDb()
    }
    @get:JvmName("allCalendarPostFromDBOf") val allCalendarPostFromDB get() = getAllCalendarPostFromDB()
}
