/*
 * Main step of the edit flow: gives the adapter the relabeled current list, then requests field
 * messages with followUpFieldParams.
 */
package com.teltavia.module_customer.followup


/**
 * 解析完成后刷新适配器并继续拉取字段消息
 */
class RefreshFieldAdapterTask(private val activity: AddFollowUpRecordActivity) : () -> Unit {

    override fun invoke() {
        val adapter = activity.addFollowUpAdapter
        adapter?.setNewInstance(activity.currentPageFollowUpList)
        activity.mViewModel.getFollowUpFieldMessage(activity.followUpFieldParams)
    }
}
