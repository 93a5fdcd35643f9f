/*
 * Runs after a successful delete, and activity.isSelectDeleteFlag picks the outcome. When the flag
 * is set, the email id is broadcast with starDeleteType "4" and the activity closes; otherwise the
 * email reloads through refreshEmailData(false) and the screen stays open.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.event.EventBusUtil
import com.teltavia.common_core.utils.event.ReadStarDeleteEmailEventData
import com.teltavia.common_core.utils.event.RefreshReadStarDeleteEmailEvent

class DeleteEmailSuccessAction(
    private val data: ServiceData<Any>,
    private val activity: EmailInfoActivity
) : () -> Unit {

    override fun invoke() {
        ToastUtils.show(data.message)
        if (activity.isSelectDeleteFlag) {
            val readStarDeleteEmailEventData = ReadStarDeleteEmailEventData(activity.emailId)
            readStarDeleteEmailEventData.starDeleteType = "4"
            EventBusUtil.sendEvent(
                RefreshReadStarDeleteEmailEvent(
                    "email_delete_read_star_info", readStarDeleteEmailEventData
                )
            )
            activity.finish()
        } else {
            activity.refreshEmailData(false)
        }
        // This is set on both paths, after finish() or after the reload request.
        activity.isReadStarDeleteStatus = true
    }
}
