/*
 * Holds the live-data objects for a lead-listing screen and starts the repository calls that fill
 * them. Most request methods wrap a repository call in initRequest and pass in the StateLiveData
 * that belongs to that method, so the repository writes the result there and the view observes
 * that holder. The more-button dialog works differently: it uses initToastRequest and assigns the
 * returned value itself. changeFormToMyList makes no request and only merges two lists.
 */
package com.teltavia.module_customer.leads.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.FbLeadsFormInfoData
import com.teltavia.common_core.bean.LeaveMessage
import com.teltavia.common_core.bean.LeaveMessageData
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initToastRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.R
import com.teltavia.module_customer.leads.repository.FaceBookLeadsRepository

class FaceBookLeadsViewModel : BaseViewModel<FaceBookLeadsRepository>() {
    /**
     * Declared nullable but always set to a MutableLiveData, and as a val it can't be replaced, so
     * the ?. assignment in getMoreBtnDialog always runs.
     */
    val moreDialogBtnData: MutableLiveData<ServiceData<CustomerMoreDialogBtnBean>>? = MutableLiveData()
    fun getMoreBtnDialog() {
        initToastRequest({
            moreDialogBtnData?.value = mRepository.getMoreBtnDialog()
        })
    }

    val getHomeFbLeadsListData = StateLiveData<LeaveMessageData>()
    val changeNoteData = StateLiveData<Any>()
    fun getHomeFbLeadsList(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.getHomeLeaveMessageList(getHomeFbLeadsListData, paramsMap)
        })
    }

    fun changeNote(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.changeNote(changeNoteData, paramsMap)
        })
    }

    val laveMessageInfoData = StateLiveData<FbLeadsFormInfoData>()
    fun getLeadsInfo(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.getLeadsInfo(laveMessageInfoData, paramsMap)
        })
    }

    /**
     * Builds a new list with the form entries first and the ad entries after, and sets each
     * entry's customName to a label string. The passed-in objects are changed in place, not
     * copied. A null or empty list adds nothing, so two nulls give an empty list; for example, 2
     * form entries and 1 ad entry give 3 items, with the first two labelled fb_leads_xq_info.
     */
    fun changeFormToMyList(
        leaveList: List<LeaveMessage>?,
        adLeaveList: List<LeaveMessage>?
    ): MutableList<LeaveMessage> {
        val list = arrayListOf<LeaveMessage>()
        if (leaveList?.isNotEmpty() == true) {
            leaveList.forEach {
                it.customName = CommonUtil.getString(R.string.fb_leads_xq_info)
                list.add(it)
            }
        }
        if (adLeaveList?.isNotEmpty() == true) {
            adLeaveList.forEach {
                it.customName = CommonUtil.getString(R.string.fb_leads_ad_info)
                list.add(it)
            }
        }
        return list
    }

    val updateColumnValueStatusData = StateLiveData<Any>()
    fun updateColumnValueStatus(paramsMap: MutableMap<String, String>) {
        // This writes into the caller's own map, so the entry is still there after the call
        // returns, and it replaces any value already stored under that key.
        paramsMap["form-data"] = "form-data"
        initRequest({
            mRepository.updateColumnValueStatus(updateColumnValueStatusData, paramsMap)
        })
    }

    val refreshColumnValueStatusData = StateLiveData<Any>()
    fun refreshColumnValueStatus(paramsMap: MutableMap<String, String>) {
        paramsMap["form-data"] = "form-data"
        initRequest({
            // This is the same repository call as updateColumnValueStatus and only the target
            // holder differs, so an observer can tell refresh results apart from update results.
            mRepository.updateColumnValueStatus(refreshColumnValueStatusData, paramsMap)
        })
    }

    val getHaveAuthorityByCompanyIdData = StateLiveData<String>()
    fun isHaveAuthorityByCompanyId(paramsMap: Map<String, String>) {
        initRequest({
            mRepository.isHaveAuthorityByCompanyId(getHaveAuthorityByCompanyIdData, paramsMap)
        })
    }

    val getHaveAuthorityByClueIdData = StateLiveData<String>()
    /**
     * Unlike the other request methods, this one takes Map<String, Any>, so its values don't have
     * to be strings.
     */
    fun isHaveAuthorityByClueId(paramsMap: Map<String, Any>) {
        initRequest({
            mRepository.isHaveAuthorityByClueId(getHaveAuthorityByClueIdData, paramsMap)
        })
    }

    val getMenuData = StateLiveData<MarketingMenuData>()
    fun getMenu() {
        initRequest({
            // No parameters are sent; the only input is the holder that receives the menu.
            mRepository.getMenu(getMenuData)
        })
    }
}
