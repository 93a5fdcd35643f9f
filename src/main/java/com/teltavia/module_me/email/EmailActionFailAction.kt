/*
 * On a failed email action, passes the whole ServiceData response to the toast and reloads the
 * email with refreshEmailData(false).
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.ToastUtils

class EmailActionFailAction(
    private val data: ServiceData<Any>,
    private val activity: EmailInfoActivity
) : () -> Unit {

    override fun invoke() {
        ToastUtils.show(data)
        activity.refreshEmailData(false)
    }
}
