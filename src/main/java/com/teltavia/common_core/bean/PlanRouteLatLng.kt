package com.teltavia.common_core.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A stop of a follow-up plan route: the customer's name, its coordinates (strings) and address.
 */
@Parcelize
data class PlanRouteLatLng(
    var name: String? = null,
    var lat: String = "",
    var lng: String = "",
    var site: String = ""
) : Parcelable
