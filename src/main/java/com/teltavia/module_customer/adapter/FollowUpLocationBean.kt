/*
 * Pairs a Baidu map PoiInfo with a mutable selection flag.
 */
package com.teltavia.module_customer.adapter

import com.baidu.mapapi.search.core.PoiInfo

data class FollowUpLocationBean(
    var isSelect : Boolean,
    var poinfo : PoiInfo
)
