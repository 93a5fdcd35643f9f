/*
 * Routes the loaded customer form data to a launcher chosen by the activity's isAddCustomer mode
 * string. Each branch hands the response data, or its inquiry, company and contacts parts, to a
 * different form-filling launcher. Modes 2, 7 and 8 also reveal the input-more view first.
 */
package com.teltavia.module_customer.customer

import android.view.View
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.language.launch
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.onMainThread

internal class NewAddCustomerDispatchAction(private val result: ServiceData<CustomerBottomBean>, private val activity: NewAddCustomerActivity) : () -> Unit {
    override fun invoke() {
        val data = result.data
        // Only the listed modes act; any other value, including an empty one, leaves the form
        // unchanged.
        when (activity.isAddCustomer) {
            "1" -> {
                launch(BasicFieldsLauncher(data, activity))
            }
            "2" -> {
                activity.mDataBinding.dtvInputMore.visibility = View.VISIBLE
                launch(AllFieldsLauncher(data, activity))
            }
            "20" -> {
                val inquiry = data?.inquiry
                val company = data?.company
                val contact = data?.contacts
                // Mode 20 runs its loader through the view model's main-thread helper instead of
                // the launch call that the other modes use.
                activity.mViewModel.onMainThread { OcrFieldsLoadCoroutine(activity, data, inquiry, company, contact)() }
            }
            "4" -> {
                val inquiry = data?.inquiry
                val company = data?.company
                val contact = data?.contacts
                launch(XunPanLaunch(activity, inquiry, company, contact))
            }
            "5", "6" -> {
                launch(ContactLaunch(data, activity))
            }
            "7" -> {
                activity.mDataBinding.dtvInputMore.visibility = View.VISIBLE
                val inquiry = data?.inquiry
                val company = data?.company
                val contact = data?.contacts
                // Mode 7 stores the sale id as the clue owner, using an empty string when the data
                // or the id is null.
                activity.clueOwnerId = data?.saleId ?: ""
                launch(EmptySourceFormCustomerLaunch(activity, data, inquiry, company, contact))
            }
            "8" -> {
                activity.mDataBinding.dtvInputMore.visibility = View.VISIBLE
                val inquiry = data?.inquiry
                val company = data?.company
                val contact = data?.contacts
                launch(FormCustomerLaunch(activity, data, inquiry, company, contact))
            }
            "9" -> {
                launch(CustomerToContactLaunch(data, activity))
            }
        }
    }
}
