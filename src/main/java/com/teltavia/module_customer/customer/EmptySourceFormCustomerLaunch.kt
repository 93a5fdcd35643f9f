package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.LaunchBuilder

/**
 * Same io-then-main pair as FormCustomerLaunch, but the load and the follow-up step are separate
 * classes in this package.
 */
class EmptySourceFormCustomerLaunch(
    private val activity: NewAddCustomerActivity,
    private val bean: CustomerBottomBean?,
    private val baseFields: MutableList<CustomerFieldBean>,
    private val extraFields: MutableList<CustomerFieldBean>,
    private val customFields: MutableList<CustomerFieldBean>
) {
    fun launch( launchBuilder: LaunchBuilder<Unit>) {
        launchBuilder.io(LoadFieldsWithEmptySourceTask(activity, bean, baseFields, extraFields, customFields))
        launchBuilder.main(FilterRequiredFieldsTask(activity))
    }
}
