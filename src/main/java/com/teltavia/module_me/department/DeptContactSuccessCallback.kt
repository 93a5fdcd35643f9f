/*
 * Handles a successful department-contact load: for a non-null list it applies the activity's
 * preselected ids, builds the display list, saves it locally and mounts the first fragment.
 */
package com.teltavia.module_me.department

import com.teltavia.common_core.bean.EmailRecipientData

class DeptContactSuccessCallback(private val activity: SelectHeadDepartmentActivity) :
    (List<EmailRecipientData>?) -> Unit {

    override fun invoke(p1: List<EmailRecipientData>?) {
        p1?.let {
            activity.mViewModel.showFilterServerList(it, activity.crmDepartmentFilterIds)
            val dataList = activity.mViewModel.addActivityData(it)
            dataList?.let {
                activity.mViewModel.listSaveLocal(it)

                activity.initFragment(it)
            }

        }
    }
}
