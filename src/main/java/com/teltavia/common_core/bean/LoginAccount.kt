/*
 * Parcelable record of one login: account, optional password and an isAccount flag defaulting
 * false.
 */
package com.teltavia.common_core.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginAccount(
    var account:String,
    var password:String?,
    var isAccount:Boolean=false
) : Parcelable
