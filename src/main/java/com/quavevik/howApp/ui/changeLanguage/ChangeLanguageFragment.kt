/*
 * Lets the user choose one of four app languages (en, de, pl, zh) with radio buttons, stores the
 * chosen code in the default shared preferences, and reports the change to Mixpanel. onViewCreated
 * calls initialize, which reads the stored code to preselect a button and seed
 * currentSelectedLanguage. Each radio click only updates that index and the checked states. The
 * select button hands the index to changeLocale, which writes the preference, registers analytics
 * super properties and tracks an event, and then the main activity is restarted. The index mapping
 * 0=en, 1=de, 2=pl, 3=zh must match in initialize, in the radio listeners and in both when blocks
 * of changeLocale.
 */
package com.quavevik.howApp.ui.changeLanguage

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatRadioButton

import com.quavevik.howApp.R
import com.quavevik.howApp.ui.main.MainContainerActivity
import com.quavevik.howApp.ui.primer.routineActivity.RoutineViewModel
import com.quavevik.howApp.utils.Constants
import com.mixpanel.android.mpmetrics.MixpanelAPI

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

class ChangeLanguageFragment : DaggerFragment() {

    /**
     * Index of the pending choice, from 0 to 3, defaulting to English. Nothing is saved on a radio
     * click; the value is persisted only when the select button runs changeLocale.
     */
    var currentSelectedLanguage: Int = 0
    /**
     * Assigned in initialize. Every use goes through a safe call, so while it is null, registering
     * and tracking are skipped without an error.
     */
    var mixPanelApi: MixpanelAPI? = null

    /**
     * Supplied through DaggerFragment injection and used here only for the age_group super
     * property.
     */
    @Inject
    lateinit var routineViewModel: RoutineViewModel

