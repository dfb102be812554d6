/*
 * Stateless helpers for views, locale and number formatting, reached through the Helper singleton.
 * changeLang sets the process-wide default Locale. changeLanguage then reads that default, so
 * calling it after changeLang stores the code just applied; called alone it stores the system
 * language mapped to one of four codes. Locale changes take effect only in the context that
 * changeLang returns.
 */
package com.quavevik.howApp.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.view.MotionEvent
import android.view.View
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

object Helper {

    /**
     * Replaces any touch listener already set on the view with one that tints its background while
     * pressed.
     */
    fun buttonEffect(button: View) {
        button.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        if (v.background != null) {
                            // SRC_ATOP tints only the drawable's opaque pixels; invalidate forces
                            // a redraw with the filter.
                            v.background.setColorFilter(-0x1f0b8adf, PorterDuff.Mode.SRC_ATOP)
                            v.invalidate()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (v.background != null) {
                            v.background.clearColorFilter()
                            v.invalidate()
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own press handling
                // and click listener still run.
                return false
            }
        })
    }

    /**
     * Example: "de" sets default Locale to German, updates config, and returns a wrapper of a
     * German-configured context; "" returns the original context wrapped, unchanged.
     */
    fun changeLang(context: Context, lang_code: String): ContextWrapper {
        var context = context
        val config: Configuration
        val res = context.getResources()
        config = res.getConfiguration()

        if (lang_code != "") {
            val locale = Locale(lang_code)
            // Process-wide; also changes what Locale.getDefault() returns in changeLanguage.
            Locale.setDefault(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setSystemLocale(config, locale)
            } else {
                setSystemLocaleLegacy(config, locale)
            }
            // Newer devices get a new context carrying config; older ones update the existing
            // resources in place instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLayoutDirection(locale)
                context = context.createConfigurationContext(config)
            } else {
                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics())
            }
        }
        return ContextWrapper(context)
    }

    fun setSystemLocaleLegacy(config: Configuration, locale: Locale) {
        config.locale = locale
    }

    @TargetApi(Build.VERSION_CODES.N)
    fun setSystemLocale(config: Configuration, locale: Locale) {
        config.setLocale(locale)
    }

    /**
     * DOWN truncates toward zero and "#" drops trailing zeros: 2.345f gives "2.34", 3f gives "3",
     * -1.239f gives "-1.23".
     */
    fun roundOffDecimal(number: Float): String {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.DOWN
        // Formatted from the Float's shortest decimal form, so 5.99f gives "5.99", not "5.98".
        return df.format(number.toBigDecimal()).toString()
    }

    /**
     * Stores the default locale's language if it is en, de, zh or pl, else "en"; e.g. "fr" saves
     * "en". apply writes asynchronously.
     */
    fun changeLanguage(sharedPref: SharedPreferences){
        val language  = Locale.getDefault()
        when(language.language){
            "en" -> {
                val editor = sharedPref.edit()
                editor.putString(Constants.LANG_CODE, "en")
                editor.apply()
            }
            "de" -> {
                val editor = sharedPref.edit()
                editor.putString(Constants.LANG_CODE, "de")
                editor.apply()
            }
            "zh" -> {
                val editor = sharedPref.edit()
                editor.putString(Constants.LANG_CODE, "zh")
                editor.apply()
            }
            "pl" -> {
                val editor = sharedPref.edit()
                editor.putString(Constants.LANG_CODE, "pl")
                editor.apply()
            }
            else -> {
                val editor = sharedPref.edit()
                editor.putString(Constants.LANG_CODE, "en")
                editor.apply()
            }
        }


    }
}
