/*
 * Shows a password reset screen that collects an email and reports the outcome of the reset
 * request. The reset button hides the keyboard and checks the typed text against the platform
 * email pattern. It then shows a progress overlay and passes the email to the injected view model.
 * An observer on the view model's string result hides the overlay again. On "error" it shows a
 * toast, and on "success" it shows a dialog whose OK button leaves the screen.
 */
package com.quavevik.howApp.ui.forgotPassword

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import com.quavevik.howApp.R
import com.quavevik.howApp.utils.hideSoftKeyboard
import com.google.android.material.textfield.TextInputEditText
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import com.quavevik.howApp.extensions.lifecycleActivity

class ForgotPasswordFragment : DaggerFragment() {

    companion object {
        fun newInstance() = ForgotPasswordFragment()
    }

    /**
     * Set by Dagger through DaggerFragment before onViewCreated, where initialize uses it to send
     * requests and attach the observer.
     */
    @Inject
    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
    }

    private fun initialize() {
        // The back arrow goes through the activity's own back handling instead of closing the
        // fragment directly.
        view!!.findViewById<ImageView>(R.id.fragment_forgot_password_back_image_view).setOnClickListener { lifecycleActivity!!.onBackPressed() }
        view!!.findViewById<Button>(R.id.fragment_forgot_password_reset_button).setOnClickListener {

            hideSoftKeyboard(lifecycleActivity!!)

            // Null or empty text fails before the pattern is tried; text such as "name@" fails the
            // pattern. Either way the alert appears and no request is sent.
            if (view!!.findViewById<TextInputEditText>(R.id.fragment_forgot_password_email_edit_text).text.isNullOrEmpty() || !isValidEmail(view!!.findViewById<TextInputEditText>(R.id.fragment_forgot_password_email_edit_text).text.toString())) {
                AlertDialog.Builder(context!!)
                        .setMessage(R.string.enterEmailAddress)
                        .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
                        .show()
                // Leaving here keeps the progress overlay hidden, so it is only shown when a
                // request is really sent.
                return@setOnClickListener
            } else {
                // The overlay stays visible until the observer receives "error" or "success".
                view!!.findViewById<View>(R.id.fragment_forgot_password_progress_bar_container).visibility = View.VISIBLE
            }

            // The email is read from the field again at send time, so it is the same text that
            // passed the check above.
            forgotPasswordViewModel.resetPassword(view!!.findViewById<TextInputEditText>(R.id.fragment_forgot_password_email_edit_text).text.toString())
        }

        // Bound to the view's lifecycle, so results stop arriving once it is destroyed;
        // values other than "error" and "success" are ignored.
        forgotPasswordViewModel.resetPasswordResponse.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            when (it) {
                "error" -> {
                    // Safe calls here let an error arriving while the view is gone pass without
                    // touching it.
                    view?.findViewById<View>(R.id.fragment_forgot_password_progress_bar_container)?.visibility = View.GONE
                    Toast.makeText(context!!, R.string.systemErrorMessage, Toast.LENGTH_SHORT).show()
                }
                "success" -> {
                    view!!.findViewById<View>(R.id.fragment_forgot_password_progress_bar_container).visibility = View.GONE
                    AlertDialog.Builder(context!!)
                            .setMessage(R.string.mailSentSuccessfully)
                            .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                                dialogInterface.dismiss()
                                // The screen is closed only after the user dismisses the success
                                // message.
                                lifecycleActivity?.onBackPressed()
                            }
                            .show()
                }
            }
        })
    }

    /**
     * Matches the whole string against the platform EMAIL_ADDRESS pattern.
     */
    private fun isValidEmail(email: String): Boolean {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
