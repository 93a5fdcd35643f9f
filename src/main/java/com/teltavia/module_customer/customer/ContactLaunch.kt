/*
 * Builds the activity's field list from a CustomerBottomBean's basic and system fields, relabels
 * each field from string resources and shows the result as a contact list. invoke gives the load
 * task to io and the show task to main. The two tasks share only activity.mList: the load task
 * writes it and the show task reads it, so showing depends on loading running first.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.LaunchBuilder
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

class ContactLaunch(
    private val bean: CustomerBottomBean?,
    private val activity: NewAddCustomerActivity
) : (LaunchBuilder) -> Unit {
    override fun invoke(launchBuilder: LaunchBuilder) {
        launchBuilder.io(LoadContactDataTask( bean, activity))
        launchBuilder.main(ShowContactDataTask( activity))
    }

    private class LoadContactDataTask(
        private val bean: CustomerBottomBean?,
        private val activity: NewAddCustomerActivity) : () -> Unit {
        override fun invoke() {
            // A null bean makes both lists null, and they are still passed to
            // changeContactToAllList.
            val basiFieldShows: List<CustomerFieldBean>? = bean?.basiFieldShow
            val systemFieldShows: List<CustomerFieldBean>? = bean?.systemFieldShow
            activity.mList =
                activity.mViewModel.changeContactToAllList(
                    basiFieldShows,
                    systemFieldShows
                )
            activity.mList?.forEach {
                val resValType = it.resValueType
                // For example, resValueType "text" and storageName "phone" give "res_text_phone";
                // getIdentifier returns 0 when no string has that name.
                val res = "res_" + resValType + "_" + it.storageName
                var display = it.cname
                val current = MultiLanguages.getAppLanguage()
                val id: Int = BaseApplication.instance
                    .getResources().getIdentifier(
                        res,
                        "string",
                        BaseApplication.instance.getPackageName()
                    )
                // Only a matching resource replaces the label; otherwise cname keeps its current
                // value. Each bean in mList is changed in place.
                if (id > 0) {
                    display =
                        if (Locale.CHINA == current) BaseApplication.instance.resources.getString(
                            id,
                            Locale.CHINA
                        ) else BaseApplication.instance.resources.getString(id, Locale.US)
                }
                it.cname = display
            }
        }


    }
    private class ShowContactDataTask( private val activity: NewAddCustomerActivity) : () -> Unit {
        override fun invoke() {
            // When mList is null, nothing is shown.
            activity.mList?.let { activity.showHasContactList(it) }


        }

    }

}
