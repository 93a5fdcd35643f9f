package com.teltavia.common_core.common.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Coordinate conversions between WGS84 (GPS, Google abroad), GCJ-02 (China's offset system) and
 * BD-09 (Baidu, a further offset on GCJ-02). Points outside China get no GCJ-02 offset, so there
 * WGS84 and GCJ-02 are the same.
 */
object GPSUtils {

    private const val PI = Math.PI
    private const val X_PI = Math.PI * 3000.0 / 180.0

    /** Semi-major axis of the Krasovsky 1940 ellipsoid that GCJ-02 uses. */
    private const val A = 6378245.0

    /** Its first eccentricity squared. */
    private const val EE = 0.00669342162296594323

    /**
     * BD-09 to WGS84, latitude first: returns [latitude, longitude].
     */
    @JvmStatic
    fun bd09_To_gps84(lat: Double, lng: Double): DoubleArray {
        val gcj = bd09ToGcj02(lng, lat)
        val wgs = gcj02ToWgs84(gcj[0], gcj[1])
        return doubleArrayOf(wgs[1], wgs[0])
    }

    /**
     * BD-09 to WGS84, longitude first: returns [longitude, latitude].
     */
    @JvmStatic
    fun bd09ToWgs84(lng: Double, lat: Double): DoubleArray {
        val gcj = bd09ToGcj02(lng, lat)
        return gcj02ToWgs84(gcj[0], gcj[1])
    }

    /**
     * WGS84 to BD-09, longitude first: returns [longitude, latitude].
     */
    @JvmStatic
    fun wgs84ToBd09(lng: Double, lat: Double): DoubleArray {
        val gcj = wgs84ToGcj02(lng, lat)
        return gcj02ToBd09(gcj[0], gcj[1])
    }

    private fun bd09ToGcj02(lng: Double, lat: Double): DoubleArray {
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return doubleArrayOf(z * cos(theta), z * sin(theta))
    }

    private fun gcj02ToBd09(lng: Double, lat: Double): DoubleArray {
        val z = sqrt(lng * lng + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lng) + 0.000003 * cos(lng * X_PI)
        return doubleArrayOf(z * cos(theta) + 0.0065, z * sin(theta) + 0.006)
    }

    private fun wgs84ToGcj02(lng: Double, lat: Double): DoubleArray {
        if (outOfChina(lng, lat)) return doubleArrayOf(lng, lat)
        val offset = offset(lng, lat)
        return doubleArrayOf(lng + offset[0], lat + offset[1])
    }

    /**
     * The offset is computed at the GCJ-02 point instead of the unknown WGS84 one, which leaves an
     * error of a few metres at most.
     */
    private fun gcj02ToWgs84(lng: Double, lat: Double): DoubleArray {
        if (outOfChina(lng, lat)) return doubleArrayOf(lng, lat)
        val offset = offset(lng, lat)
        return doubleArrayOf(lng - offset[0], lat - offset[1])
    }

    /** [longitude offset, latitude offset] in degrees that GCJ-02 adds at this point. */
    private fun offset(lng: Double, lat: Double): DoubleArray {
        var dLat = transformLat(lng - 105.0, lat - 35.0)
        var dLng = transformLng(lng - 105.0, lat - 35.0)
        val radLat = lat / 180.0 * PI
        var magic = sin(radLat)
        magic = 1 - EE * magic * magic
        val sqrtMagic = sqrt(magic)
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI)
        dLng = (dLng * 180.0) / (A / sqrtMagic * cos(radLat) * PI)
        return doubleArrayOf(dLng, dLat)
    }

    private fun transformLat(x: Double, y: Double): Double {
        var ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(Math.abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        ret += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return ret
    }

    private fun transformLng(x: Double, y: Double): Double {
        var ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(Math.abs(x))
        ret += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        ret += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        ret += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return ret
    }

    /** A rough box around mainland China. */
    private fun outOfChina(lng: Double, lat: Double): Boolean =
        lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271
}