    companion object {
        fun newInstance() = ChangeLanguageFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(
            R.layout.fragment_change_language,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialize relies on requireView, which only works once onCreateView has returned a
        // view, so setup happens here.
        initialize()
    }

    /**
     * Maps an index to a language code, persists it and sends analytics. Any index outside 0 to 3
     * falls back to "en"; for example, 2 stores and tracks "pl".
     */
    private fun changeLocale(code: Int) {

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the restarted activity already reads the new code.
        when (code) {
            0 -> {
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val editor = preferences.edit()
                editor.putString(Constants.LANG_CODE, "en")
                editor.apply()
            }
            1 -> {
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val editor = preferences.edit()
                editor.putString(Constants.LANG_CODE, "de")
                editor.apply()
            }
            2 -> {
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val editor = preferences.edit()
                editor.putString(Constants.LANG_CODE, "pl")
                editor.apply()
            }
            3 -> {
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val editor = preferences.edit()
                editor.putString(Constants.LANG_CODE, "zh")
                editor.apply()
            }
            else -> {
                val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                val editor = preferences.edit()
                editor.putString(Constants.LANG_CODE, "en")
                editor.apply()
            }
        }
        // Repeats the mapping above for analytics; the two when blocks must stay aligned or the
        // tracked language will differ from the stored one.
        val languageType = when (code) {
            0 -> {
                "en"
            }
            1 -> {
                "de"
            }
            2 -> {
                "pl"
            }
            3 -> {
                "zh"
            }
            else -> {
                "en"
            }
        }
        // Super properties are registered before the event is tracked, so the language-change
        // event already carries the new language.
        setSuperPropertiesForMixPanel(languageType)
        startMixPanel(languageType)
    }

    private fun initialize() {
        // context!! throws if the fragment is detached. This call runs from onViewCreated, where
        // the fragment is attached.
        mixPanelApi = MixpanelAPI.getInstance(context!!, Constants.MIXPANEL_TOKEN)
        requireView().findViewById<ImageView>(R.id.fragment_change_language_back_image_view).setOnClickListener {
            activity!!.onBackPressed()
        }
        // When no code is stored, the default is "en", and any unrecognised stored value also
        // falls through to English.
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        // Check the stored language and keep the selection in sync with it
        when (preferences.getString(Constants.LANG_CODE, "en")) {
            "en" -> {
                currentSelectedLanguage = 0
                requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_english).isChecked =
                    true
            }
            "de" -> {
                currentSelectedLanguage = 1
                requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_german).isChecked =
                    true
            }
            "pl" -> {
                currentSelectedLanguage = 2
                requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_polish).isChecked =
                    true
            }
            "zh" -> {
                currentSelectedLanguage = 3
                requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_chinese).isChecked =
                    true
            }
            else -> {
                currentSelectedLanguage = 0
                requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_english).isChecked =
                    true
            }
        }
        // The buttons are not grouped by the code here, so each listener sets all four checked
        // states by hand. Adding a language means updating every listener as well as both mappings
        // in changeLocale.
        requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_english).setOnClickListener {
            currentSelectedLanguage = 0
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_english).isChecked =
                true
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_chinese).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_polish).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_german).isChecked =
                false
        }

        requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_chinese).setOnClickListener {
            currentSelectedLanguage = 3
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_english).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_chinese).isChecked =
                true
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_polish).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_german).isChecked =
                false
        }

        requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_polish).setOnClickListener {
            currentSelectedLanguage = 2
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_english).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_chinese).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_polish).isChecked =
                true
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_german).isChecked =
                false
        }

        requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_german).setOnClickListener {
            currentSelectedLanguage = 1
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_english).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_chinese).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_polish).isChecked =
                false
            requireView().findViewById<AppCompatRadioButton>(R.id.fragment_change_language_german).isChecked =
                true
        }

        // Order matters: the progress overlay is shown first, then the preference is written, and
        // only after that is the activity finished and MainContainerActivity started.
        requireView().findViewById<Button>(R.id.fragment_change_language_select_button)
            .setOnClickListener {
                requireView().findViewById<View>(R.id.fragment_change_language_progress_bar_container).visibility =
                    View.VISIBLE
                changeLocale(currentSelectedLanguage)
                activity?.finish()
                startActivity(Intent(context, MainContainerActivity::class.java))
                // Zero enter and exit animations make the restart look like an in-place refresh.
                activity?.overridePendingTransition(0, 0)
            }
    }

    /**
     * Builds the user-level properties attached to later Mixpanel events. Each user field from
     * preferences is added only when it is stored, so a logged-out user sends just os_version,
     * device, age_group and language.
     */
    private fun setSuperPropertiesForMixPanel(languageType: String) {
        val superProperties = JSONObject()
        superProperties.put("os_version", Build.VERSION.RELEASE)
        if (PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(Constants.USER_ID, null) != null
        ) {
            superProperties.put(
                "user_id",
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(Constants.USER_ID, null)
            )
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(Constants.USER_NAME, null) != null
        ) {
            superProperties.put(
                "user_name",
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(Constants.USER_NAME, null)
            )
        }
        if (PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(Constants.USER_EMAIL, null) != null
        ) {
            superProperties.put(
                "email",
                PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(Constants.USER_EMAIL, null)
            )
        }
        // For a "social" login, the stored provider is reported as login_type; otherwise the login
        // type itself is used. With Android's JSONObject, putting a null value removes the key, so
        // a social login with no stored provider leaves login_type unset.
        if (PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(Constants.USER_LOGIN_TYPE, null) != null
        ) {
            if (PreferenceManager.getDefaultSharedPreferences(activity)
                    .getString(Constants.USER_LOGIN_TYPE, null) == "social"
            ) {
                superProperties.put(
                    "login_type",
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString(Constants.USER_PROVIDER, null)
                )
            } else {
                superProperties.put(
                    "login_type",
                    PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString(Constants.USER_LOGIN_TYPE, null)
                )
            }
        }
        superProperties.put("device", "Android")
        // Whatever getAge returns is placed into the JSON unchanged.
        superProperties.put("age_group", routineViewModel.getAge())
        superProperties.put("language", languageType)
        Log.i("xpqoe", "$superProperties")
        // Registered super properties are attached to every event tracked afterwards by this
        // Mixpanel instance, including the one sent by startMixPanel.
        mixPanelApi?.registerSuperProperties(superProperties)
    }

    /**
     * Sends a single LANGUAGE_CHANGE event whose "type" is the new code, such as "de". A
     * JSONException while building the payload is logged, and no event is sent.
     */
    private fun startMixPanel(languageCode: String) {
        try {
            val props = JSONObject()
            props.put("type", languageCode)
            Log.i("xmcmxv", "$props ")
            mixPanelApi?.track(Constants.LANGUAGE_CHANGE, props)
        } catch (e: JSONException) {
            Timber.i("Unable to create JSON object")
        }
    }
}
