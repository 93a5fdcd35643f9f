/*
 * Loads dashboard report sections through DashBoardRepository and exposes each result as an
 * observable field, then sorts inquiry follow-up attributes for display. The view model's methods
 * use three request helpers from the base view model. With initNoStatusRequest and
 * initToastCallBackRequest, the repository returns a value that is assigned to a MutableLiveData.
 * With initRequest, the repository is handed a StateLiveData and fills it itself. The top-level
 * function splits a list of attributes into two groups and builds selectable options and
 * comma-joined name strings from them; the extension function forwards its receiver list to it.
 */
package com.teltavia.module_dashboard.dashboard.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.BriefReportData
import com.teltavia.common_core.bean.ClueAndInquiryDistribution
import com.teltavia.common_core.bean.ClueInquiryConversionFunnelBean
import com.teltavia.common_core.bean.CustomerFollowupBean
import com.teltavia.common_core.bean.FocusOnInquiryData
import com.teltavia.common_core.bean.HeadUserInfo
import com.teltavia.common_core.bean.LeaderboardBean
import com.teltavia.common_core.bean.PerformanceCompletionData
import com.teltavia.common_core.bean.PersonResItem
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.SelectDepartmentData
import com.teltavia.common_core.bean.WhatsAppStatementsData
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initNoStatusRequest
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastCallBackRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_dashboard.dashboard.repository.DashBoardRepository
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.bean.InquiryFollowUpBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_dashboard.R

/**
 * Holds one observable per dashboard section; each request method writes only to its own field, so
 * sections can be loaded independently and in any order.
 */
class DashBoardViewModel : BaseViewModel<DashBoardRepository>() {


    /**
     * 简要报告
     */
    val briefReportData = MutableLiveData<ServiceData<BriefReportData>>()
    //客户跟进概览
    val customerFollowupOverviewData = MutableLiveData<ServiceData<CustomerFollowupBean>>()
    //线索询盘到转化漏斗
    val clueInquiryConversionFunnelData = MutableLiveData<ServiceData<ClueInquiryConversionFunnelBean>>()
    //咨询分布
    val clueDistributionData = MutableLiveData<ServiceData<List<ClueAndInquiryDistribution>>>()
    //意向分布
    val inquiryDistributionData = MutableLiveData<ServiceData<List<ClueAndInquiryDistribution>>>()
    //排行榜
    val leaderboardListData = MutableLiveData<ServiceData<LeaderboardBean>>()
    //聊天信息
    val getHeadsUserInfo = StateLiveData<List<HeadUserInfo>>()
    //对话总览
    val getWhatsAppStatementsData = StateLiveData<WhatsAppStatementsData>()
    //绩效完成情况
    val getPerformanceTargetsNewData = StateLiveData<BaseList<PerformanceCompletionData>>()
    //关注情况
    val getInquiryMarkerData = StateLiveData<BaseList<FocusOnInquiryData>>()
    //资源明细
    val getStaffResourceStatData = StateLiveData<BaseList<PersonResItem>>()
    //指标属性
    val publicAttrData = StateLiveData<List<PublicAttrBean>>()
    //获取用户所有组织
    val getWorkbenchOrganizationData = StateLiveData<List<SelectDepartmentData>>()




    /**
     * 获取聊天信息
     */
    fun getUsersMsgForApp() {
        initRequest({
            // The repository is given the StateLiveData to fill, so nothing is returned or
            // assigned here.
            mRepository.getUsersMsgForApp(getHeadsUserInfo)
        })
    }


    fun getBriefReport(paramsMap:Map<String, Any>, listener: BaseNetErrorListener){
        // This is the only request that takes a BaseNetErrorListener, passing it to
        // initToastCallBackRequest together with the block that stores the result.
        initToastCallBackRequest({ briefReportData.value =  mRepository.getBriefReport(paramsMap)},listener)
    }

    fun getCustomerFollowupOverview(paramsMap:Map<String,Any>){
        // Assigning value instead of calling postValue means this block must run on the main
        // thread, as LiveData.setValue requires; the same holds for the other assignments below.
        initNoStatusRequest({
            customerFollowupOverviewData.value = mRepository.getCustomerFollowupOverview(paramsMap)
        })
    }

    fun getClueInquiryConversionFunnel(paramsMap: Map<String,Any>){
        initNoStatusRequest({
            clueInquiryConversionFunnelData.value = mRepository.getClueInquiryConversionFunnel(paramsMap)
        })
    }

    fun getClueDistribution(paramsMap: Map<String,Any>){
        initNoStatusRequest({
            clueDistributionData.value = mRepository.getClueDistribution(paramsMap)
        })
    }

    fun getInquiryDistribution(paramsMap: Map<String,Any>){
        initNoStatusRequest({
            inquiryDistributionData.value = mRepository.getInquiryDistribution(paramsMap)
        })
    }

