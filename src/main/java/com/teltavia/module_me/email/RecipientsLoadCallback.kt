/*
 * Shows loaded recipient addresses through setRecipientsView only when the list is non-null and
 * has at least one entry; otherwise the view stays unchanged.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.SendEmailAddressData

class RecipientsLoadCallback(private val activity: CreateEmailActivity) : (List<SendEmailAddressData>?) -> Unit {
    override fun invoke(list: List<SendEmailAddressData>?) = onRecipientsLoaded(list)

    fun onRecipientsLoaded(list: List<SendEmailAddressData>?) {
        if (list != null && list.isNotEmpty()) {
            activity.setRecipientsView(list)
        }
    }
}
