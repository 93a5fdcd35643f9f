/*
 * Builds the field list for turning a customer into a contact by merging the activity's
 * customerAddContactInquiryList with the bean's basic and system fields. It then swaps each field
 * label for a matching string resource and shows the list. invoke gives the load task to io and
 * the show task to main. The show task reads the activity.mList that the load task writes, so it
 * depends on that order.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.LaunchBuilder
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

class CustomerToContactLaunch (
    private val bean: CustomerBottomBean?,
    private val activity: NewAddCustomerActivity) : (LaunchBuilder) -> Unit {
    override fun invoke(launchBuilder: LaunchBuilder) {
        launchBuilder.io(LoadCustomerToContactDataTask(bean, activity))
        launchBuilder.main(ShowCustomerToContactDataTask(activity))
    }
    private class LoadCustomerToContactDataTask(
        private val bean: CustomerBottomBean?,
        private val activity: NewAddCustomerActivity) : () -> Unit {
        override fun invoke() {
            val basiFieldShows: List<CustomerFieldBean>? = bean?.basiFieldShow
            val systemFieldShows: List<CustomerFieldBean>? = bean?.systemFieldShow

            // Combines the activity's customerAddContactInquiryList with the bean's two field
            // lists, which are null when there is no bean.
            activity.mList = activity.mViewModel.changeCustomerToContactList(activity.customerAddContactInquiryList,basiFieldShows,systemFieldShows)
            activity.mList?.forEach {
                val resValType = it.resValueType
                // For example, resValueType "select" and storageName "email" look up the string
                // resource "res_select_email".
                val res = "res_" + resValType + "_" + it.storageName
                var display = it.cname
                val current = MultiLanguages.getAppLanguage()
                val id: Int = BaseApplication.instance
                    .getResources().getIdentifier(res, "string", BaseApplication.instance.getPackageName())
                // getIdentifier returns 0 when no such string exists, so that field's existing
                // cname stays unchanged.
                if (id > 0) {
                    display =
                        if (Locale.CHINA == current) BaseApplication.instance.resources.getString(id, Locale.CHINA) else BaseApplication.instance.resources.getString(id, Locale.US)
                }
                it.cname = display
            }
        }
    }

    private class ShowCustomerToContactDataTask( private val activity: NewAddCustomerActivity) : () -> Unit {
        override fun invoke() {
        // When mList is null, showHasContactList is not called.
        activity.mList?.let { activity.showHasContactList(it) }
        }    }
}
