/*
 * Shows a move-success toast chosen by activity.isBatchSelectMenuType: "1" gives successful_move
 * and "5" gives the moved-to-Deleted text. Any other value shows nothing, and the result is never
 * read.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

class MoveSuccessAction(private val activity: EmailInfoActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (activity.isBatchSelectMenuType) {
            "1" -> {
                ToastUtils.show(resStr(R.string.successful_move))
            }

            "5" -> {
                ToastUtils.show(resStr(R.string.succeeded_in_moving_the_message_to_Deleted))
            }
        }
    }
}
