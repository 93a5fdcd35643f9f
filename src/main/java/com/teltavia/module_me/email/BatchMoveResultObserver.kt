/*
 * After a batch move result, toasts the success text for menu type "1" or "5". It then resets the
 * parent's email operation and starts a list refresh.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

class BatchMoveResultObserver(private val fragment: EmailChildFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (fragment.isBatchSelectMenuType) {
            "1" -> ToastUtils.show(resStr(R.string.successful_move))
            "5" -> ToastUtils.show(resStr(R.string.succeeded_in_moving_the_message_to_Deleted))
        }
        // The reset and refresh run for every result, including menu types that got no toast.
        fragment.baseFragment.resetEmailOperation()
        fragment.mDataBinding.smartRefreshLayout.autoRefresh()
    }
}
