/*
 * Refreshes activity.addCustomerAdapter on the calling thread from activity.mList, keeping only
 * fields with mustInput == 1 unless activity.isShowAll is set; any other value, e.g. 0, hides the
 * field.
 */
package com.teltavia.module_customer.customer

/**
 * 未显示全部时只展示必填字段，否则展示全部字段
 */
class FilterRequiredFieldsTask(
    private val activity: NewAddCustomerActivity
) : () -> Unit {
    override fun invoke() {
        if (!activity.isShowAll) {
            // A fresh list is made on each run, so fields never pile up across calls.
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
