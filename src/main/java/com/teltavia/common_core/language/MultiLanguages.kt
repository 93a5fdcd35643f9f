package com.teltavia.common_core.language

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

/**
 * The app's own language, chosen in settings, independent of the system's. The choice is kept in
 * SharedPreferences, not MMKV, because attach runs in attachBaseContext, before MMKV is set up.
 * Until a language is chosen the app follows the system.
 */
object MultiLanguages {

    private const val SP_NAME = "multi_languages"
    private const val KEY_LANGUAGE = "key_language"
    private const val KEY_COUNTRY = "key_country"

    private var application: Application? = null
    private var listener: OnLanguageListener? = null

    /** The system locale seen last, to tell the listener what it changed from. */
    private var systemLocale: Locale = currentSystemLocale()

    /**
     * Watches system configuration changes, so a new system language reaches the listener and,
     * when the app follows the system, the app's resources.
     */
    fun init(app: Application) {
        application = app
        systemLocale = currentSystemLocale()
        app.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val newLocale = currentSystemLocale()
                if (newLocale == systemLocale) return
                val oldLocale = systemLocale
                systemLocale = newLocale
                if (isSystemLanguage()) {
                    updateResources(app, newLocale)
                }
                listener?.onSystemLocaleChange(oldLocale, newLocale)
            }

            override fun onLowMemory() {}
        })
    }

    fun setOnLanguageListener(listener: OnLanguageListener?) {
        this.listener = listener
    }

    /**
     * A context whose resources use the app language; pass it to super.attachBaseContext.
     */
    fun attach(context: Context?): Context {
        val base = requireNotNull(context)
        val config = Configuration(base.resources.configuration)
        setLocale(config, getAppLanguage(base))
        return base.createConfigurationContext(config)
    }

    /**
     * The chosen app language, or the system language when none is chosen.
     */
    fun getAppLanguage(): Locale {
        val context: Context = application ?: return currentSystemLocale()
        return getAppLanguage(context)
    }

    private fun getAppLanguage(context: Context): Locale {
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val language = sp.getString(KEY_LANGUAGE, null) ?: return currentSystemLocale()
        return Locale(language, sp.getString(KEY_COUNTRY, "") ?: "")
    }

    /**
     * True while no app language is chosen, so the app follows the system.
     */
    fun isSystemLanguage(): Boolean {
        val context: Context = application ?: return true
        return !context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).contains(KEY_LANGUAGE)
    }

    /**
     * Saves the language and applies it to the given context and to the application at once.
     * Returns false, only saving the choice, when it already is the app language; activities that
     * are open keep their old texts until they are recreated.
     */
    fun setAppLanguage(context: Context, locale: Locale): Boolean {
        val oldLocale = getAppLanguage(context)
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, locale.language)
            .putString(KEY_COUNTRY, locale.country)
            .apply()
        if (oldLocale == locale) return false
        updateResources(context, locale)
        application?.let { if (it !== context) updateResources(it, locale) }
        listener?.onAppLocaleChange(oldLocale, locale)
        return true
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, locale: Locale) {
        val resources = context.resources
        val config = Configuration(resources.configuration)
        setLocale(config, locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Also makes the locale the process default: a configuration without locales (as the screens'
     * getResources applies to pin the font scale) falls back to the default locale.
     */
    private fun setLocale(config: Configuration, locale: Locale) {
        Locale.setDefault(locale)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(LocaleList(locale))
        } else {
            config.setLocale(locale)
        }
    }

    @Suppress("DEPRECATION")
    private fun currentSystemLocale(): Locale {
        val config = Resources.getSystem().configuration
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) config.locales[0] else config.locale
    }
}
