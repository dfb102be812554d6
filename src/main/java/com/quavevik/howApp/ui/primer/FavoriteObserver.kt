/*
 * Handles the result code of a favorite toggle. On failure it shows an error toast. On success it
 * flags the row through setFromNetwork and updates the stored routine in the background through
 * UpdateFavoriteAsync, which reads this observer's fields.
 */
package com.quavevik.howApp.ui.primer

import android.widget.Toast
import androidx.lifecycle.Observer
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.ActivityModel
import com.quavevik.howApp.entity.RoutineModel
import org.jetbrains.anko.doAsync

//observer for activity favorites
internal class FavoriteObserver(
    val fragment: PlanActivityFragment,
    val position: Int,
    val routineModel: RoutineModel,
    val activityModel: ActivityModel,
    val isFavorite: Boolean
) :
    Observer<Int> {
    override fun onChanged(result: Int?) {
        // Only 0 means success; a null result is treated as a failure too.
        if (result == null || result != 0) {

            //show error toast
            val error = fragment.requireActivity().let {
                Toast.makeText(
                    it,
                    fragment.resources.getString(R.string.systemErrorMessage),
                    Toast.LENGTH_SHORT
                )
            }
            error.show()

        } else {

            fragment.setFromNetwork(position)

            //doing the update in routine table for favorites
            fragment.doAsync(task = UpdateFavoriteAsync(this))


        }
    }
}
