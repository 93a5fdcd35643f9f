package com.teltavia.common_core.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @desc  : 路线点数据封装
 */

@Parcelize
data class PlanRouteLatLngData(

    /**
     * 坐标点集合
     */
    var viaPoints: List<PlanRouteLatLng>

) : Parcelable
