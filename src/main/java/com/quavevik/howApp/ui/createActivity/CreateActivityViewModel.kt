/*
 * Gives the create-activity screen its category and theme lists and forwards draft save and delete
 * calls to CreateActivityRepository.
 */
package com.quavevik.howApp.ui.createActivity

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.quavevik.howApp.entity.CategoriesModel
import com.quavevik.howApp.entity.CreateActivityModel
import com.quavevik.howApp.entity.ThemesModel
import com.quavevik.howApp.utils.SchedulerProvider

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class CreateActivityViewModel @Inject constructor(
    val app: Application,
    val schedulerProvider: SchedulerProvider,
    val compositeDisposable: CompositeDisposable,
    private val createActivityRepository: CreateActivityRepository
) : AndroidViewModel(app) {

    /**
     * Both lists are read once, when the ViewModel is constructed, so later changes in shared
     * preferences are not picked up.
     */
    val listOfCategory: List<CategoriesModel> = createActivityRepository.getSharedPreferenceData()

    val listOfThemes: List<ThemesModel> = createActivityRepository.getThemes()

    /**
     * JvmName renames these functions on the JVM so they do not clash with the getters Kotlin
     * generates for the properties above.
     */
    @JvmName("listOfCategoryOf") fun getListOfCategory() = listOfCategory
    @JvmName("listOfThemesOf") fun getListOfThemes() = listOfThemes

    fun saveActivityToDraft(createActivityModel: CreateActivityModel) {
        createActivityRepository.saveDatabase(createActivityModel)
    }

    fun deleteActivityFromDb(id: Int?) {
        createActivityRepository.deleteActivityFromDB(id)
    }

    override fun onCleared() {
        // Ends every subscription held in the injected disposable once the ViewModel is cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
