/*
 * Loads option lists for selection screens and exposes them as LiveData: filter fields, select
 * attribute lists and contact lists. Each load runs through initiateRequest with the inherited
 * loadState and then writes its result into one of three LiveData fields. initSingleData picks the
 * source from dataType: some codes fetch from the server, while others come from LocalData or from
 * parsing the specialField string.
 */
package com.teltavia.common_core.viewmodel

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.AttachContactItem
import com.teltavia.common_core.bean.FilterDynamicItemBean
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.toCustomerAddContactSelectInquiryAttrList
import com.teltavia.common_core.common.utils.toSelectAttrList
import com.teltavia.common_core.common.utils.toSelectFollowUpAttrList
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.viewmodel.repositor.SelectItemRepository

class SelectItemViewModel : BaseViewModel<SelectItemRepository>() {
    /**
     * 加载多选数据
     */
    val selectData: MutableLiveData<ServiceData<List<PublicAttrBean>>>? = MutableLiveData()
    val filterList: MutableLiveData<ServiceData<List<FilterDynamicItemBean>>> = MutableLiveData()

    var contactList:MutableLiveData<ServiceData<BaseList<AttachContactItem>>>? = MutableLiveData()
    /**
     * 加载筛选数据
     */
    fun initFilterData(paramsMap: MutableMap<String, Any>) {

        initiateRequest(this, {
            filterList.value = mRepository.filterDynamicType(paramsMap)
        }, loadState)
    }
    /**
     * 获取选择的信息
     * @param   dataType    加载的具体数据ID
     */
    fun initSingleData(dataType: Int, specialField: String = "") {
        initiateRequest(this, {
            // selectData is nullable, so the block ends without loading anything when it is null.
            selectData ?: return@initiateRequest
            // Branches are checked in order: for example, dataType 7 matches the range branch and
            // fetches from the server, 103 gives local gender options, and an unlisted code such
            // as 14 falls back to currency symbols.
            selectData.value = when (dataType) {
                100 -> LocalData.currencySymbol()  // 币种
                101 -> LocalData.channelData()   // 产品渠道
                in 1..12, 15, 1005, 1006, 1007, 1010 ->
                    mRepository.getPublicAttrData(dataType)             // 客户管理/详情/客户信息/列表筛选
                103 -> LocalData.gender()      // 性别
                13 -> LocalData.clueFollowUpData()     // 线索跟进记录
                // These branches parse specialField, so with the default empty string they get
                // nothing useful to parse.
                1011 -> specialField.toSelectFollowUpAttrList()     // 跟进记录的动态字段
                999 -> specialField.toSelectAttrList()     // 通用字段属性
                10000 -> specialField.toCustomerAddContactSelectInquiryAttrList()   //客户详情新增联系人关联询价
                else -> LocalData.currencySymbol()
            }
        }, loadState)
    }

    fun getContactList(paramsMap: MutableMap<String, Any>) {
        initiateRequest(this, {
            // The safe call leaves contactList unchanged when it is null.
            contactList?.value = mRepository.getContactList(paramsMap)
        }, loadState)
    }
}
