/*
 * After a delete result, toasts the fixed success string, resets the parent's email operation,
 * then triggers an automatic refresh of the list; the result value is ignored.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R

class DeleteResultObserver(private val fragment: EmailChildFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        ToastUtils.show(resStr(R.string.complete_deletion_success))
        fragment.baseFragment.resetEmailOperation()

        fragment.mDataBinding.smartRefreshLayout.autoRefresh()
    }
}
