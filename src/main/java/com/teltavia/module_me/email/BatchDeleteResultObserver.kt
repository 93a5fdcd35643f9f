/*
 * Reports the list returned by a delete as a success when it holds at least one item. A chosen row
 * goes to showDeleteEmailOk, and anything else goes to a batch tip tagged "delete".
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.EmailBatchBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_me.R

class BatchDeleteResultObserver(private val fragment: EmailChildFragment) : (List<Any>?) -> Unit {
    override fun invoke(p1: List<Any>?) {
        // A selectCurrentPosition of zero or more takes the single-row path. A null list counts as
        // size 0, so, for example, null or empty gives false.
        if (fragment.selectCurrentPosition >= 0) fragment.showDeleteEmailOk(
            fragment.selectCurrentPosition,
            (p1?.size ?: 0) > 0
        )
        else {
            val bean = EmailBatchBean(resStr(R.string.delete))
            bean.markersType = "delete"
            fragment.showBatchOperationTip(bean, (p1?.size ?: 0) > 0)
        }
    }
}
