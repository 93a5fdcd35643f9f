package com.teltavia.common_core.language

import java.util.Locale

interface OnLanguageListener {
    /** The user switched the app's language in the app. */
    fun onAppLocaleChange(oldLocale: Locale?, newLocale: Locale?)

    /** The system language changed; the app follows it only when no app language is set. */
    fun onSystemLocaleChange(oldLocale: Locale?, newLocale: Locale?)
}