    fun getLeaderboardList(paramsMap: Map<String,Any>){
        initNoStatusRequest({
            leaderboardListData.value = mRepository.getLeaderboardList(paramsMap)
        })
    }


    //获取对话总览数据
    fun getWhatsAppStatements(params: Map<String, String>) {
        // As with the other initRequest calls, the repository writes into the passed
        // StateLiveData, and the params map is forwarded unchanged.
        initRequest({ mRepository.getWhatsAppStatements(getWhatsAppStatementsData, params) })
    }

    //获取绩效完成情况
    fun getPerformanceTargetsNew(params: Map<String, String>) {
        initRequest({ mRepository.getPerformanceTargetsNew(getPerformanceTargetsNewData, params) })
    }

    //获取关注情况
    fun getInquiryMarker(params: Map<String, String>) {
        initRequest({ mRepository.getInquiryMarker(getInquiryMarkerData, params) })
    }

    //获取资源明细
    fun getStaffResourceStat(params: Map<String, String>) {
        initRequest({ mRepository.getStaffResourceStat(getStaffResourceStatData, params) })
    }

    //获取指标属性，仅对支持的属性类型发起请求
    fun getPublicAttrData(attrType: Int) {
        // The when has no else branch, so an unsupported type makes no request and leaves
        // publicAttrData unchanged; for example 7 or 1006 loads data, while 13 or 1008 does
        // nothing.
        when (attrType) {
            in 1..12, 1005, 1006, 1007, 1010 -> {
                initRequest({ mRepository.getPublicAttrData(publicAttrData, attrType) })
            }
        }
    }

    //获取用户所有组织
    fun getWorkbenchOrganization(param:MutableMap<String, String>){
        // This writes into the caller's map, overwriting any existing status key, so the caller's
        // map still holds "1" after the call.
        param["status"] = "1"
        initRequest({ mRepository.getWorkbenchOrganization(getWorkbenchOrganizationData, param) })
    }

}

/**
 *
 *询盘回访情况(获取适合的数据)
 */
fun getInquiryFollowUp(list: MutableList<PublicAttrBean>?, isManager: Boolean = false): InquiryFollowUpBean? {
    // The first group collects attributes with transactionStatus 0, the second collects all the
    // rest; data holds one option per attribute in the order of the input list.
    val haseList: MutableList<PublicAttrBean> = mutableListOf()
    val unhaseList: MutableList<PublicAttrBean> = mutableListOf()

    val data: MutableList<CrmOptionValueDto> = mutableListOf()
    val haseInquiryFollowUpStr = StringBuffer()
    val unHaseInquiryFollowUpStr = StringBuffer()

    // A closed-inquiry entry is inserted at index 0 of the caller's list, so the list passed in
    // gains one item on every call. With a null list, nothing is inserted or looped over, and the
    // result still comes back with empty lists and empty strings.
    val publicAttrBean = PublicAttrBean(resStr(R.string.closed_xun_pan), "-1", "-1", resStr(R.string.closed_xun_pan), -1)
    publicAttrBean.attrName = resStr(R.string.closed_xun_pan)
    list?.add(0, publicAttrBean)

    list?.forEach {
        // Both conditions are needed: an item with transactionStatus 0 but attrId -1 still goes to
        // the second group, as does any item whose transactionStatus is not 0.
        if (it.transactionStatus == 0 && it.attrId != -1) {
            haseList.add(it)
            CrmOptionValueDto(it.attrName, it.attrId.toString(), 0).let { optionData ->
                /** 是否是管理员 如果是管理员已回访默认选中 */
                if (isManager) {
                    // Managers get the first group preselected and other users the second, so
                    // exactly one group starts out selected.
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
            // A comma goes only between names, so A, B, C becomes "A,B,C", a single name gets no
            // comma, and an empty group gives "".
            haseInquiryFollowUpStr.append(",")
        }
    }
    /** 遍历未回访的数据 */
    unhaseList.forEachIndexed { index, publicAttrBean ->
        unHaseInquiryFollowUpStr.append(publicAttrBean.attrName)
        //不是最后一条
        if (index < unhaseList.size - 1) {
            // Joined the same way as the first group, so this string and unhaseList always hold
            // the same names in the same order.
            unHaseInquiryFollowUpStr.append(",")
        }
    }

    // The arguments are passed by position: options, first group, second group, then the two
    // joined strings in that same group order.
    return InquiryFollowUpBean(
        data,
        haseList,
        unhaseList,
        haseInquiryFollowUpStr.toString(),
        unHaseInquiryFollowUpStr.toString()
    )
}

/** MainDashboardFragment calls it on the list itself. */
@JvmName("getInquiryFollowUpOf")
fun MutableList<PublicAttrBean>?.getInquiryFollowUp(isManager: Boolean = false) = getInquiryFollowUp(this, isManager)
