/*
 * Serves as a shared callback that ignores an inquiry list result, for callers that must pass a
 * handler but need no response.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerXunPanItem
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData

internal object EmptyXunPanResultAction : (ServiceData<BaseList<CustomerXunPanItem>>?) -> Unit {
    operator override fun invoke(ignored: ServiceData<BaseList<CustomerXunPanItem>>?) {
        // intentionally empty
    }
}
