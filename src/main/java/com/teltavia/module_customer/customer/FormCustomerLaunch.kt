/*
 * Builds the add-customer form from base, extra and custom field lists and relabels each field
 * from string resources. It then gives the form adapter either every field or only the required
 * ones. invoke gives the load task to io and the show task to main, and the two tasks share state
 * through the activity. The load task writes activity.mList, and the show task reads it together
 * with isShowAll and writes addCustomerFirstList, so the show task must run after loading.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.LaunchBuilder
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

class FormCustomerLaunch(
    private val activity: NewAddCustomerActivity,
    private val bean: CustomerBottomBean?,
    private val baseFields: List<CustomerFieldBean>?,
    private val extraFields: List<CustomerFieldBean>?,
    private val customFields: List<CustomerFieldBean>?
) : (LaunchBuilder) -> Unit {
    override fun invoke(launchBuilder: LaunchBuilder) {
        launchBuilder
            .io(
                FormCustomerLoadTask(
                    activity,
                    bean,
                    baseFields,
                    extraFields,
                    customFields
                )
            )
        launchBuilder.main(FormCustomerShowTask(activity))
    }

   private class FormCustomerLoadTask(
        private val activity: NewAddCustomerActivity,
        private val bean: CustomerBottomBean?,
        private val baseFields: List<CustomerFieldBean>?,
        private val extraFields: List<CustomerFieldBean>?,
        private val customFields: List<CustomerFieldBean>?) : () -> Unit {
        override fun invoke() {
            // A null bean or a null principal both give an empty principal name.
            val principleName = bean?.principal ?: ""
            // sourceWay and requestEmail are read from the activity when the task runs, not when
            // the launch object is built.
            activity.mList = activity.mViewModel.changeFormCustomerToAllList(
                principleName,
                baseFields,
                extraFields,
                customFields,
                activity.sourceWay,
                activity.requestEmail
            )
            activity.mList?.forEach {
                val resValType = it.resValueType
                // For example, resValueType "text" and storageName "company" give the resource
                // name "res_text_company".
                val res = "res_" + resValType + "_" + it.storageName
                var display = it.cname
                val current = MultiLanguages.getAppLanguage()
                val id: Int = BaseApplication.instance.resources
                    .getIdentifier(
                        res,
                        "string",
                        BaseApplication.instance.packageName
                    )
                // getIdentifier returns 0 for an unknown name, so only fields with a matching
                // string get a new label. All others keep cname.
                if (id > 0) {
                    display = if (Locale.CHINA == current)
                        BaseApplication.instance.resources.getString(
                            id,
                            Locale.CHINA
                        ) else
                        BaseApplication.instance.resources.getString(
                            id,
                            Locale.US
                        )
                }
                it.cname = display
            }
        }
    }
    private class FormCustomerShowTask( private val activity: NewAddCustomerActivity) : () -> Unit {
        override fun invoke() {
            // When not showing all fields, only fields with mustInput equal to 1 reach the
            // adapter. For example, if mList has three fields and one is required, the adapter
            // gets a one-element list.
            if (!activity.isShowAll) {
                // A fresh list is made on each run so that required fields from an earlier run do
                // not pile up. If mList is null, the list stays empty.
                activity.addCustomerFirstList = mutableListOf()
                activity.mList?.forEach {
                    if (it.mustInput == 1) {
                        activity.addCustomerFirstList?.add(it)
                    }
                }
                activity.addCustomerAdapter?.setNewInstance(activity.addCustomerFirstList)
            } else {
                // Showing all fields hands mList itself to the adapter rather than a copy.
                activity.addCustomerAdapter?.setNewInstance(activity.mList)
            }
        }

    }

}
