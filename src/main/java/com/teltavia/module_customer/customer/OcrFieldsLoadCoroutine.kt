/*
 * Loads the add-customer fields for the OCR flow and shows them together with the OCR bottom view.
 * loadOcrFields first suspends on runOnIoOcrChangeCustomerToAllList, which converts the field
 * lists together with the activity's OCR results (jsonToOcrList, ocrTels, ocrLandline,
 * ocrSocialPlatform). It then starts a launch whose io block localizes each cname and whose main
 * block sets the adapter and calls showOrcBottomView. OcrFieldsLoadCoroutine only wraps that call
 * so it can be invoked like a suspend function.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

/**
 * OCR场景：根据识别结果加载所有字段，随后本地化字段名并刷新列表
 */
suspend fun loadOcrFields(
    activity: NewAddCustomerActivity,
    bean: CustomerBottomBean?,
    inquiryFields: List<CustomerFieldBean>?,
    companyFields: List<CustomerFieldBean>?,
    contactFields: List<CustomerFieldBean>?
) {
    // mList is assigned before the launch below starts, so its io block localizes the
    // OCR-converted list.
    activity.mList = activity.mViewModel.runOnIoOcrChangeCustomerToAllList(
        bean?.principal ?: "",
        inquiryFields,
        companyFields,
        contactFields,
        activity.sourceWay,
        activity.jsonToOcrList,
        activity.ocrTels,
        activity.ocrLandline,
        activity.ocrSocialPlatform
    )
    com.teltavia.common_core.language.launch {
        io {
            activity.let {
                activity.mList?.forEachIndexed { _, list ->
                    val resValType: String? = list.resValueType
                    val resOriginalName: String? = list.storageName
                    var resultValue: String = list.cname
                    val resName = "res_${resValType}_${resOriginalName}"
                    // For example, resValueType "company" and storageName "name" give
                    // "res_company_name"; with no such string getIdentifier returns 0 and cname
                    // keeps its converted value.
                    resName.let { rn ->
                        val curLanguage = MultiLanguages.getAppLanguage()
                        val resId: Int = BaseApplication.getInstance().resources
                            .getIdentifier(rn, "string", BaseApplication.getInstance().packageName)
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
        main {
            activity.addCustomerAdapter?.setNewInstance(activity.mList)
            // Called after the adapter receives the new list, so the bottom view appears with the
            // fields already set.
            activity.showOrcBottomView()
        }
    }
}

/**
 * OCR场景的协程任务：在主线程作用域中调用 loadOcrFields
 */
class OcrFieldsLoadCoroutine(
    private val activity: NewAddCustomerActivity,
    private val bean: CustomerBottomBean?,
    private val inquiryFields: List<CustomerFieldBean>?,
    private val companyFields: List<CustomerFieldBean>?,
    private val contactFields: List<CustomerFieldBean>?
) {
    /**
     * Passes the constructor values straight to loadOcrFields, so each call repeats the conversion
     * and replaces mList.
     */
    suspend operator fun invoke() {
        loadOcrFields(activity, bean, inquiryFields, companyFields, contactFields)
    }
}
