/*
 * Wraps a mutable list of LoginAccount entries as one Parcelable so they can be passed together.
 */
package com.teltavia.common_core.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginAccountData(
    var list: MutableList<LoginAccount>
) : Parcelable
