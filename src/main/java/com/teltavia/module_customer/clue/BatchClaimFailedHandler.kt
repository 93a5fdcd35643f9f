/*
 * Batch-claim failure callback that shows the received message as a toast.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.utils.ToastUtils

object BatchClaimFailedHandler : (String) -> Unit {
    override fun invoke(it: String) {
        ToastUtils.show(it)
    }
}
