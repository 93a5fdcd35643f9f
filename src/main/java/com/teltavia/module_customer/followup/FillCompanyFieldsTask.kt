/*
 * Main step of the new-record flow: hands the current list to the adapter and, for targetType "1",
 * presets the company field and requests field messages.
 */
package com.teltavia.module_customer.followup

import android.text.TextUtils
import java.util.Locale

/**
 * 新建模式下填充公司相关字段并拉取字段消息
 */
class FillCompanyFieldsTask(private val activity: AddFollowUpRecordActivity) : () -> Unit {

    override fun invoke() {
        val adapter = activity.addFollowUpAdapter
        adapter?.setNewInstance(activity.currentPageFollowUpList)
        if (TextUtils.equals(activity.targetType, "1")) {
            activity.currentPageFollowUpList?.forEach { field ->
                if (field.storageName.uppercase(Locale.ROOT) == "companyId".uppercase(Locale.ROOT)) {
                    field.values = activity.companyName
                    field.isCustomToServer = activity.companyId
                }
            }
            // Other target types stop after the adapter update and request no field messages.
            activity.mViewModel.getFollowUpFieldMessage(activity.followUpFieldParams)
        }
    }
}
