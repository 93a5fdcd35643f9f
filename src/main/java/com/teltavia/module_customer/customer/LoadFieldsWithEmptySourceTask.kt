/*
 * Converts the given inquiry, company and contact field lists into activity.mList on the calling
 * thread, passing an empty string as the source instead of activity.sourceWay. It then localizes
 * each field's cname from a string resource named res_<resValueType>_<storageName>. It leaves the
 * adapter alone, so showing the result is left to a later step such as FilterRequiredFieldsTask.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

/**
 * 以空来源转换所有字段，并本地化字段名
 */
class LoadFieldsWithEmptySourceTask(
    private val activity: NewAddCustomerActivity,
    private val bean: CustomerBottomBean?,
    private val inquiryFields: List<CustomerFieldBean>?,
    private val companyFields: List<CustomerFieldBean>?,
    private val contactFields: List<CustomerFieldBean>?
) : () -> Unit {
    override fun invoke() {
        // principal falls back to an empty string when bean is null, while the field lists are
        // used as passed rather than read from bean.
        activity.mList = activity.mViewModel.changeCustomerToAllList(
            bean?.principal ?: "",
            inquiryFields,
            companyFields,
            contactFields,
            "",
            activity.requestEmail,
            activity.formId
        )
        activity.mList?.forEachIndexed { _, list ->
            val resValType: String? = list.resValueType
            val resOriginalName: String? = list.storageName
            var resultValue: String = list.cname
            val resName = "res_${resValType}_${resOriginalName}"
            resName?.let {
                val curLanguage = MultiLanguages.getAppLanguage()
                val resId: Int = BaseApplication.getInstance().resources
                    .getIdentifier(resName, "string", BaseApplication.getInstance().packageName)
                // A resId of 0 means no such string exists, so the converted cname is written back
                // unchanged.
                if (resId > 0) {
                    resultValue = if (Locale.CHINA == curLanguage) {
                        BaseApplication.getInstance().resources.getString(resId, Locale.CHINA)
                    } else {
                        BaseApplication.getInstance().resources.getString(resId, Locale.US)
                    }
                }
                list.cname = resultValue
            }
        }
    }
}
