/*
 * Builds the add-customer field list from a CustomerBottomBean and shows it, as a function applied
 * to a LaunchBuilder. Its io block turns the bean's inquiry, company and contacts fields into
 * activity.mList and replaces each cname with a localized string resource when one exists. Its
 * main block hands the adapter either the whole list or only the required fields, depending on
 * activity.isShowAll. All state is shared through the activity's fields.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.LaunchBuilder
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

/**
 * 加载所有字段
 * IO线程转换字段并本地化字段名，主线程按是否显示全部刷新列表
 */
class AllFieldsLauncher(
    private val bean: CustomerBottomBean?,
    private val activity: NewAddCustomerActivity
) : (LaunchBuilder) -> Unit {
    override fun invoke(launch: LaunchBuilder) {
        launch.io {
            // 耗时操作：一般放到IO线程去执行
            val inquiryFields = bean?.inquiry
            val companyFields = bean?.company
            val contactFields = bean?.contacts
            // A null bean gives an empty principal and null field lists, and the view model result
            // still replaces mList.
            activity.mList = activity.mViewModel.changeCustomerToAllList(bean?.principal
                ?: "", inquiryFields, companyFields, contactFields, activity.sourceWay, activity.requestEmail, activity.formId)
            activity.let {
                activity.mList?.forEachIndexed { _, list ->
                    val resValType: String? = list.resValueType
                    val resOriginalName: String? = list.storageName
                    var resultValue: String = list.cname
                    // Type and storage name form the key, e.g. resValueType "inquiry" and
                    // storageName "email" give "res_inquiry_email"; a null part is written as
                    // "null" by the template.
                    val resName = "res_${resValType}_${resOriginalName}"
                    resName?.let {
                        val curLanguage = MultiLanguages.getAppLanguage()
                        var resId: Int = BaseApplication.getInstance().getResources()
                            .getIdentifier(
                                resName,
                                "string",
                                BaseApplication.getInstance().getPackageName()
                            )
                        // getIdentifier returns 0 when no string has that name, so the converted
                        // cname is kept.
                        if (resId > 0) {
                            if (Locale.CHINA == curLanguage) {
                                resultValue =
                                    BaseApplication.getInstance().getResources().getString(resId, Locale.CHINA)
                            } else {
                                resultValue =
                                    BaseApplication.getInstance().getResources().getString(resId, Locale.US)
                            }
                        }
                        list.cname = resultValue
                    }
                }
            }
        }
        launch.main {
            // Until isShowAll is set only fields with mustInput == 1 are shown;
            // addCustomerFirstList is rebuilt on every call and stays empty if mList is null.
            if (!activity.isShowAll) {
                activity.addCustomerFirstList = ArrayList()
                activity.mList?.let {
                    for (index in 0 until it.size) {
                        if (it.get(index).mustInput == 1) {
                            activity.addCustomerFirstList?.add(it.get(index))
                        }
                    }
                }
                activity.addCustomerAdapter?.setNewInstance(activity.addCustomerFirstList)

            } else {
                activity.addCustomerAdapter?.setNewInstance(activity.mList)
            }
        }
    }
}
