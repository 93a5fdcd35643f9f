/*
 * A chat language choice that can be passed between components as a Parcelable.
 */
package com.teltavia.common_core.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChatLanguageBean(
    var language: String,
    var code: String,
    var msg: String,
    var initLanguageCode: String = ""
): Parcelable {

    /**
     * It sits outside the constructor, so Parcelize does not write it and equals ignores it.
     */
    var isSelect = false
}
