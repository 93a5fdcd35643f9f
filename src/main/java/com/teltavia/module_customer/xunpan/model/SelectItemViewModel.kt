/*
 * Loads choice lists for selection screens and posts each result into a LiveData: dynamic filter
 * definitions, single-choice attribute lists and contact lists. Each method passes a block and
 * loadState to initiateRequest. The block fills its LiveData's value from SelectItemRepository,
 * reached through mRepository, or from LocalData.
 */
package com.teltavia.module_customer.xunpan.model

import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.AttachContactItem
import com.teltavia.common_core.bean.FilterDynamicItemBean
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.toSelectAttrList
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.module_customer.xunpan.repository.SelectItemRepository

class SelectItemViewModel : BaseViewModel<SelectItemRepository>() {
    //系统提供的选中数据
    val selectData: MutableLiveData<ServiceData<List<PublicAttrBean>>>? = MutableLiveData()

    val filterList = MutableLiveData<ServiceData<List<FilterDynamicItemBean>>>()

    var contactList: MutableLiveData<ServiceData<BaseList<AttachContactItem>>>? = MutableLiveData()

    fun initFilterData(paramsMap: Map<String, Any?>) {
        initiateRequest({
            filterList.value = mRepository.filterDynamicType(paramsMap)
        }, loadState)
    }

    /**
     * 单个选择，货币，渠道来源，等
     */
    fun initSingleData(type: Int, specialField: String = "") {
        initiateRequest({
            // Types 100, 101, 103 and 999 are matched before the 1..12 range. For example, type 5
            // is fetched through the repository, while 0 or 13 falls through to the currency list.
            selectData?.value = when (type) {
                //货币
                100 -> LocalData.currencySymbol()
                //渠道来源
                101 -> LocalData.channelData()
                //性别
                103 -> LocalData.gender()
                // Type 999 builds its list from the caller's specialField rather than from a fixed
                // set or the server.
                999 -> specialField.toSelectAttrList()
                //其他类型的公用，1到12
                in 1..12 -> mRepository.getPublicAttrData(type)
                //不存在的值直接过滤 直接返回货币
                else -> LocalData.currencySymbol()
            }
        }, loadState)
    }


    fun getContactList(paramsMap: Map<String, Any?>) {
        initiateRequest({
            contactList?.value=mRepository.getContactList(paramsMap)
        }, loadState)
    }
}
