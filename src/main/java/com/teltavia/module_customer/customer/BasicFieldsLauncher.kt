/*
 * Builds the basic-field list from a CustomerBottomBean and shows all of it, as a function applied
 * to a LaunchBuilder. The io block converts bean.basiFieldShow into activity.mList and localizes
 * each cname from a string resource named res_<resValueType>_<storageName>. The main block passes
 * mList to activity.addCustomerAdapter with no required-field filtering.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.LaunchBuilder
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

/**
 * 加载基本字段
 * IO线程转换字段并本地化字段名，主线程刷新列表
 */
class BasicFieldsLauncher(
    private val bean: CustomerBottomBean?,
    private val activity: NewAddCustomerActivity
) : (LaunchBuilder) -> Unit {
    override fun invoke(launch: LaunchBuilder) {
        launch.io {
            val list = bean?.basiFieldShow
            // A null bean passes a null list to the view model, and whatever it returns replaces
            // mList.
            activity.mList = activity.mViewModel.changeCustomerToMyEditCustomerInfoList(list)
            activity.let {
                activity.mList?.forEachIndexed { _, list ->
                    val resValType: String? = list.resValueType
                    val resOriginalName: String? = list.storageName
                    var resultValue: String = list.cname
                    val resName = "res_${resValType}_${resOriginalName}"
                    resName?.let {
                        val curLanguage = MultiLanguages.getAppLanguage()
                        var resId: Int = BaseApplication.getInstance().getResources()
                            .getIdentifier(
                                resName,
                                "string",
                                BaseApplication.getInstance().getPackageName()
                            )
                        if (resId > 0) {
                            // Only an exact match with Locale.CHINA takes this branch; any other
                            // app language, e.g. Locale.TAIWAN, reads the string with Locale.US.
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
            // This reads the mList that the io block assigns, so it shows converted fields only if
            // the builder runs main after io.
            activity.addCustomerAdapter?.setNewInstance(activity.mList)
        }
    }
}
