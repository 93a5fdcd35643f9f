/*
 * Holds one route point: an id, longitude and latitude as strings.
 */
package com.teltavia.common_core.bean

data class LocationRouteLineData(
        var id: String,
        var longitude: String,
        var latitude: String
)
