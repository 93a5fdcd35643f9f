/*
 * Shows a toast with the save_draft_fail string; it keeps no state, so one shared object serves
 * all calls.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

object SaveDraftFailAction : () -> Unit {
    override fun invoke() {
        ToastUtils.show(resStr(R.string.save_draft_fail))
    }
}
