/*
 * Supplies PermissionHelper with the permissions, the request code and the outcome callbacks.
 */
package com.teltavia.common_core.common.Permisson

interface PermissionInterface {
    fun requestPermissionsFail()
    fun requestPermissionsSuccess()
    fun permissionsRequestCode(): Int
    fun permissions(): Array<String>
}
