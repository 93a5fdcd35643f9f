/*
 * Saves the chosen map type as JSON in MMKV under the SaveMapType class name and reads it back;
 * getCurrentMapType returns null when nothing is stored.
 */
@file:JvmName("GoogleConfigKt")

package com.teltavia.common_core.network.config

import com.teltavia.common_core.common.utils.MMkvCacheUtil
import com.teltavia.common_core.utils.GsonUtil

fun getCurrentMapType(): SaveMapType? {
    return MMkvCacheUtil.withMMKV {
        it.decodeString(SaveMapType::class.java.simpleName)?.let { json ->
            GsonUtil.fromJson(json, SaveMapType::class.java)
        }
    }
}

//是否是百度地图
fun isBaiDuMap(): Boolean {
    getCurrentMapType()?.apply {
        // A missing record, a null mapType or 0 all count as Baidu; any other value returns false.
        return this.mapType == null || this.mapType == 0
    }
    return true
}

/**0 baidu 1 google*/
fun setCurrentMapType(type: SaveMapType?) {
    MMkvCacheUtil.withMMKV {
        it.encode(SaveMapType::class.java.simpleName, GsonUtil.toJson(type))
    }
}
