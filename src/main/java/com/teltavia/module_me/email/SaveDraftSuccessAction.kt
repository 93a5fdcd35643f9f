/*
 * On a successful draft save, stores the returned draft id on the activity, then shows the
 * save_draft_successfully toast.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

class SaveDraftSuccessAction(private val activity: CreateEmailActivity, private val data: ServiceData<String>) : () -> Unit {
    override fun invoke() {
        // A null id is stored as an empty string, so this assignment never leaves dartBoxEmailId
        // null.
        activity.dartBoxEmailId = data.data ?: ""
        ToastUtils.show(resStr(R.string.save_draft_successfully))
    }
}
