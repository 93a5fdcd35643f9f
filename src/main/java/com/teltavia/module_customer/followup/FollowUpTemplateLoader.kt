/*
 * Reacts to the public-attribute response by starting the next ViewModel requests; the response
 * itself is not read. Edit mode fetches the saved record's template by followupId. New mode
 * fetches location data for companyId and the field list for followUpParams.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.ServiceData

/**
 * 加载跟进模板数据，并根据编辑/新增状态操作 ViewModel
 */
class FollowUpTemplateLoader(private val activity: AddFollowUpRecordActivity) : (ServiceData<out List<PublicAttrBean>>?) -> Unit {

    override fun invoke(data: ServiceData<out List<PublicAttrBean>>?) {
        loadFollowUpData(data)
    }

    private fun loadFollowUpData(data: ServiceData<out List<PublicAttrBean>>?) {
        if (activity.isEdit) {
            activity.mViewModel.getFollowUpEditTemplate(activity.followupId)
        } else {
            activity.mViewModel.getFollowUpLngLat(activity.companyId)
            activity.mViewModel.getSaveFollowUpList(activity.followUpParams)
        }
    }
}
