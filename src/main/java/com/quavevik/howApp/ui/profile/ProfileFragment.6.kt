package com.quavevik.howApp.ui.profile

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.quavevik.howApp.R
import com.quavevik.howApp.entity.DiscoverPostList
import com.quavevik.howApp.ui.postsFromFollowedUser.PostFromFollowedUserAdapter
import com.quavevik.howApp.utils.AuthenticationListener
import com.quavevik.howApp.utils.Constants
import com.quavevik.howApp.utils.hideSoftKeyboard
import dagger.android.support.DaggerFragment
import java.util.Timer
import javax.inject.Inject
import org.jetbrains.anko.textColor

/**
 * Profile screen with three tabs, shares, bookmarks and following. It also handles callbacks from
 * the lesson plan, activity, draft and followed-post adapters.
 */
class ProfileFragment : DaggerFragment(), LessonPlanAdapter.OnLessonPlanItemCallbacks,
    ProfileActivityAdapter.PostItemsCallbacks, DraftActivityAdapter.DraftItemCallbacks, PostFromFollowedUserAdapter.OnItemCallbacks, AuthenticationListener {
    @Inject
    lateinit var profileViewModel: ProfileViewModel

    /**
     * Marks the clicked tab as selected and restores the other two to their default look.
     */
    fun onButtonClicked(view: View) {
        // This throws ClassCastException if the handler is bound to a view that is not a
        // ConstraintLayout.
        val constraintLayout = view as ConstraintLayout
        val btnShares = requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_shares_button_layout)
        // Each viewState call resets the text colour, icon and indicator of all three tabs, but
        // clears isSelected only on its own argument, so each layout needs its own call.
        viewState(btnShares)
        val btnBookmarks = requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_bookmarks_button_layout)
        viewState(btnBookmarks)
        val btnFollowing = requireView().findViewById<ConstraintLayout>(R.id.fragment_profile_following_button_layout)
        viewState(btnFollowing)
        // Select the clicked layout only after the three viewState calls, because viewState clears
        // isSelected on the view it is given and would undo this.
        constraintLayout.isSelected = true
        // An id outside these three leaves every tab drawn as unselected, with only isSelected set
        // on the clicked layout.
        when (constraintLayout.getId()) {
            R.id.fragment_profile_bookmarks_button_layout -> {
                val button = requireView().findViewById<View>(R.id.fragment_profile_bookmarks_button) as TextView
                button.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                val icon = requireView().findViewById<View>(R.id.fragment_profile_bookmarks_icon_view) as ImageView
                icon.setImageResource(R.drawable.ic_activity_shelf_green)
                requireView().findViewById<View>(R.id.fragment_profile_bookmarks_selected_indicator).setVisibility(View.VISIBLE)
            }
            R.id.fragment_profile_following_button_layout -> {
                val button = requireView().findViewById<View>(R.id.fragment_profile_following_button) as TextView
                button.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                val icon = requireView().findViewById<View>(R.id.fragment_profile_following_icon_view) as ImageView
                icon.setImageResource(R.drawable.ic_clapp_green_24)
                requireView().findViewById<View>(R.id.fragment_profile_following_selected_indicator).setVisibility(View.VISIBLE)
            }
            R.id.fragment_profile_shares_button_layout -> {
                val button = requireView().findViewById<View>(R.id.fragment_profile_shares_button) as TextView
                button.setTextColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                val icon = requireView().findViewById<View>(R.id.fragment_profile_shares_icon_view) as ImageView
                icon.setImageResource(R.drawable.ic_bulbe_activity_green)
                requireView().findViewById<View>(R.id.fragment_profile_shares_selected_indicator).setVisibility(View.VISIBLE)
            }
        }
    }

    private fun showMessageDialog() {
        val inflater = getLayoutInflater()
        val view: View
        view = inflater.inflate(R.layout.view_send_message, null)
        val builder = AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        // The window can be null, so gravity is set only when one exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setGravity(Gravity.TOP)
        }
        dialog.show()
        (view.findViewById<View>(R.id.view_send_message_to_text_view) as TextView).setText("To " + profileViewModel.getProfileData().name)
        view.findViewById<View>(R.id.view_send_message_back_image_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val context = lifecycleActivity
                hideSoftKeyboard(context!!)
                if (dialog.isShowing()) dialog.dismiss()
            }
        })
        // Sending is delegated to MessageDialogClickListener, which receives the fragment, the
        // dialog view and the dialog.
        view.findViewById<View>(R.id.view_send_message_text_view).setOnClickListener(MessageDialogClickListener(this, view, dialog))
    }

    // reset All the to default
    private fun viewState(btn: View) {
        btn.isSelected = false
        val buttonShares = requireView().findViewById<View>(R.id.fragment_profile_shares_button) as TextView
        buttonShares.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.black))
        val iconShares = requireView().findViewById<View>(R.id.fragment_profile_shares_icon_view) as ImageView
        iconShares.setImageResource(R.drawable.ic_bulbe_activity_gray)
        val buttonBookmarks = requireView().findViewById<View>(R.id.fragment_profile_bookmarks_button) as TextView
        buttonBookmarks.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.black))
        val iconBookmarks = requireView().findViewById<View>(R.id.fragment_profile_bookmarks_icon_view) as ImageView
        iconBookmarks.setImageResource(R.drawable.ic_activity_shelf)
        val iconFollowing = requireView().findViewById<View>(R.id.fragment_profile_following_icon_view) as ImageView
        iconFollowing.setImageResource(R.drawable.ic_clapp_grey_outline)
        val buttonFollowing = requireView().findViewById<View>(R.id.fragment_profile_following_button) as TextView
        buttonFollowing.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.black))
        requireView().findViewById<View>(R.id.fragment_profile_shares_selected_indicator).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.fragment_profile_bookmarks_selected_indicator).setVisibility(View.GONE)
        requireView().findViewById<View>(R.id.fragment_profile_following_selected_indicator).setVisibility(View.GONE)
    }

    override fun onActionDotClicked(postId: String, postTitle: String, authorId: String?, model: DiscoverPostList) {
        showOptionsDialog(postId, postTitle, authorId, model)
    }

    /**
     * Shows options for each post
     * @param postId    id of the post
     * @param postTitle title of the post
     * @param authorId  id of author of post
     * @param model     [DiscoverPostList] Model
     */
    private fun showOptionsDialog(postId: String, postTitle: String, authorId: String?, model: DiscoverPostList) {
        // context!! throws if the fragment is detached when the dots are tapped.
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_post_more_option, null)
        val builder = androidx.appcompat.app.AlertDialog.Builder(context!!, R.style.alertDialog)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setGravity(Gravity.BOTTOM)
        }
        val back = ColorDrawable(Color.TRANSPARENT)
        // The insets are raw pixels, so the transparent gap around the sheet changes in size with
        // screen density.
        val margin = InsetDrawable(back, 20, 20, 20, 20) // set left, top, rigth, bottom accordingly
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setBackgroundDrawable(margin)
        }
        dialog.show()
        view.findViewById<View>(R.id.view_post_cancel_text_view).setOnClickListener(PostOptionsCancelListener(dialog))
        val allClaps = view.findViewById<View>(R.id.view_post_cancel_all_claps_text_view) as TextView
        val share = view.findViewById<View>(R.id.view_post_share_text_view) as TextView
        val edit = view.findViewById<View>(R.id.view_post_edit_text_view) as TextView
        // Both branches below overwrite this, so edit is visible only for the author.
        edit.visibility = View.VISIBLE
        // A null authorId always takes the else branch, leaving only the share action.
        if (authorId != null && authorId.equals(
                        PreferenceManager.getDefaultSharedPreferences(lifecycleActivity).getString(Constants.USER_ID, ""))) {
            allClaps.visibility = View.VISIBLE
            share.visibility = View.VISIBLE
            edit.visibility = View.VISIBLE
        } else {
            allClaps.visibility = View.VISIBLE
            share.visibility = View.GONE
            edit.visibility = View.GONE
        }
        // The allClaps row is relabelled as share and triggers sharePost, so the view ids do not
        // match the actions they carry.
        allClaps.setText(getResources().getText(R.string.share))
        allClaps.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                sharePost(true, postId, postTitle, null)
                startMixPanel("share", model, null, null, null, null, null)
            }
        })
        // The share row is relabelled as delete and drawn in red. It stays hidden unless the
        // viewer is the author.
        share.setText(getResources().getText(R.string.deletePost))
        share.textColor = ContextCompat.getColor(context!!, R.color.red)
        share.setOnClickListener(DeletePostClickListener(this, dialog, postId))
        edit.setOnClickListener(EditPostClickListener(this, dialog, postId))
    }

    // creates an alert dialog box that collects the title of the lesson plan
    private fun showLessonPlanDialog() {
        val context = context
        // If the fragment is not attached, no dialog is shown and nothing is reported.
        if (context != null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.view_create_lesson_plan, null)
            val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.alertDialog)
            builder.setView(view)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(true)
            if (dialog.getWindow() != null) {
                dialog.getWindow()!!.setGravity(Gravity.TOP)
            }
            dialog.show()
            val saveButton = view.findViewById<View>(R.id.view_create_lesson_title_save_text_view) as TextView

            view.findViewById<View>(R.id.view_create_lesson_plan_back_text_view).setOnClickListener(LessonPlanBackClickListener(dialog, this@ProfileFragment))
            val titleEditText = view.findViewById<View>(R.id.view_create_lesson_title_edit_text) as EditText
            titleEditText.addTextChangedListener(TitleTextWatcher(saveButton))
            titleEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        val context = lifecycleActivity
                        hideSoftKeyboard(context!!)
                    }
                    // Returning false lets the default editor action run after the keyboard is
                    // hidden.
                    return false
                }
            })
            saveButton.setOnClickListener(LessonPlanSaveClickListener(view, dialog, this@ProfileFragment))
        }
    }

    // Respose message dialog
    fun showResponseDialog(responseOf: String, success: Boolean, response: String) {
        var dialog: AlertDialog? = null
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.view_response, null)
        val root = view.findViewById<View>(R.id.view_response_root_layout) as ConstraintLayout
        val iconImageView = view.findViewById<View>(R.id.view_response_image_view) as ImageView
        val responseTitleTextView = view.findViewById<View>(R.id.view_response_title_text_view) as TextView
        val responseDescriptionTextView = view.findViewById<View>(R.id.view_response_description_text_view) as TextView
        if (success) {
            root.setBackgroundColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
            iconImageView.setImageResource(R.drawable.ic_check_circle_white24dp)
            responseTitleTextView.text = "Success"
            responseDescriptionTextView.text = response
        } else {
            root.setBackgroundColor(ContextCompat.getColor(context!!, R.color.red))
            iconImageView.setImageResource(R.drawable.ic_cancel_white_24dp)
            responseTitleTextView.text = "Error"
            responseDescriptionTextView.text = response
        }
        // lifecycleActivity!! throws if the fragment has no activity when a response arrives.
        val builder = AlertDialog.Builder(lifecycleActivity!!, R.style.alertDialog)
        builder.setView(view)
        if (dialog == null) dialog = builder.create()
        val back = ColorDrawable(Color.TRANSPARENT)
        // A 250 px top inset pushes the banner below the top of the screen. The other sides are 20
        // px.
        val margin = InsetDrawable(back, 20, 250, 20, 0) // set left, top, rigth, bottom accordingly
        if (dialog!!.getWindow() != null) {
            dialog.getWindow()!!.setGravity(Gravity.TOP)
        }
        if (dialog.getWindow() != null) {
            dialog.getWindow()!!.setBackgroundDrawable(margin)
        }
        dialog.show()
        // java.util.Timer runs its task on its own background thread, not the main thread. The
        // timer is passed to the task along with the dialog.
        val timer = Timer()
        timer.schedule(ResponseDialogTimerTask(this@ProfileFragment, dialog, success, responseOf, timer), 3000)
    }

}
