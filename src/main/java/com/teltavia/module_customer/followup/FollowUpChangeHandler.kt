/*
 * Applies a linked-field change to the activity's current list through the ViewModel, then redraws
 * the adapter; a null change does nothing.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.bean.FollowUpChangeFieldData

/**
 * 联动字段变更后合并数据并刷新适配器
 */
class FollowUpChangeHandler(private val activity: AddFollowUpRecordActivity) : (FollowUpChangeFieldData?) -> Unit {

    override fun invoke(data: FollowUpChangeFieldData?) {
        mergeChangedFields(data)
    }

    private fun mergeChangedFields(data: FollowUpChangeFieldData?) {
        data?.let {
            activity.mViewModel.mergeUpFollowUpList(
                activity.currentPageFollowUpList,
                it
            )

            val adapter = activity.addFollowUpAdapter
            // notifyDataSetChanged rebinds every row, not only the changed ones.
            adapter?.notifyDataSetChanged()
        }
    }
}
