/*
 * A view model that turns filter selections into request parameters and runs three repository
 * requests. Each request is wrapped in initRequest, and the repository writes its result into the
 * StateLiveData passed to it, so observers read results from those fields. mergeWhatsAppMoveData
 * separately flattens a customer response into one list whose items are tagged by source.
 */
package com.teltavia.module_workbench.workbench.model

import android.text.TextUtils

import androidx.collection.ArrayMap

import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.bean.WhatsAppMoveContentItem
import com.teltavia.common_core.bean.WhatsAppMoveCustomerData
import com.teltavia.common_core.bean.WhatsAppMoveDetailBean
import com.teltavia.common_core.network.BaseList
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_workbench.workbench.repository.WhatsAppDetailRepository

class WhatsAppDetailViewModel : BaseViewModel<WhatsAppDetailRepository>() {

    val getChangeDetailListData = StateLiveData<BaseList<WhatsAppMoveDetailBean>>()
    val getSameListByWhatsappData = StateLiveData<WhatsAppMoveCustomerData>()
    val updateCheckStatusData = StateLiveData<Any>()

    /**
     * Builds one entry per filter entity, chosen by fieldType. For select types, the keys of
     * options marked isCustomSelect become a list under fieldQuery. For date types, an option
     * keyed changeTimeStart takes firstLong and any other option takes thirdLong. Every other type
     * maps fieldQuery to optionValueToServer. A null or empty filter list gives an empty map.
     * Example: fieldQuery "status" with option A selected and option B not gives status=[A].
     */
    fun filterParams(item: CrmFilterBean): Map<String, Any> {
        //重点筛选条件
        val map = ArrayMap<String, Any>()
        val crmFilterList = item.crmFilterList
        if (crmFilterList != null) {
            if (crmFilterList.size > 0) {
                for (entity in crmFilterList) {
                    // A null entity has a null fieldType, so it falls to the else branch, where
                    // the safe-call defaults add an empty key mapped to an empty value.
                    when (entity?.fieldType) {
                        "select", "selectMultiple" -> {
                            val strMids: MutableList<String> = ArrayList()
                            val optionValueDtoList: List<CrmOptionValueDto>? =
                                entity.optionValueDtoList
                            if (optionValueDtoList != null) {
                                for (dto in optionValueDtoList) {
                                    if (dto.isCustomSelect) {
                                        val key = dto.key
                                        if (key != null) {
                                            strMids.add(key)
                                        }
                                    }
                                }
                            }
                            // Nothing is added when no option is selected or fieldQuery is null,
                            // so unselected filters send no parameter.
                            if (strMids.size > 0) {
                                val fieldQuery = entity.fieldQuery
                                if (fieldQuery != null) {
                                    map[fieldQuery] = strMids
                                }
                            }
                        }

                        "date+time", "date" ->{
                            val optionValueDtoList = entity.optionValueDtoList
                            if (optionValueDtoList != null) {
                                for (dto in optionValueDtoList) {
                                    if (TextUtils.equals(dto.key, "changeTimeStart")) {
                                        // A zero or negative bound counts as unset and is left
                                        // out. Example: firstLong 100 with thirdLong 0 adds only
                                        // changeTimeStart=100.
                                        if (entity.firstLong > 0) {
                                            val key = dto.key ?: ""
                                            val firstLong: Long = entity.firstLong
                                            map[key] = firstLong
                                        }
                                    } else {
                                        // Any key other than changeTimeStart, a null key included,
                                        // receives thirdLong. A null key is stored under an empty
                                        // string.
                                        if (entity.thirdLong > 0) {
                                            val key = dto.key ?: ""
                                            val thirdLong: Long = entity.thirdLong
                                            map[key] = thirdLong
                                        }
                                    }
                                }
                            }
                        }

                        else -> {
                            // Because of the empty-string defaults, this branch always adds an
                            // entry, even when the value is blank.
                            val fieldQuery = entity?.fieldQuery ?: ""
                            val optionValueToServer = entity?.optionValueToServer ?: ""
                            map[fieldQuery] = optionValueToServer
                        }

                    }
                }
            }
        }
        return map
    }

    /**
     *获取客户快照详情list
     */
    fun getChangeDetailList(c:Map<String,Any>){
        // The repository fills getChangeDetailListData directly, so this method returns nothing
        // and callers observe that field.
        initRequest(this){
            mRepository.getChangeDetailList(getChangeDetailListData,c)
        }
    }

    fun getSameListByWhatsapp(c:Map<String,String>){
        initRequest(this){
            mRepository.getSameListByWhatsapp(getSameListByWhatsappData,c)
        }
    }

    /**
     * Clue items come first, then inquiry items, each in its source order. A null response or null
     * sublists give an empty or shorter list.
     */
    fun mergeWhatsAppMoveData(data: WhatsAppMoveCustomerData?):List<WhatsAppMoveContentItem>{
        val list = mutableListOf<WhatsAppMoveContentItem>()
        data?.let {
            //线索
            it.clue?.let {
                it.forEach {
                    // mType is set on the response's own objects, so the tag is also visible
                    // through the original data.
                    it.mType = "clue"
                    list.add(it)
                }
            }
            //询盘
            it.inquiry?.let {
                it.forEach {
                    it.mType = "inquiry"
                    list.add(it)
                }
            }
        }
        return list
    }

    /**
     * The result is published as Any, so observers get the outcome of the update without a typed
     * payload.
     */
    fun updateCheckStatus(c:Map<String,Any>){
        initRequest(this){
            mRepository.updateCheckStatus(updateCheckStatusData,c)
        }
    }


}
