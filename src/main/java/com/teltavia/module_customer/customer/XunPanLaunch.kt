/*
 * Builds the form from inquiry field lists and relabels each field from string resources, then
 * shows the list as a contact list. Unlike the bean-based launches, it takes no CustomerBottomBean
 * and gets all its input from the three lists and the activity. invoke gives the load task to io
 * and the show task to main. activity.mList is the only state the two tasks share: it is written
 * by loading and read by showing, so showing depends on loading first.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.LaunchBuilder
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

class XunPanLaunch(
    private val activity: NewAddCustomerActivity,
    private val fields: List<CustomerFieldBean>?,
    private val extraFields: List<CustomerFieldBean>?,
    private val customFields: List<CustomerFieldBean>?
) : (LaunchBuilder) -> Unit {
    override fun invoke(launchBuilder: LaunchBuilder) {
        launchBuilder.io(LoadXunpanCustomerFormDataTask(
            activity,
            fields,
            extraFields,
            customFields
        ))
        launchBuilder.main(ShowXunpanCustomerFormDataTask(activity))
    }

    private class LoadXunpanCustomerFormDataTask(
        private val activity: NewAddCustomerActivity,
        private val fields: List<CustomerFieldBean>?,
        private val extraFields: List<CustomerFieldBean>?,
        private val customFields: List<CustomerFieldBean>?
    ) : () -> Unit {
        override fun invoke() {
            // sourceWay and requestEmail come from the activity at the moment the task runs.
            activity.mList =
                activity.mViewModel.changeXunPanToAllList(
                    fields,
                    extraFields,
                    customFields,
                    activity.sourceWay,
                    activity.requestEmail
                )
            activity.mList?.forEach {
                val resValType = it.resValueType
                // For example, resValueType "date" and storageName "birthday" give
                // "res_date_birthday".
                val res = "res_" + resValType + "_" + it.storageName
                var display = it.cname
                val current = MultiLanguages.getAppLanguage()
                val id: Int = BaseApplication.instance
                    .getResources().getIdentifier(
                        res,
                        "string",
                        BaseApplication.instance.getPackageName()
                    )
                // A zero id means no string resource has that name, so the field keeps its
                // existing cname. The beans in mList are changed in place.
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

    private class ShowXunpanCustomerFormDataTask(private val activity: NewAddCustomerActivity) :
        () -> Unit {
        override fun invoke() {
            // A null mList leaves the display untouched.
            activity.mList?.let {  activity.showHasContactList(it) }
        }

    }

}
