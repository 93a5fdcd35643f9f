/*
 * Runs a runtime permission request for an Activity. requestPermissions asks PermissionUtil which
 * of the interface's permissions are still denied, and either requests them under the interface's
 * request code or reports success at once. The host forwards its permission result to
 * requestPermissionsResult, which checks that code and reports success or failure through the same
 * interface.
 */
package com.teltavia.common_core.common.Permisson

import android.app.Activity
import android.content.pm.PackageManager
import androidx.annotation.NonNull

/**
 * des: 用于在activity或fragment中请求权限的帮助类
 */
class PermissionHelper(@NonNull private val mActivity: Activity, @NonNull private val mPermissionInterface: PermissionInterface) {

    fun requestPermissions() {
        mPermissionInterface.let {
            val deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, it.permissions())
            if (deniedPermissions != null && deniedPermissions.isNotEmpty()) {
                PermissionUtil.requestPermissions(mActivity, deniedPermissions, it.permissionsRequestCode())
            } else {
                it.requestPermissionsSuccess()
            }
        }
    }


    fun requestPermissionsResult(requestCode: Int, @NonNull permissions: Array<out String>, @NonNull grantResults: IntArray): Boolean {
        if (requestCode == mPermissionInterface.permissionsRequestCode()) {
            // An empty grantResults array leaves this true, so it is reported as success.
            var isAllGranted = true
            grantResults.forEach {
                if (it == PackageManager.PERMISSION_DENIED) {
                    isAllGranted = false
                    // return@forEach only moves on to the next element, so the loop still visits
                    // every result, and the flag stays false once it is set.
                    return@forEach
                }
            }
            if (isAllGranted) {
                mPermissionInterface.requestPermissionsSuccess()
            } else {
                mPermissionInterface.requestPermissionsFail()
            }
            // True tells the caller that this result belonged to this helper and has been handled.
            return true
        }
        return false
    }

}
