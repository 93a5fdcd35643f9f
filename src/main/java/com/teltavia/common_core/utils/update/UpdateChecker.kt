/*
 * Provides two entry points that each build a CheckUpdateTask and post it at once. The dialog
 * variant passes TYPE_DIALOG with the progress-dialog flag set to true. The notification variant
 * passes TYPE_NOTIFICATION with the flag set to false.
 */
package com.teltavia.common_core.utils.update

import com.teltavia.common_core.ui.activity.BaseParentActivity

class UpdateChecker {

    /**
     * 显示弹框升级
     */
    fun checkForDialog(context: BaseParentActivity,isClickUpdate:Boolean) {
        val task = CheckUpdateTask(
            context, UpDateConstants.TYPE_DIALOG,
            true,isClickUpdate
        )
        task.post()
    }


    /**
     * 通知栏下载升级
     */
    fun checkForNotification(context: BaseParentActivity,isClickUpdate:Boolean) {
        val task = CheckUpdateTask(
            context, UpDateConstants.TYPE_NOTIFICATION,
             false,isClickUpdate
        )
        task.post()
    }

}
