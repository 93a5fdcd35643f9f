/*
 * Applies the more-button response to the top bar. For a private clue it replaces the activity's
 * dialog list and shows the more icon unless the status is inquiry. For a public-seas clue it
 * stores the permissions and shows the claim icon only when filterCustomerId(10720) passes. It
 * then refreshes the follow-up controls.
 */
package com.teltavia.module_customer.clue

import android.text.TextUtils
import android.view.View
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.filterCustomerId
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.module_customer.R

class MoreDialogBtnHandler(
    private val activity: ClueInfoActivity,
    private val data: ServiceData<CustomerMoreDialogBtnBean>
) : () -> Unit {
    override fun invoke() {
        if (TextUtils.equals(activity.highSeas, "0")) {//非公海
            val regionRes = data.data?.listClue
            // A null list leaves the old buttons and icon untouched; an empty list clears the
            // buttons but leaves the icon as it was, which is hidden at start.
            if (regionRes != null) {
                activity.moreDialogList?.clear()
                activity.moreDialogList?.addAll(regionRes)
                if (regionRes.size > 0) {
                    //凡是状态是询盘的 更多都不可被点击
                    if (TextUtils.equals(activity.status, resStr(R.string.inquiry))) {
                        activity.mDataBinding.topBar.iv_right.visibility = View.GONE
                    } else {
                        activity.mDataBinding.topBar.iv_right.visibility = View.VISIBLE
                    }
                    activity.mDataBinding.topBar.iv_right.setImageResource(R.drawable.chat_more)
                }
            }
        } else {
            val regionRes = data.data//公海
            if (regionRes != null) {
                val listClue = regionRes.listClue
                // Permissions are stored only in public-seas mode, taken from the whole response.
                MarketingUserManager.getInstance().setPermissionsAttribute(regionRes)
                if (listClue != null) {
                    if (listClue.filterCustomerId(10720)) {// 线索认领
                        activity.mDataBinding.topBar.iv_right.visibility = View.VISIBLE
                        activity.mDataBinding.topBar.iv_right.setImageResource(R.drawable.icon_detail_claim)
                    } else {
                        activity.mDataBinding.topBar.iv_right.visibility = View.GONE
                    }
                }
            }
        }
        // Runs in both branches, even when the response had no data, so the follow-up controls
        // follow the latest highSeas and status.
        activity.showFollowUpRecordView()
    }
}
