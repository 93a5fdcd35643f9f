/*
 * Stores the received coordinate string on the activity, using "" for null, then runs
 * isCheckLocation.
 */
package com.teltavia.module_customer.followup

class LongLatCallback(private val activity: AddFollowUpRecordActivity) : (String?) -> Unit {
    override fun invoke(it: String?) {
        activity.longLatStr = it ?: ""
        activity.isCheckLocation()
    }
}
