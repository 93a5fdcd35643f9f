/*
 * Runs LoadFieldsWithEmptySourceTask through io and then FilterRequiredFieldsTask through main,
 * handing only the activity to the second task.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.LaunchBuilder

class EmptySourceFormCustomerLaunch(
    private val activity: NewAddCustomerActivity,
    private val bean: CustomerBottomBean?,
    private val baseFields: List<CustomerFieldBean>?,
    private val extraFields: List<CustomerFieldBean>?,
    private val customFields: List<CustomerFieldBean>?
) : (LaunchBuilder) -> Unit {
    /**
     * The first task gets the activity, the bean and all three field lists.
     */
    override fun invoke(launchBuilder: LaunchBuilder) {
        launchBuilder.io(LoadFieldsWithEmptySourceTask(activity, bean, baseFields, extraFields, customFields))
        launchBuilder.main(FilterRequiredFieldsTask(activity))
    }
}
