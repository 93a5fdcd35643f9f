/*
 * Exposes follow-up data to the UI as observable holders and starts the network requests that fill
 * them. Each public request method except getMoreBtnDialog runs a FollowUpRepository call inside
 * initRequest and hands that call one StateLiveData field. Results therefore reach observers
 * through that field rather than through a return value, and the method itself returns nothing.
 * Callers observe a field and then call its matching method; each field is written by one method,
 * and repeated calls write into the same holder. getMoreBtnDialog instead assigns the repository's
 * returned value to a plain MutableLiveData.
 */
package com.teltavia.module_customer.followup.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.FollowUpCommentsItem
import com.teltavia.common_core.bean.FollowUpListData
import com.teltavia.common_core.bean.FollowUpPlanRouteList
import com.teltavia.common_core.bean.FollowupPlanItem
import com.teltavia.common_core.bean.LocationInfoData
import com.teltavia.common_core.bean.PanDetailCustomerData
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.BaseNetErrorListener
import com.teltavia.common_core.network.baseViewmodel.initToastCallBackRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.followup.repository.FollowUpRepository

/**
 * mRepository, used by every method below, is not declared in this class; it is used here as a
 * FollowUpRepository.
 */
class FollowUpViewModel :
    BaseViewModel<FollowUpRepository>()        ///跟进主页选项
{


    /**
     * Written only by getMainFollowUpList; getPlanDetailRecordData has the same element type but
     * is filled by a different request, so the two lists stay separate.
     */
    val followUpListData = StateLiveData<BaseList<FollowUpListData>>()

    ///通用搜索数据
    val commonSearchListData: StateLiveData<List<EmailCommonSearchItem>> = StateLiveData()

    /**
     * Declared nullable, but as a val set once to a MutableLiveData, so the safe call in
     * getMoreBtnDialog always performs the assignment; it holds the ServiceData wrapper exactly as
     * the repository returns it.
     */
    val moreDialogBtnData: MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>? = MutableLiveData()

    /// 附近公司
    val getNearbyCompanyData = com.teltavia.common_core.network.state.StateLiveData<BaseList<LocationInfoData>>()

    /// 判断是否有该公司的权限
    val getHaveAuthorityByCompanyIdData = com.teltavia.common_core.network.state.StateLiveData<String>()

    /// 获取评论列表

    val getFollowUpRecordCommentsListData = com.teltavia.common_core.network.state.StateLiveData<List<FollowUpCommentsItem>>()

    ///保存评论
    val saveCommentsData = com.teltavia.common_core.network.state.StateLiveData<Any>()

    ///  保存评论提醒人

    val saveCommentsMsgRemindData = com.teltavia.common_core.network.state.StateLiveData<Any>()

    ///获取跟进记录详情信息
    val getFollowUpInfoData = com.teltavia.common_core.network.state.StateLiveData<FollowUpListData>()

    ///获取跟进计划列表
    val getFollowUpPlanListData = com.teltavia.common_core.network.state.StateLiveData<BaseList<FollowupPlanItem>>()

    ///获取跟进计划信息
    val getFollowUpPlanInfoData = com.teltavia.common_core.network.state.StateLiveData<List<FollowupPlanItem>>()

    ///获取跟进计划内客户信息
    val getPlanDetailCustomerData = com.teltavia.common_core.network.state.StateLiveData<PanDetailCustomerData>()

    ///获取跟进计划内跟进记录列表
    val getPlanDetailRecordData = com.teltavia.common_core.network.state.StateLiveData<BaseList<FollowUpListData>>()

    ///删除跟进计划
    val followupPlanDeletePlanData = com.teltavia.common_core.network.state.StateLiveData<Any>()

    ///搜索线路
    val searchFollowUpPlanLRouteLineData = com.teltavia.common_core.network.state.StateLiveData<FollowUpPlanRouteList>()

    /**
     * 删除跟进计划
     */
    fun followupPlanDeletePlan(map: Map<String, String>) {
        initRequest {
            // The map is passed through unchanged; no key is added or checked in this class, and
            // the same holds for every map-taking method below.
            mRepository.followupPlanDeletePlan(
                followupPlanDeletePlanData,
                map
            )
        }
    }

    ///通用搜索
    fun getCommonSearchList(paramsMap: MutableMap<String, String>) {
        initRequest {
            mRepository.getCommonSearchList(
                commonSearchListData,
                paramsMap

            )
        }
    }

    /**
     * Takes a single id instead of a map; the result is one FollowUpListData, the same type as an
     * entry of the main list.
     */
    fun getFollowUpInfo(followUpId: String) {
        initRequest {
            mRepository.getFollowUpInfo(
                getFollowUpInfoData,
                followUpId
            )
        }
    }

    /**
     * 获取跟进计划详情
     */
    fun getFollowUpPlanDetailRecord(map: Map<String, String>) {
        initRequest {
            // Fills getPlanDetailRecordData, the follow-up records under a plan; the plan itself
            // comes from getFollowUpPlanInfo and its customer from getPlanDetailCustomer.
            mRepository.getFollowUpPlanDetailRecord(
                getPlanDetailRecordData,
                map
            )
        }
    }

    /**
     * 获取跟进计划信息
     */
    fun getFollowUpPlanInfo(followupPlanId: String) {
        initRequest {
            // The result is a List of FollowupPlanItem even though one plan id is sent, so
            // observers read the plan out of that list and should allow for it being empty.
            mRepository.getFollowUpPlanInfo(
                getFollowUpPlanInfoData,
                followupPlanId
            )
        }
    }

    /**
     * 获取跟进计划列表
     */
    fun getFollowUpPlanList(map: MutableMap<String, String>) {
        // Delivers a BaseList, the same wrapper used by the main follow-up list and nearby
        // companies.
        initRequest {
            mRepository.getFollowUpPlanList(
                getFollowUpPlanListData,
                map
            )
        }
    }

    ///获取评论列表
    fun getFollowUpRecordCommentsList(paramsMap: Map<String, String>) {

        // Comments arrive as a plain List, not a BaseList like the follow-up lists.
        initRequest {
            mRepository.getFollowUpRecordCommentsList(
                getFollowUpRecordCommentsListData,
                paramsMap

            )
        }
    }

    /**
     * 获取主页跟进列表
     */
    fun getMainFollowUpList(paramsMap: Map<String, String>) {

        initRequest {
            mRepository.getMainFollowUpList(
                followUpListData,
                paramsMap
            )
        }

    }

    /**
     * 获取跟进选项extra
     */
    fun getMoreBtnDialog(listener: BaseNetErrorListener? = null) {
        // Unlike the other calls, this one sets the LiveData value itself instead of handing a
        // StateLiveData to the repository. LiveData's value setter must run on the main thread, so
        // this only works if initToastCallBackRequest runs its block there. A request that gets
        // no answer sets nothing; it is shown as a toast and handed to the listener.
        initToastCallBackRequest({
            moreDialogBtnData?.value = mRepository.getMoreBtnDialog()
        }, listener)
    }


    /**
     * 附近公司
     */
    fun getNearbyCompany(paramsMap: Map<String, String>) {
        // Results are LocationInfoData entries; the location keys come entirely from the caller's
        // map.
        initRequest { mRepository.getNearbyCompany(getNearbyCompanyData, paramsMap) }
    }

    /**
     * Both ids go to the repository as separate arguments, creator first and plan second; since
     * both are String, swapping them at a call site would still compile.
     */
    fun getPlanDetailCustomer(createUserId: String, followupPlanId: String) {
        initRequest {
            mRepository.getPlanDetailCustomer(
                getPlanDetailCustomerData,
                createUserId,
                followupPlanId
            )
        }
    }

    /**
     * 判断是否有该公司的权限
     */

    fun isHaveAuthorityByCompanyId(paramsMap: MutableMap<String, String>) {
        // The answer arrives as a String; this class does not interpret it, so callers decide what
        // counts as having permission.
        initRequest {
            mRepository.isHaveAuthorityByCompanyId(
                getHaveAuthorityByCompanyIdData,
                paramsMap
            )
        }
    }

    /**
     * Takes Any values, unlike the String maps elsewhere; completion is signalled through
     * saveCommentsData, whose type is Any.
     */
    fun saveComments(paramsMap: MutableMap<String, Any>) {
        initRequest {
            mRepository.saveComments(
                saveCommentsData,
                paramsMap

            )
        }
    }

    /**
     * Writes to its own holder, so saving a comment and saving its reminders can be watched
     * separately; this class does not chain the two calls.
     */
    fun saveCommentsMsgRemind(paramsMap: MutableMap<String, Any>) {

        initRequest {
            mRepository.saveCommentsMsgRemind(
                saveCommentsMsgRemindData,
                paramsMap

            )
        }
    }

    ///搜索线路
    fun searchFollowUpPlanLRouteLine(paramsMap: Map<String, String>) {
        // Fills its holder with one FollowUpPlanRouteList rather than a list of results.
        initRequest {
            mRepository.searchFollowUpPlanLRouteLine(
                searchFollowUpPlanLRouteLineData,
                paramsMap

            )
        }
    }
}
