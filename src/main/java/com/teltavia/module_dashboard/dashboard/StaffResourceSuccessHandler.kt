/*
 * Sends a staff resource list to the employee board, together with a Bundle of the fragment's
 * current start and end date-times. A null response skips the update entirely.
 */
package com.teltavia.module_dashboard.dashboard

import android.os.Bundle
import com.teltavia.common_core.bean.PersonResItem
import com.teltavia.common_core.network.BaseList

internal class StaffResourceSuccessHandler(
    private val fragment: MainDashboardFragment
) : (BaseList<PersonResItem>?) -> Unit {

    override fun invoke(data: BaseList<PersonResItem>?) {
        data?.let {
            val bundle = Bundle().apply {
                putString("startDateTime", fragment.startDateTime)
                putString("endDateTime", fragment.endDateTime)
            }
            fragment.mDataBinding?.boardEmployeeResView?.setData(data.list, bundle)
        }
    }
}
