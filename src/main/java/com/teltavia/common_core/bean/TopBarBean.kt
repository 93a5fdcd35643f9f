/*
 * Mutable Parcelable record for a named item with start and end dates; @Parcelize generates the
 * parcel code.
 */
package com.teltavia.common_core.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TopBarBean(
    var name: String,
    var id: String,
    var startDta: String,
    var endDate: String,
    var isAll: Boolean = false,
) : Parcelable
