/*
 * Holds a map name together with an integer map type, both mutable.
 */
package com.teltavia.common_core.network.config

data class SaveMapType(var mapName: String, var mapType: Int)
