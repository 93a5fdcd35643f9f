/*
 * Name and id pair that the Parcelize plugin makes passable through Android Parcels.
 */
package com.teltavia.common_core.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize //序列化
data class EmailTopBarBean(var name: String, var id:String) : Parcelable
