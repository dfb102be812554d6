/*
 * Manages the routine list screen: the local routine table drives the list, and edits go to the
 * server first. Dialogs record the pending change in pendingRename or pendingDelete and then call
 * the view model. The response observers set up in initialize consume that record, hide the
 * progress overlay and, on success, apply the change locally, which the table observer then shows.
 * One rename and one delete can be pending at a time.
 */
package com.quavevik.howApp.ui.primer.editRoutine

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavevik.howApp.R
import com.quavevik.howApp.entity.RoutineModel
import com.quavevik.howApp.ui.main.UserActionViewModel
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.hideSoftKeyboard

import dagger.android.support.DaggerFragment

import javax.inject.Inject

/**
 * Lists the stored routines; each row can be renamed (PUT routine) or deleted (DELETE
 * deleteRoutine). A successful change is written to the local routine table and reported through
 * UserActionViewModel.setPlannedActivityUpdated, so the planning screen reloads its routines.
 */
class EditRoutineFragment : DaggerFragment(), ItemEditRoutineAdapter.OnItemCallbacks {

    /**
     * Injected by Dagger when the DaggerFragment attaches, so it cannot be used before onAttach.
     */
    @Inject
    lateinit var routineViewModel: RoutineViewModel
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var userActionViewModel: UserActionViewModel
    /**
     * Created in initialize over listOfRoutine, so the rows change by clearing and refilling that
     * list and then notifying.
     */
    lateinit var routineAdapter: ItemEditRoutineAdapter
    /**
     * Shared by reference with the adapter; only the table observer refills it.
     */
    val listOfRoutine: MutableList<RoutineModel> = mutableListOf()
    /**
     * The rename (routine id to new name) or the delete (routine id) waiting for its server
     * result; the local table is changed only once the server reports success. Null when nothing
     * is pending, so a result left in the view model from before is ignored.
     */
    var pendingRename: Pair<String, String>? = null
    var pendingDelete: String? = null

    companion object {
        fun newInstance(): EditRoutineFragment {
            return EditRoutineFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Activity-scoped, shared with the planning screen. Throws if the fragment has no activity.
        userActionViewModel = activity?.run {
            ViewModelProviders.of(this).get(UserActionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
        return inflater.inflate(R.layout.fragment_edit_routine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every view lookup goes through requireView, which works only from this point on.
        initialize()
    }

    private fun initialize() {
        requireView().findViewById<ImageView>(R.id.fragment_edit_routine_back_image_view).setOnClickListener {
            activity?.onBackPressed()
        }

        routineAdapter = ItemEditRoutineAdapter(listOfRoutine, this)
        requireView().findViewById<RecyclerView>(R.id.fragment_edit_routine_recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fragment_edit_routine_recycler_view).adapter = routineAdapter

        // The local routine table; it follows every rename and delete made here.
        routineViewModel.getRoutineFromDb().observe(viewLifecycleOwner, Observer { routines ->
            listOfRoutine.clear()
            // A null list from the table is shown as the empty state.
            if (routines != null) {
                listOfRoutine.addAll(routines)
            }
            requireView().findViewById<TextView>(R.id.fragment_edit_routine_no_data_text_view).visibility =
                if (listOfRoutine.isEmpty()) View.VISIBLE else View.GONE
            // Whole-list refresh, since the list was replaced in place.
            routineAdapter.notifyDataSetChanged()
        })

        // 0 is success; any other code, or 1 for a failed request, shows the error toast.
        routineViewModel.editRoutineResponse.observe(viewLifecycleOwner, Observer { result ->
            val rename = pendingRename ?: return@Observer
            // Cleared first, so the same value delivered again when a new view lifecycle
            // re-observes is ignored.
            pendingRename = null
            showProgress(false)
            if (result == 0) {
                // updateRoutineName takes the name first and the id second, the reverse of the
                // pair's order.
                routineViewModel.updateRoutineName(rename.second, rename.first)
                userActionViewModel.setPlannedActivityUpdated(true)
            } else {
                showError()
            }
        })
        routineViewModel.deleteRoutineResponse.observe(viewLifecycleOwner, Observer { result ->
            val routineId = pendingDelete ?: return@Observer
            pendingDelete = null
            showProgress(false)
            if (result == 0) {
                // The list is not edited here; the table observer shows the local change.
                routineViewModel.deleteContentFromRoutine(routineId)
                userActionViewModel.setPlannedActivityUpdated(true)
            } else {
                showError()
            }
        })
    }

    /**
     * Opens the add-routine dialog filled with the routine's name; done renames the routine when
     * the name is not empty and has changed.
     */
    override fun onRoutineItemEditClicked(routineModel: RoutineModel) {
        // Inflated without a parent because the dialog supplies the window it lives in.
        val dialogView = layoutInflater.inflate(R.layout.view_add_routine, null)
        val alertDialog = AlertDialog.Builder(requireContext(), R.style.alertDialog)
            .setView(dialogView)
            .create()
        // Placed at the top of the window, with the keyboard forced open below it.
        alertDialog.window?.setGravity(Gravity.TOP)
        alertDialog.show()
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        val nameEditText = dialogView.findViewById<EditText>(R.id.view_add_routine_edit_text)
        nameEditText.setText(routineModel.name)
        // Puts the cursor after the current name, e.g. after the 7th character of "Morning".
        nameEditText.setSelection(nameEditText.text.length)
        dialogView.findViewById<TextView>(R.id.view_add_routine_close_text_view).setOnClickListener {
            hideSoftKeyboard(requireActivity())
            alertDialog.dismiss()
        }
        dialogView.findViewById<TextView>(R.id.view_add_routine_done_text_view).setOnClickListener {
            hideSoftKeyboard(requireActivity())
            val newName = nameEditText.text.toString()
            // An empty or unchanged name closes the dialog without a request; retyping the same
            // name sends nothing.
            if (newName.isNotEmpty() && newName != routineModel.name) {
                showProgress(true)
                // Recorded before the call, so the response observer finds it even if the result
                // arrives at once.
                pendingRename = Pair(routineModel.routineId, newName)
                routineViewModel.editRoutine(routineModel.routineId, newName)
            }
            alertDialog.dismiss()
        }
    }

    /**
     * Asks for confirmation, then deletes the routine on the server and from the local table.
     */
    override fun onRoutineItemDeleteClicked(routineModel: RoutineModel) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.routineDeleteConfirm)
            .setPositiveButton(R.string.yes) { dialog, _ ->
                showProgress(true)
                // Set before deleteRoutine for the same reason as the pending rename.
                pendingDelete = routineModel.routineId
                routineViewModel.deleteRoutine(routineModel.routineId)
                dialog?.dismiss()
            }
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog?.dismiss()
            }
            .show()
    }

    /**
     * Uses view?, so a call made after the view is destroyed changes nothing instead of throwing.
     */
    private fun showProgress(show: Boolean) {
        view?.findViewById<View>(R.id.fragment_edit_routine_progress_bar_container)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * requireActivity throws if this runs after the fragment has detached.
     */
    private fun showError() {
        Toast.makeText(
            requireActivity(),
            resources.getString(R.string.systemErrorMessage),
            Toast.LENGTH_SHORT
        ).show()
    }
}
