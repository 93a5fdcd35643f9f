/*
 * Turns the bottom-field response into the activity's field list. It converts basiFieldShow
 * through the view model, stores the result in mList, then launches display-name resolution and
 * the adapter refresh.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.language.launch

class MapBottomBeanToClueList(private val activity: NewAddClueActivity) :
    Function1<CustomerBottomBean?, Unit> {
    fun onBottomBean(data: CustomerBottomBean?) {
        // A null response gives a null showlist, which is still passed to the converter.
        val showlist = data?.basiFieldShow
        activity.mList = activity.mViewModel.changeClueToMyEditClueInfoList(showlist)

        launch(LaunchMyListUpdate(activity))
    }

    override fun invoke(data: CustomerBottomBean?) {
        onBottomBean(data)
    }
}
