// Stand-in for the forked camerax module's InitializePhotoClockMethod: readies the Baidu map and location SDKs that PhotoClockActivity uses.
package com.luck.lib.camerax

import android.app.Application
import com.baidu.location.LocationClient
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer

class InitializePhotoClockMethod {

    companion object {
        /**
         * Runs once the user has accepted the privacy agreement, which the SDKs are told first.
         */
        fun initialize(application: Application) {
            SDKInitializer.setAgreePrivacy(application, true)
            LocationClient.setAgreePrivacy(true)
            SDKInitializer.initialize(application)
            SDKInitializer.setCoordType(CoordType.BD09LL)
        }
    }
}
