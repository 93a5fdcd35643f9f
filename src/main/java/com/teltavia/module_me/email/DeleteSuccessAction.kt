/*
 * Zero-argument callback built from a response and a fragment. It toasts the response message,
 * removes the adapter row at selectCurrentPosition, then calls showEmptyView.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.ToastUtils

class DeleteSuccessAction(
    private val data: ServiceData<*>,
    private val fragment: EmailChildFragment,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.show(data.message)

        fragment.emailAdapter?.removeAt(fragment.selectCurrentPosition)
        fragment.showEmptyView()
    }
}
