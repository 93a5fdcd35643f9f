/*
 * Stores a received head-user list on the fragment as a mutable copy, then renders it through
 * setHeads. A null input changes nothing.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.HeadUserInfo

internal class HeadsUserInfoSuccessHandler(
    private val fragment: MainDashboardFragment
) : (List<HeadUserInfo>?) -> Unit {

    override fun invoke(data: List<HeadUserInfo>?) {
        data?.let {
            fragment.clueHeadUserInfo = it.toMutableList()
            fragment.setHeads(fragment.clueHeadUserInfo)
        }
    }
}
