/*
 * Shows a failure toast after a batch move error, with the text chosen by the fragment's
 * isBatchSelectMenuType; the error string itself is ignored.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

class BatchMoveErrorAction(private val fragment: EmailChildFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        // Values other than "1" and "5" show no toast.
        when (fragment.isBatchSelectMenuType) {
            "1" -> ToastUtils.show(resStr(R.string.move_failure))
            "5" -> ToastUtils.show(resStr(R.string.failed_in_moving_the_message_to_Deleted))
        }
    }
}
