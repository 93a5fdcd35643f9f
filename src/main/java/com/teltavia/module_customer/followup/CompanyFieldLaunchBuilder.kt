/*
 * Registers the new-record labeling work on a LaunchBuilder: an IO task that rewrites field names
 * in the activity's current list, then a main task that fills company fields.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.language.LaunchBuilder

/**
 * 构建公司字段填充的LaunchBuilder（新建模式）
 */
class CompanyFieldLaunchBuilder(private val activity: AddFollowUpRecordActivity) : (LaunchBuilder) -> Unit {

    override fun invoke(builder: LaunchBuilder) {
        launchCompanyFieldTasks(builder)
    }

    private fun launchCompanyFieldTasks(builder: LaunchBuilder) {
        builder.io(ResolveFieldNamesWithLocaleTask(activity))
        builder.main(FillCompanyFieldsTask(activity))
    }
}
