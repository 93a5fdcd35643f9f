/*
 * Builds the form's field list from the response and shows it. In the background step it converts
 * the basic and system field lists into the activity's list. It then relabels each field from
 * string resources. In the main step it hands the finished list to the adapter.
 */
package com.teltavia.module_customer.customer

import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.language.launch
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.ui.BaseApplication
import java.util.Locale

internal class NewAddCustomerLaunchAction(private val result: ServiceData<CustomerBottomBean>, private val activity: NewAddCustomerActivity) : () -> Unit {
    override fun invoke() {
        launch {
            io {
                val data: CustomerBottomBean? = result.data
                activity.mList = activity.mViewModel.changeCustomerToMyList(data?.basiFieldShow, data?.systemFieldShow)
                activity.mList?.forEach { item ->
                    val cusField: CustomerFieldBean = item
                    // Replace the label with the string resource "res_<valueType>_<storageName>" when one exists
                    var cnameS = cusField.cname
                    val languageType = MultiLanguages.getAppLanguage()
                    // The resource is looked up by name at runtime; a missing name gives 0, and
                    // the server label is kept.
                    val id: Int = BaseApplication.getInstance().getResources().getIdentifier("res_" + cusField.resValueType + "_" + cusField.storageName, "string", BaseApplication.getInstance().getPackageName())
                    if (id > 0) {
                        // Locale.CHINA is passed to getString when the app language is Chinese,
                        // and Locale.US for every other language.
                        cnameS = if (Locale.CHINA == languageType) {
                            BaseApplication.getInstance().getResources().getString(id, Locale.CHINA)
                        } else {
                            BaseApplication.getInstance().getResources().getString(id, Locale.US)
                        }
                    }
                    cusField.cname = cnameS
                }
            }
            // The adapter gets the list only after the background step has filled and relabelled
            // it.
            main {
                activity.addCustomerAdapter?.setNewInstance(activity.mList)
            }
        }
    }
}
