/*
 * Stores the chosen language code under "language_key" and builds contexts whose configuration
 * uses that language, also passing the locale to Lingver. setLocale applies the stored language
 * again, and setNewLocale saves a new one first.
 */
package com.lanvavel.moonlight.managers

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import com.yariksoffice.lingver.Lingver
import java.util.Locale

class LocaleManager(mContext: Context) {
    private val prefs: SharedPreferences = mContext.getSharedPreferences("moonlight", Context.MODE_PRIVATE)

    /**
     * Falls back to the device's default language when nothing is stored.
     */
    val language: String
        get() = prefs.getString("language_key", Locale.getDefault().language)!!

    fun setLocale(c: Context): Context {
        return updateResources(c, language)
    }

    fun setNewLocale(c: Context, language: String): Context {
        persistLanguage(language)
        return updateResources(c, language)
    }

    private fun persistLanguage(language: String) {
        prefs.edit().putString("language_key", language).apply()
    }

    /**
     * Only a copy of the configuration is changed, so callers must use the returned context; the
     * one passed in keeps its old settings.
     */
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Lingver.getInstance().setLocale(context, locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }
}
