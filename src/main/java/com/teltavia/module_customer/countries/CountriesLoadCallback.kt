/*
 * Handles a successful countries search result. A non-empty country list replaces the activity's
 * adapter data, while a null or empty list leaves the current rows in place and shows a no-data
 * toast.
 */
package com.teltavia.module_customer.countries

import com.teltavia.common_core.bean.CountriesBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R

class CountriesLoadCallback(private val data: ServiceData<CountriesBean>, private val activity: CountriesSelectActivity) : () -> Unit {
    override operator fun invoke() {
        if (data.data?.countrys != null && data.data?.countrys!!.size > 0) {
            activity.singleAdapter?.setNewInstance(data.data?.countrys)
        } else {
            ToastUtils.show(resStr(R.string.no_data_retrieved))
        }
    }
}
