package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.ClueItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MainClueAdapterKt

/**
 * Consumes a clue header response. It records the item and marks the load as done, then fills the
 * name, number, creation, source and owner rows. Next it updates highSeas and status, which drive
 * the follow-up view. It finishes by requesting the more-dialog buttons, building the pager on
 * first use and passing highSeas to two fragments.
 */
class TopClueInfoBinder(private val activity: ClueInfoActivity) : (ClueItem?) -> Unit {
    override fun invoke(it: ClueItem?) {
        showClueInfo(it)
    }

    private fun showClueInfo(regionRes: ClueItem?) {
        activity.currentClueTopData = regionRes
        // Set even for a null item, so leaving the screen then returns RESULT_OK with a null
        // currentClueTopData.
        activity.isNetSuccess = true
        val mDataBinding = activity.mDataBinding

        regionRes ?: return
        mDataBinding.tvName.text = regionRes.name
        val clueCode = resStr(R.string.clue_number) + "："
        activity.toSpannable(clueCode, mDataBinding.tvClueCode, regionRes.seqNumber)
        val createWay = resStr(R.string.creation_mode) + "："
        activity.toSpannable(createWay, mDataBinding.tvCreateWay, regionRes.sourceName)
        val sourceWay = resStr(R.string.source_mode) + "："
        activity.toSpannable(sourceWay, mDataBinding.tvSourceWay, regionRes.sourceWay)
        var tvHead = activity.resources.getString(R.string.search_head)
        activity.toHeadSpannable(tvHead, mDataBinding.tvHead, regionRes.saleName)

        // Must be updated before getMoreBtnDialog and initViewPager: the button handler reads
        // highSeas, and on the first response the dynamic fragment is created with this value.
        activity.highSeas = regionRes.isHighSeas
        activity.status = MainClueAdapterKt.showClueStatus(regionRes.status) ?: ""
        mDataBinding.tvStatus.text = activity.status
        activity.mDataBinding.followView.setData(regionRes.contactsInfo,regionRes.isHighSeas)
        // 获取弹出
        activity.mViewModel.getMoreBtnDialog()
        activity.initViewPager()
        activity.customerDynamicFragment?.setHighSeasStatus(activity.highSeas)
        activity.customerInfoFragment?.setHighSeasStatus(activity.highSeas)
    }
}
