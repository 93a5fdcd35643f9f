/*
 * Used as a function from an inquiry page result to Unit. A non-null result has its list filtered
 * by the view model into the activity's inquiry list and inquiry id, and new-contact info is then
 * requested.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerXunPanItem
import com.teltavia.common_core.network.BaseList

/**
 * 询盘数据回调，过滤后重新获取联系人信息
 */
class InquiryListCallback(
    private val activity: NewAddCustomerActivity
) : (BaseList<CustomerXunPanItem>?) -> Unit {

    override fun invoke(list: BaseList<CustomerXunPanItem>?) {
        applyInquiryList(list)
    }

    private fun applyInquiryList(list: BaseList<CustomerXunPanItem>?) {
        list?.let {
            val pair = activity.mViewModel.filterCustomerInquiryData(it.list)
            activity.customerAddContactInquiryList = pair.first
            activity.inquiryId = pair.second
        }
        // This runs even when list is null, so contact info is still requested after an empty or
        // missing inquiry result.
        activity.mViewModel.getNewAddContactInfo(activity.getNewAddContactParams())
    }
}
