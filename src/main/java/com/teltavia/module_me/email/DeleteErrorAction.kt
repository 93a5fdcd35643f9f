/*
 * Singleton error callback that ignores the message text and toasts the fixed deletion-failure
 * string resource.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

object DeleteErrorAction : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.show(resStr(R.string.complete_deletion_failed))
    }
}
