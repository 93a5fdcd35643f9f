/*
 * Reacts to the field-data request finishing by hiding the loading indicator.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.bean.FollowUpRecordFieldData
import com.teltavia.common_core.network.ServiceData

/**
 * 新建/编辑跟进字段数据回调处理
 */
class FieldDataLoadHandler(private val activity: AddFollowUpRecordActivity) : (ServiceData<FollowUpRecordFieldData>?) -> Unit {

    override fun invoke(data: ServiceData<FollowUpRecordFieldData>?) {
        onFieldDataLoaded(data)
    }

    private fun onFieldDataLoaded(data: ServiceData<FollowUpRecordFieldData>?) {
        // The argument is never read, so a null or failed response hides the indicator just the
        // same.
        activity.hideProgress()
    }
}
