/*
 * Finishes a delete on the email detail screen. It shows the server message as a toast, then sends
 * a RefreshReadStarDeleteEmailEvent named "email_delete_read_star_info" that carries this email's
 * id with starDeleteType "4", and then closes the activity.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.ReadStarDeleteEmailEventData
import com.teltavia.common_core.utils.event.RefreshReadStarDeleteEmailEvent

class DeleteEmailCompleteAction(
    private val data: ServiceData<Any>,
    private val activity: EmailInfoActivity
) : () -> Unit {

    override fun invoke() {
        ToastUtils.show(data.message)
        val readStarDeleteEmailEventData = ReadStarDeleteEmailEventData(activity.emailId)
        readStarDeleteEmailEventData.starDeleteType = "4"
        EventBusUtil.sendEvent(
            RefreshReadStarDeleteEmailEvent(
                "email_delete_read_star_info", readStarDeleteEmailEventData
            )
        )
        activity.finish()
    }
}
