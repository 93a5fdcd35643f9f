/*
 * Passes the inner data of a WhatsApp statements response to the WhatsApp board. A null response
 * leaves the board unchanged.
 */
package com.teltavia.module_dashboard.dashboard

import com.teltavia.common_core.bean.WhatsAppStatementsData

internal class WhatsAppStatementsSuccessHandler(
    private val fragment: MainDashboardFragment
) : (WhatsAppStatementsData?) -> Unit {

    override fun invoke(data: WhatsAppStatementsData?) {
        data?.let {
            fragment.mDataBinding.boardWhatsAppView.setData(it.data)
        }
    }
}
