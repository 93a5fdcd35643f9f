/*
 * Exposes the leave-message screen's requests. Each runs one repository call inside initRequest or
 * initToastRequest and targets one observable holder owned by this view model. Most methods pass
 * their StateLiveData into the matching LeaveMessageRepository method along with the caller's
 * parameter map, while the more-dialog request stores the repository's return value itself.
 * Several holders share one repository call: the top-message and home-list requests both use
 * getHomeLeaveMessageList, and both status requests use updateColumnValueStatus, so observers tell
 * results apart only by which holder they watch. changeFormToMyList is the one local computation,
 * flattening form groups into a single message list.
 */
package com.teltavia.module_customer.webmessage.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.FcolumnKeyDto
import com.teltavia.common_core.bean.FormTemplateSortedData
import com.teltavia.common_core.bean.LeaveMessage
import com.teltavia.common_core.bean.LeaveMessageData
import com.teltavia.common_core.bean.LeaveMessageInfoData
import com.teltavia.common_core.bean.LeaveMessageVisitorTraceItem
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.webmessage.repository.LeaveMessageRepository

class LeaveMessageViewModel : BaseViewModel<LeaveMessageRepository>() {
    val getMenuData = StateLiveData<MarketingMenuData>()
    val moreDialogBtnData: MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>? = MutableLiveData()
    val webFormList = StateLiveData<MutableList<FormTemplateSortedData>>()
    val getHomeLeaveMessageListData = StateLiveData<LeaveMessageData>()
    /**
     * Fed by the same repository list call as getHomeLeaveMessageListData but kept as a separate
     * holder, so the top-message result and the full list reach different observers.
     */
    val getTopLeaveMessageInfo = StateLiveData<LeaveMessageData>()
    val changeNoteData = StateLiveData<Any>()
    val laveMessageInfoData = StateLiveData<LeaveMessageInfoData>()
    val getVisitorTraceData = StateLiveData<BaseList<LeaveMessageVisitorTraceItem>>()
    val updateColumnValueStatusData = StateLiveData<Any>()
    val refreshColumnValueStatusData = StateLiveData<Any>()
    val getHaveAuthorityByCompanyIdData = StateLiveData<String>()
    val getHaveAuthorityByClueIdData = StateLiveData<String>()


    // 获取留言侧边栏数据
    fun getMenu() {
        initRequest({
            mRepository.getMenu(getMenuData)
        })
    }

    // 获取更多弹窗按钮数据
    fun getMoreBtnDialog() {
        initToastRequest({
            // Unlike the other requests, the result is assigned here from the repository's return
            // value instead of the holder being passed in.
            moreDialogBtnData?.value = mRepository.getMoreBtnDialog()
        })
    }

    // 获取留言/预约网络表单列表数据
    fun getWebFormTemplateSortedList(paramsMap: MutableMap<String, String>){
        initRequest({
            mRepository.getWebFormTemplateSortedList(webFormList,paramsMap)
        })
    }
    // 通过立刻去处获取留言通知列表的第一个消息
    fun getTopLeaveMessageInfo(paramsMap: MutableMap<String, String>){
        initRequest({
            mRepository.getHomeLeaveMessageList(getTopLeaveMessageInfo,paramsMap)
        })
    }


    // 通过创建留言模型的数据重新整合成留言通知需要的数据
    fun changeFormToMyList(
        data: MutableList<FcolumnKeyDto>?
    ): MutableList<LeaveMessage> {
        val newList: MutableList<LeaveMessage> = mutableListOf()
        // Null data, an empty list, items whose leaveMessage is null and empty groups all add
        // nothing, so the result may be empty but is never null.
        if (data != null) {
            if (data!!.size > 0) {
                for (item in data) {
                    if (item.leaveMessage != null){
                        // Each group's entries are appended in order and only the entry at index 0
                        // is flagged, so groups [a, b] and [c] give [a, b, c] with a and c marked
                        // isFirst. The flag is set on the same objects the input holds, and later
                        // entries keep whatever isFirst value they already had.
                        item.leaveMessage!!.forEachIndexed { index, leaveMessage ->
                            if (index == 0) {
                                leaveMessage.isFirst = true
                            }
                            newList.add(leaveMessage)
                        }
                    }
                }
            }
        }
        return newList
    }

    // 添加备注/修改备注
    fun changeNote(paramsMap: MutableMap<String, String>){
        initRequest({
            mRepository.changeNote(changeNoteData,paramsMap)
        })
    }

    // 通过点击进来请求留言列表
    fun getHomeLeaveMessageList(paramsMap: Map<String, String>){
        initRequest({
            mRepository.getHomeLeaveMessageList(getHomeLeaveMessageListData,paramsMap)
        })
    }
    // 获取留言基本信息
    fun getLeaveMessageInfo(paramsMap: Map<String, String>){
        initRequest({
            mRepository.getLeaveMessageInfo(laveMessageInfoData,paramsMap)
        })
    }

    // 获取访客轨迹
    fun getVisitorTrace(paramsMap: MutableMap<String, String>){
        initRequest({
            mRepository.getVisitorTrace(getVisitorTraceData,paramsMap)
        })
    }

    // 处理留言状态
    fun updateColumnValueStatus(paramsMap: MutableMap<String, String>){
        // Writes into the caller's map, so the key stays there after this call and any existing
        // "form-data" entry is overwritten.
        paramsMap["form-data"] = "form-data"
        initRequest({
            mRepository.updateColumnValueStatus(updateColumnValueStatusData,paramsMap)
        })
    }
    // 处理留言状态
    fun refreshColumnValueStatus(paramsMap: MutableMap<String, String>){
        // Same repository request and same map change as updateColumnValueStatus. Only the result
        // holder differs, so the two outcomes are observed separately.
        paramsMap["form-data"] = "form-data"
        initRequest({
            mRepository.updateColumnValueStatus(refreshColumnValueStatusData,paramsMap)
        })
    }

    // 查询是否有该客户的权限
    fun isHaveAuthorityByCompanyId(paramsMap: MutableMap<String, String>){
        initRequest({
            mRepository.isHaveAuthorityByCompanyId(getHaveAuthorityByCompanyIdData,paramsMap)
        })
    }
    // 查询是否有该客户的权限
    fun isHaveAuthorityByClueId(paramsMap: MutableMap<String, Any>){
        // This is the only request whose parameter map accepts non-string values.
        initRequest({
            mRepository.isHaveAuthorityByClueId(getHaveAuthorityByClueIdData,paramsMap)
        })
    }


}
