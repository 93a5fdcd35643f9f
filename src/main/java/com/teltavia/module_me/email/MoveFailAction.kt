/*
 * Shows a move-failure toast chosen by activity.isBatchSelectMenuType: "1" gives move_failure and
 * "5" gives the failed-move-to-Deleted text. Any other value shows nothing, and the error string
 * is never read.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

class MoveFailAction(private val activity: EmailInfoActivity) : (String) -> Unit {
    override fun invoke(error: String) {
        when (activity.isBatchSelectMenuType) {
            "1" -> {
                ToastUtils.show(resStr(R.string.move_failure))
            }

            "5" -> {
                ToastUtils.show(resStr(R.string.failed_in_moving_the_message_to_Deleted))
            }
        }
    }
}
