/*
 * Registers the edit-mode labeling work: an IO task rewrites field names in the current list, then
 * a main task hands the list to the adapter and requests field messages.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.language.LaunchBuilder

/**
 * 构建字段翻译任务的LaunchBuilder
 */
class FieldNameLaunchBuilder(private val activity: AddFollowUpRecordActivity) : (LaunchBuilder) -> Unit {

    override fun invoke(builder: LaunchBuilder) {
        launchFieldTasks(builder)
    }

    private fun launchFieldTasks(builder: LaunchBuilder) {
        builder.io(ResolveFieldNamesTask(activity))
        builder.main(RefreshFieldAdapterTask(activity))
    }
}
