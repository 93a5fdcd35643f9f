/*
 * A parcelable list item holding a place's selection state, name, address and position.
 */
package com.teltavia.module_customer.google

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GoogleFollowUpLocationBean(
    var isSelect: Boolean,
    var name: String,
    var address: String,
    var latLng: LatLng?
) : Parcelable {
    var id: String? = ""
}
