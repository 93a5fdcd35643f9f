package com.teltavia.module_customer.followup

import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.module_customer.customer.model.CustomerFollowUpNewViewModel

/**
 * 加载跟进模板数据，并根据编辑/新增状态操作 ViewModel
 */
class FollowUpTemplateLoader(private val activity: AddFollowUpRecordActivity) : (ServiceData<out List<PublicAttrBean>>?) -> Unit {

    override fun invoke(data: ServiceData<out List<PublicAttrBean>>?) {
        loadFollowUpData(data)
    }

    /**
     * The response is not read. Its arrival only triggers the next requests, which differ for edit
     * and add.
     */
    private fun loadFollowUpData(data: ServiceData<out List<PublicAttrBean>>?) {
        if (activity.isEdit) {
            (activity.mViewModel as CustomerFollowUpNewViewModel).getFollowUpEditTemplate(activity.followupId)
        } else {
            (activity.mViewModel as CustomerFollowUpNewViewModel).getFollowUpLngLat(activity.companyId)
            (activity.mViewModel as CustomerFollowUpNewViewModel).getSaveFollowUpList(activity.followUpParams)
        }
    }
}
