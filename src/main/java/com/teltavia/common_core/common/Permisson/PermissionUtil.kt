package com.teltavia.common_core.common.Permisson

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionUtil {

    /**
     * The permissions of the list not yet granted, in the order given; empty when all are held.
     */
    fun getDeniedPermissions(activity: Activity, permissions: Array<String>): Array<String> {
        return permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
    }

    /**
     * The result arrives in the activity's onRequestPermissionsResult with this request code.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
