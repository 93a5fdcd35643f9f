/*
 * Merges loaded clue fields into the activity's shared mList, then either hands the list to the
 * OCR coroutine or fills in prefilled values and chooses which fields the adapter shows. It runs
 * as the main step of LaunchClueFieldsTask on the same field objects whose cname
 * ResolveFieldCnames rewrites.
 */
package com.teltavia.module_customer.clue

import android.text.TextUtils
import android.view.View

import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.network.baseViewmodel.onMainThread
import com.teltavia.common_core.network.config.MarketingUserManager

import java.util.ArrayList

class ApplyClueFieldsMain(
    private val clueFields: List<ClueFieldBean>?,
    private val activity: NewAddClueActivity
) : Function0<Unit> {
    override fun invoke() {
        if (clueFields != null) {
            // Fields are appended, so earlier entries stay; if mList is null nothing is added and
            // every later loop does nothing.
            activity.mList?.addAll(clueFields)

            // Every entry with a non-empty value, old or new, gets customerAttrId from the current
            // user id; parseInt throws on a non-numeric id.
            activity.mList?.forEach { m ->
                if (!TextUtils.isEmpty(m.values)) {
                    val userInfo = MarketingUserManager.getInstance().userInfo
                    val userId = userInfo?.userId ?: ""
                    if (!TextUtils.isEmpty(userId)) {
                        m.customerAttrId = Integer.parseInt(userId)
                    }
                }
            }
        }
        // When isAddClue equals "20", the OCR coroutine alone fills and shows the list, and the
        // prefill and filtering below are skipped.
        if (TextUtils.equals("20", activity.isAddClue)) {
            activity.mViewModel.onMainThread { OcrChangeCoroutine(activity)() }
        } else {
            // Only non-empty activity values overwrite a field; email and WhatsApp fields are also
            // locked with isOnlyRead = 1.
            activity.mList?.forEach { mData ->
                if (TextUtils.equals(mData.storageName, "a10020")
                    || TextUtils.equals(mData.storageName, "a10056")
                ) {
                    if (!TextUtils.isEmpty(activity.sourceWay)) {
                        mData.values = activity.sourceWay
                    }
                } else if (TextUtils.equals(mData.storageName, "a10010")) {
                    if (!TextUtils.isEmpty(activity.emailAddress)) {
                        mData.values = activity.emailAddress
                        mData.isOnlyRead = 1
                    }
                } else if (TextUtils.equals(mData.storageName, "a10052")) {
                    if (!TextUtils.isEmpty(activity.whatsAppAccount)) {
                        mData.values = activity.whatsAppAccount
                        mData.isOnlyRead = 1
                    }
                }
            }

            // In collapsed mode the adapter gets only fields whose mustInput is 1, rebuilt into a
            // fresh list on each run.
            if (!activity.isShowAll) {
                activity.mDataBinding.dtvInputMore.visibility =
                    View.VISIBLE
                activity.addClueFirstList = ArrayList()
                activity.mList?.forEach { mData ->
                    if (mData.mustInput == 1) {
                        activity.addClueFirstList?.add(mData)
                    }
                }

                activity.addClueAdapter?.setNewInstance(activity.addClueFirstList)
            } else {
                activity.addClueAdapter?.setNewInstance(activity.mList)
            }
        }
    }
}
