/*
 * Dismisses the activity's loading indicator once a save request has ended, whatever its outcome.
 */
package com.teltavia.module_customer.followup

/**
 * 保存请求结束后关闭加载动画
 */
class SaveHideProgressAction(private val activity: AddFollowUpRecordActivity) : () -> Unit {

    override fun invoke() {
        activity.hideProgress()
    }
}
