package com.teltavia.module_dashboard.dashboard.model

import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.bean.InquiryFollowUpBean
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_dashboard.R

/**
 *
 *询盘回访情况(获取适合的数据)
 */
fun getInquiryFollowUp(list: MutableList<PublicAttrBean>?, isManager: Boolean = false): InquiryFollowUpBean? {
    val haseList: MutableList<PublicAttrBean> = mutableListOf()
    val unhaseList: MutableList<PublicAttrBean> = mutableListOf()

    val data: MutableList<CrmOptionValueDto> = mutableListOf()
    val haseInquiryFollowUpStr = StringBuffer()
    val unHaseInquiryFollowUpStr = StringBuffer()

    val publicAttrBean = PublicAttrBean(resStr(R.string.closed_xun_pan), "-1", "-1", resStr(R.string.closed_xun_pan), -1)
    publicAttrBean.attrName = resStr(R.string.closed_xun_pan)
    // Inserts the placeholder at index 0 of the caller's own list, so each call on the same list
    // adds another copy. A null list leaves every result empty.
    list?.add(0, publicAttrBean)

    list?.forEach {
        // Entries whose attrId is -1 always go to the not-visited group, whatever their
        // transactionStatus.
        if (it.transactionStatus == 0 && it.attrId != -1) {
            haseList.add(it)
            // Every entry yields exactly one option. isManager decides which group starts
            // selected.
            CrmOptionValueDto(it.attrName, it.attrId.toString(), 0).let { optionData ->
                /** 是否是管理员 如果是管理员已回访默认选中 */
                if (isManager) {
                    optionData.customSelect = true
                }
                data.add(optionData)
            }
        } else {
            unhaseList.add(it)
            CrmOptionValueDto(it.attrName, it.attrId.toString(), 0).let { optionData ->
                /** 是否是管理员 如果不是管理员未回访默认选中 */
                if (!isManager) {
                    optionData.customSelect = true
                }
                data.add(optionData)
            }
        }
    }
    /** 遍历已回访的数据 */
    haseList.forEachIndexed { index, publicAttrBean ->
        haseInquiryFollowUpStr.append(publicAttrBean.attrName)
        //不是最后一条
        if (index < haseList.size - 1) {
            // Names are joined by commas with no trailing one, e.g. A and B give "A,B".
            haseInquiryFollowUpStr.append(",")
        }
    }
    /** 遍历未回访的数据 */
    unhaseList.forEachIndexed { index, publicAttrBean ->
        unHaseInquiryFollowUpStr.append(publicAttrBean.attrName)
        //不是最后一条
        if (index < unhaseList.size - 1) {
            unHaseInquiryFollowUpStr.append(",")
        }
    }

    // Always returns a bean, never null, even for a null or empty list.
    return InquiryFollowUpBean(
        data,
        haseList,
        unhaseList,
        haseInquiryFollowUpStr.toString(),
        unHaseInquiryFollowUpStr.toString()
    )
}
