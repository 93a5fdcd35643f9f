/*
 * Backs the add and edit clue form. Each request method hands its params, together with the
 * StateLiveData dedicated to that request kind, to a repository call run through initRequest. The
 * screen therefore observes one LiveData per request kind. The other methods work on ClueFieldBean
 * lists in memory: they turn customer fields into editable clue fields, copy business-relation
 * lookup values into matching fields with length truncation, and apply OCR results on the IO
 * dispatcher. The filling methods change the beans they are given, so whoever holds those beans
 * sees the new values.
 */
package com.teltavia.module_customer.clue.model

import android.text.TextUtils
import com.tencent.could.ocrdemo.model.ResultItem
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.bean.AssociatedCustomerInfoData
import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.bean.CustomerBottomBean
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.module_customer.clue.repository.NewAddClueRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewAddClueViewModel  : BaseViewModel<NewAddClueRepository>() {

    /**
     * 新增线索字段
     */
    val clueAddFieldsData = StateLiveData<List<ClueFieldBean>>()

    /**
     * 获取编辑线索字段
     */
    val clueEditFieldsData = StateLiveData<CustomerBottomBean>()

    /**
     * 新增线索保存
     */
    val saveClueFieldsData = StateLiveData<Any>()

    /**
     * 编辑线索保存
     */
    val editClueFieldsData = StateLiveData<Any>()

    /**
     * 查重 转线索
     */
    val recheckingStatus = StateLiveData<Any>()

    /**
     * 查重 新增保存
     */
    val checkRepeatForSave = StateLiveData<Any>()

    /**
     * 获取业务关系的数据
     */
   val businessRelationDataListData= StateLiveData<List<AssociatedCustomerData>>()

    /**
     * 获取字段业务关系信息
     */
    val getCrmFieldBusinessDataListData= StateLiveData<List<AssociatedCustomerInfoData>>()

    /**
     * 获取业务关系状态（新增|编辑）
     */
    val getBusinessStateData= StateLiveData<Boolean>()



    /**
     * 查重
     * paramsMap 查重对应的字段 和字段值
     */
    fun checkRepeatForSave(paramsMap: Map<String, Any?>) {
        // The property and this method share the name checkRepeatForSave; the property is the
        // LiveData passed to the repository for save-time duplicate checks, separate from
        // recheckingStatus used by clueCheckRepeat.
        initRequest({ mRepository.checkRepeatForSave(checkRepeatForSave, paramsMap) })
    }

    /**
     * 查重
     * paramsMap 查重对应的字段 和字段值
     */
    fun clueCheckRepeat(paramsMap: Map<String, Any?>) {
        initRequest({ mRepository.clueCheckRepeat(recheckingStatus, paramsMap) })
    }

    /**
     * initEdit 表单编辑客户信息
     */
    fun editClueInfo(paramsMap: Map<String, String>) {
        initRequest({ mRepository.editClueInfo(clueEditFieldsData, paramsMap) })
    }

    /**
     * 编辑保存
     */
    fun editSubmitClue(paramsMap: Map<String, Any?>) {
        initRequest({ mRepository.editSubmitClue(editClueFieldsData, paramsMap) })
    }

    /**
     * initAdd 表单-新增客户信息
     */
    fun formNewAddClueInfo(paramsMap: Map<String, String>) {
        // Writes to clueAddFieldsData, the same LiveData as newAddClueInfo, so an observer cannot
        // tell which of the two repository calls produced a given list.
        initRequest({ mRepository.getFormClueAddFields(clueAddFieldsData, paramsMap) })
    }


    /**
     * 获取业务关系的数据
     */
    fun getBusinessRelationDataList(paramsMap: Map<String, String>){
        initRequest({ mRepository.getBusinessRelationDataList(businessRelationDataListData, paramsMap) })
    }

    /**
     * 获取业务关系状态（新增|编辑）
     */
    fun getBusinessState(paramsMap: Map<String, String>){
        initRequest({ mRepository.getBusinessState(getBusinessStateData, paramsMap) })
    }

    /**
     * 获取线索字段业务关系信息
     */
    fun getCrmFieldBusinessDataInfoList(paramsMap: Map<String, String>){
        initRequest({ mRepository.getCrmFieldBusinessDataInfoList(getCrmFieldBusinessDataListData, paramsMap) })
    }

    /**
     * initAdd 表单-新增客户信息
     */
    fun newAddClueInfo(paramsMap: Map<String, String>) {
        // Uses getClueAddFields, whereas formNewAddClueInfo uses getFormClueAddFields, yet both
        // feed clueAddFieldsData.
        initRequest({ mRepository.getClueAddFields(clueAddFieldsData, paramsMap) })
    }




    /**
     * 新增保存
     */
    fun saveClueInfo(paramsMap: Map<String, Any?>) {
        initRequest({ mRepository.saveClueInfo(saveClueFieldsData, paramsMap) })
    }









    /**
     * 将客户字段转换为可编辑的线索字段
     * @param list List<CustomerFieldBean>?
     * @return List<ClueFieldBean>
     */
    fun changeClueToMyEditClueInfoList(list: List<CustomerFieldBean>?): MutableList<ClueFieldBean> {
        // A null or empty input yields an empty list, never null, so callers can iterate the
        // result directly.
        val mData: MutableList<ClueFieldBean> = java.util.ArrayList<ClueFieldBean>()
        if (list != null && list.size > 0) {
            for (itemData in list) {
                // Each customer field becomes a fresh ClueFieldBean, so later edits to the result
                // do not touch the source CustomerFieldBean objects.
                val bean = ClueFieldBean("")
                // Nullable string attributes are normalised to "" so form code reading them does
                // not meet null; mustInput, typeId, isOnlyRead and customerAttrId are copied
                // unchanged.
                bean.colType =
                    itemData.colType ?: ""
                bean.cname =
                    if (itemData.cname == null) "" else itemData.cname
                bean.mustInput = itemData.mustInput
                bean.colMaxLength =
                    if (itemData.colMaxLength == null) "" else itemData.colMaxLength
                bean.values =
                    if (itemData.values == null) "" else itemData.values
                bean.typeId = itemData.typeId
                bean.specialField =
                    if (itemData.specialField == null) "" else itemData.specialField
                bean.colOrder =
                    if (itemData.colOrder == null) "" else itemData.colOrder
                bean.colDefaultValue =
                    if (itemData.colDefaultValue == null) "" else itemData.colDefaultValue
                bean.isOnlyRead = itemData.isOnlyRead
                bean.colLength =
                    if (itemData.colLength == null) "" else itemData.colLength
                bean.storageName = if(itemData.storageName==null)"" else itemData.storageName
                bean.isCheckRepeat = itemData.isCheckRepeat //是否查重
                // 0 marks the field as editable for every converted entry, whatever the source
                // said.
                bean.showEditType = 0 //设置可编辑
                bean.customerAttrId = itemData.customerAttrId

                // Only the a1003 field gets customToServer preset, taken from its specialField.
                if (itemData.storageName == "a1003") {
                    bean.customToServer = itemData.specialField
                }
                mData.add(bean)
            }
        }
        return mData
    }


    /**
     * 通过业务关系 查询信息 塞入到 showList中
     * mutableList: 查询字段对应收集的客户信息数据
     * list: List<ClueFieldBean>
     */
    fun upBusinessDataToLocalList(mutableList: List<AssociatedCustomerInfoData>, list: List<ClueFieldBean>?) {
        // Entries are applied in order, so if two entries target the same field the later one
        // wins.
        mutableList.forEach {
            when(it.crmField){
                "customAreaCodeKey"->{
                    list?.forEach {item->
                        if(TextUtils.equals(item.colType,"countryArea")){  //通过字段 设置的Field 查到item
                            if (TextUtils.equals(it.crmField, "a1003")||TextUtils.equals(it.crmField, "customAreaCodeKey")){
                                item.customToServer = it.value?.let { v -> values(v, item.colMaxLength) } ?: ""
                            }else if(TextUtils.equals(it.crmField, "customAreaCodeName")){  //设置入文本框
                                item.values = it.value?.let { v -> values(v, item.colMaxLength) } ?: ""
                            }
                        }
                    }
                }
                "customAreaCodeName"-> {
                    // A customAreaCodeName entry writes the visible text (values) of every
                    // countryArea item.
                    list?.forEach {item->
                        if(TextUtils.equals(item.colType,"countryArea")){  //通过字段 设置的Field 查到item
                            if(TextUtils.equals(it.crmField, "customAreaCodeName")){  //设置入文本框
                                item.values = it.value?.let { v -> values(v, item.colMaxLength) } ?: ""
                            }
                        }
                    }
                }
                "countryArea"->{
                    list?.forEach {item->
                        if(TextUtils.equals(item.colType,"countryArea")){
                            if(TextUtils.equals(it.crmField, "a1003")||TextUtils.equals(it.crmField, "customAreaCodeKey")){//设置编码
                                item.customToServer = it.value?.let { v -> values(v, item.colMaxLength) } ?: ""
                            }else if(TextUtils.equals(it.crmField, "customAreaCodeName")){ //设置 文本
                                item.values = it.value?.let { v -> values(v, item.colMaxLength) } ?: ""
                            }
                        }
                    }
                }
                else -> {
                    //查询到对应的Field
                    list?.forEach {item->
                        if(TextUtils.equals(it.crmField, item.storageName)){
                            // Any other crmField is matched against storageName. For example,
                            // crmField a10020 with value "12345678901234" and colMaxLength "11"
                            // stores "12345678901"; a null value stores "".
                            item.values = it.value?.let { v -> values(v, item.colMaxLength) } ?: ""
                        }
                    }
                }
            }
        }
    }


    /**
     * Trims value to maxLength characters when maxLength is non-empty. For example, value
     * "abcdefgh" with "5" gives "abcde", with "" or null it stays as is, and a null value passes
     * through as null.
     */
    private fun values(value: String?, maxLength: String?): String? {
        var value = value
        if (!TextUtils.isEmpty(maxLength)) {
            val length = maxLength!!.toInt()
            if ((value?.length ?: 0) > length) {
                value = value?.substring(0, length)
            }
        }
        return value
    }


    /**
     * 更改ui ocr对应的值
     */
    suspend fun runOnIoOcrChangeClueToAllList(itemList:List<ClueFieldBean>,phoneStr:String,nameList:List<ResultItem>?,countryStr:String)= withContext(Dispatchers.IO){
        // Runs on Dispatchers.IO and returns the same list instance it received, now updated.
        ocrChangeClueToAllList(itemList,phoneStr,nameList,countryStr)
    }

    private fun ocrChangeClueToAllList(
        list: List<ClueFieldBean>?,
        phoneStr: String,
        nameList: List<ResultItem>?,
        countryStr: String
    ): List<ClueFieldBean>? {
        if (list != null) {
            // Each bean is handled by its first matching branch: the phone, mail and country
            // storage names are checked before any OCR name match.
            for (bean in list) {
                if (TextUtils.equals(bean.storageName, "a10020")) {  //手机
                    if (!TextUtils.isEmpty(phoneStr)) {
                        // The phone value is written only when phoneStr is non-empty, so an empty
                        // OCR result keeps whatever was already there.
                        bean.values = phoneStr
                    }
                } else if (TextUtils.equals(bean.storageName, "a10056")) {  //邮箱
                    if (!TextUtils.isEmpty(phoneStr)) {
                        bean.values = phoneStr
                    }
                } else if (TextUtils.equals(bean.storageName, "a10012")) {  //国家
                    // Country is always overwritten, both code and text, even when countryStr is
                    // empty.
                    bean.customToServer = countryStr
                    bean.values = countryStr
                } else if (nameList != null) {
                    // Takes the first ResultItem whose clueStorageName equals the bean's
                    // storageName and sets both the sent value and the shown text; later
                    // duplicates are ignored because of the break.
                    for (strBean in nameList) {
                        if (TextUtils.equals(bean.storageName, strBean.clueStorageName)) {
                            bean.customToServer = strBean.valueStr
                            bean.values = strBean.valueStr
                            break
                        }
                    }
                }
            }
        }
        // A null input returns null; otherwise it returns the input list itself, not a copy.
        return list
    }
}
