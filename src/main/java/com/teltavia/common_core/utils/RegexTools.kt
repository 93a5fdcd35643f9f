package com.teltavia.common_core.utils

object RegexTools {

    /** A mainland China mobile number: 11 digits starting with 1. */
    private val MOBILE_EXACT = Regex("^1\\d{10}$")

    /**
     * True when the input is not a mobile number, so the caller can disable sending a code.
     */
    fun isNotMobileExact1(input: CharSequence?): Boolean {
        return input == null || !MOBILE_EXACT.matches(input)
    }
}
