/*
 * Loads filter condition lists from the repository, merges locally saved selections into them, and
 * turns the user's choices into a JSON query string. The three request methods all write into
 * crmFilterListData, so whichever request finishes last sets what observers see.
 * filterCrmResultData copies saved values from bean.localList onto entities with the same
 * fieldQuery. adapterDataToMapStr then either returns an error message for an invalid range or
 * builds $and/$or/$gte/$lte/$null conditions. For a few field types it writes LiveData fields
 * instead of adding conditions, so it has to run before those fields are read.
 */
package com.teltavia.module_customer.filter.model

import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.CrmFilterEntity
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.module_customer.R
import com.teltavia.module_customer.filter.repository.CustomerFilterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerFilterViewModel : BaseViewModel<CustomerFilterRepository>() {

    /**
     * Shared result target for getFormFilterList, getCrmFilterList and getSearchOption; each
     * request replaces the list from the previous one.
     */
    val crmFilterListData = StateLiveData<List<CrmFilterEntity>>()
    /**
     * headIds, headNames, the isFromGoogle pair, relevanceClientName, departmentIds and accessory
     * are set only by adapterDataToMapStr using value assignment. That method therefore has to be
     * called on the main thread, which LiveData requires for setValue.
     */
    var headIds: MutableLiveData<String> = MutableLiveData()
    var headNames: MutableLiveData<String> = MutableLiveData()
    var isFromGoogleNames: MutableLiveData<String> = MutableLiveData()
    var isFromGoogleIds: MutableLiveData<String> = MutableLiveData()
    var relevanceClientName: MutableLiveData<String> = MutableLiveData()
    var departmentIds = MutableLiveData<String>()
    var accessory = MutableLiveData<String>()//附件
    /**
     * Both messages are resolved once when the ViewModel is created. adapterDataToMapStr appends
     * them after "[fieldName] " to report which field failed.
     */
    var toastInputError = resStr(R.string.please_enter_the_correct_number_range)
    var toastTimeError = resStr(R.string.please_enter_the_correct_time_range)

    /**
     * 表单筛选  =>  条件列表
     */
    fun getFormFilterList(paramsMap: Map<String, String>) {
        // Sends the request through initRequest, and the repository delivers the result into
        // crmFilterListData rather than returning it here.
        initRequest(this@CustomerFilterViewModel) {
            mRepository.getFormFilterList(crmFilterListData, paramsMap)
        }
    }

    /**
     * 筛选标签  =>  条件列表
     * 请求结果交给  crmFilterListData
     */
    fun getCrmFilterList(paramsMap: Map<String, String>) {
        initRequest(this@CustomerFilterViewModel) {
            mRepository.getCrmFilterList(crmFilterListData, paramsMap)
        }
    }

    /**
     * 查询条件选项  =>  结果交给  crmFilterListData
     */
    fun getSearchOption(paramsMap: Map<String, Any>) {
        initRequest(this@CustomerFilterViewModel) {
            mRepository.getSearchOption(crmFilterListData, paramsMap)
        }
    }

    /**
     * @des: 所有筛选是否时空，即获取字段名是否有值
     * @param: 筛选集合实体
     **/
    fun filterIsRead(bean: CrmFilterBean?): Pair<Boolean, Map<String, String>> {
        // Returns whether every filter is empty, not counting the isRead and isReply options,
        // together with the server values of those two options.
        var optionIsRead = ""//是否已读
        var optionIsReply = ""//是否客户回复
        var empty = true//是否空判断
        // A null bean or a null crmFilterList is treated as having no filters, so the result is
        // (true, {optionIsReadValue: "", optionIsReplyValue: ""}).
        for (entity in bean?.crmFilterList ?: emptyList()) {
            val fieldType = entity.fieldType
            // Date fields count as filled only when firstStr is set; an end date entered on its
            // own leaves empty unchanged.
            if (fieldType == "date+time" || fieldType == "date") {
                if (!TextUtils.isEmpty(entity.firstStr)) {
                    empty = false
                }
            } else {
                val names = entity.optionValueSelectStr
                if (!TextUtils.isEmpty(names)) {
                    // isRead and isReply selections are recorded separately and never clear empty.
                    // Because the comparison is null-safe, a null fieldQuery simply falls through
                    // to the last branch.
                    if (entity.fieldQuery.equals("isRead")) {
                        optionIsRead = entity.optionValueToServer ?: ""
                    } else if (entity.fieldQuery.equals("isReply")) {
                        optionIsReply = entity.optionValueToServer ?: ""
                    } else {
                        empty = false
                    }
                }
            }
        }
        // The read value is reported only when nothing else is selected. For example, if only
        // isRead is chosen with server value "0", the result is (true, {optionIsReadValue: "2",
        // optionIsReplyValue: ""}). If any other field is also set, optionIsReadValue becomes "",
        // but optionIsReplyValue is still passed through.
        var isRead = ""
        if (empty) {//选项全是空值
            isRead = if (optionIsRead == "0") {
                "2"
            } else {
                optionIsRead
            }
        }
        val optionValues = ArrayMap<String, String>()
        optionValues["optionIsReadValue"] = isRead
        optionValues["optionIsReplyValue"] = optionIsReply
        return Pair(empty, optionValues)
    }

    /**
     * @des: 本地筛选 => 把 localList 中已选的值合并到 list 中相同字段上
     **/
    private fun filterCrmResultData(
        list: List<CrmFilterEntity>?,
        bean: CrmFilterBean?,
    ): List<CrmFilterEntity>? {
        // Compares each saved entity against each list entity by fieldQuery and updates the list's
        // entities in place. It returns the same list object, or null when list is null.
        for (secondEntity in bean?.localList ?: emptyList()) {
            for (entity in list?: emptyList()) {
                if(TextUtils.equals(secondEntity.fieldQuery, entity.fieldQuery)){
                    // The range values are copied only when both firstStr and thirdStr are saved,
                    // so a half-filled saved range never overwrites the list entity's range.
                    if (!TextUtils.isEmpty(secondEntity.firstStr)
                        && !TextUtils.isEmpty(secondEntity.thirdStr)
                    ) {
                        entity.firstStr = secondEntity.firstStr
                        entity.thirdStr = secondEntity.thirdStr
                        entity.firstLong = secondEntity.firstLong
                        entity.thirdLong = secondEntity.thirdLong
                    }
                    //名字不为空
                    if (!TextUtils.isEmpty(secondEntity.optionValueSelectStr)) {
                        entity.optionValueSelectStr = secondEntity.optionValueSelectStr
                    }
                    //提交值不为空
                    if (!TextUtils.isEmpty(secondEntity.optionValueToServer)) {
                        entity.optionValueToServer = secondEntity.optionValueToServer
                    }
                    // If the target entity already has options, only the customSelect flags are
                    // copied across, matched by value. If it has none, it is given the saved
                    // entity's list object itself.
                    if (secondEntity.optionValueDtoList != null && secondEntity.optionValueDtoList?.size ?: 0 > 0) {
                        if (entity.optionValueDtoList != null && entity.optionValueDtoList?.size ?: 0 > 0) {
                            entity.optionValueDtoList?.let {
                                for (first in it) {
                                    secondEntity.optionValueDtoList?.let {
                                        for (second in it) {
                                            if (TextUtils.equals(first.value, second.value)) {
                                                // If several saved options share the same value, the
                                                // last one compared decides the flag.
                                                first.customSelect = second.isCustomSelect
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            entity.optionValueDtoList = secondEntity.optionValueDtoList
                        }
                    }

                }
            }
        }
        return list
    }

    /**
     * @des: adapter中的数据转换为map => map => ArrayList
     * @param: list列表数据
     * @param: targetType 数据类型
     **/
    fun adapterDataToMapStr(list: List<CrmFilterEntity>?, targetType: String): String {
        // The result is a field-specific error message, a JSON array of conditions, or "" when no
        // condition was produced. The method returns at the first invalid range, so nothing after
        // that entity is processed or written to LiveData.
        var resultStr: String
        //筛选条件集合
        val resultList = ArrayList<Any>()
        for (entity in list?: emptyList()) {
            val options: List<CrmOptionValueDto>? = entity.optionValueDtoList
            // Null strings are turned into "" here, so every emptiness check below treats null and
            // blank the same way.
            val firstStr: String = entity.firstStr ?: ""
            var thirdStr: String = entity.thirdStr ?: ""
            val firstLong = entity.firstLong
            val thirdLong = entity.thirdLong
            val fieldName: String = entity.fieldName ?: ""
            val optionValueToServer: String = entity.optionValueToServer ?: ""
            val fieldType: String = entity.fieldType
            when (fieldType) {
                "date+time", "date" -> {
                    // If exactly one end of the range is filled, the method returns the time
                    // error. If both ends are empty, resultStr is "" and the field is skipped
                    // without adding a condition.
                    if (TextUtils.isEmpty(firstStr) || TextUtils.isEmpty(thirdStr)) {
                        resultStr =
                            if (TextUtils.isEmpty(firstStr) && !TextUtils.isEmpty(thirdStr)) {
                                "[" + fieldName + "] " + toastTimeError
                            } else if (!TextUtils.isEmpty(firstStr) && TextUtils.isEmpty(thirdStr)) {
                                "[" + fieldName + "] " + toastTimeError
                            } else if (firstLong > thirdLong && !TextUtils.equals(
                                    firstStr,
                                    thirdStr
                                )
                            ) {
                                "[" + fieldName + "] " + toastTimeError
                            } else {
                                ""
                            }
                        if (!TextUtils.isEmpty(resultStr)) {
                            return resultStr
                        }
                    } else {
                        //开始日期不大于结束日期  =>  组装查询条件，否则返回错误提示
                        if (!(firstLong > thirdLong) || TextUtils.equals(firstStr, thirdStr)) {
                            // Appending the end-of-day time makes the upper bound cover the whole
                            // last day. The condition built is {"$and": [{field: {"$gte":
                            // firstStr}}, {field: {"$lte": thirdStr + " 23:59:59.999"}}]}.
                            thirdStr += " 23:59:59.999"
                            val objAnd: MutableMap<String, Any> = ArrayMap()
                            val arr: MutableList<Any> = ArrayList()
                            val obj1 = ArrayMap<String, Any>()
                            val obj2 = ArrayMap<String, Any>()
                            val op = ArrayMap<String, Any>()
                            val op2 = ArrayMap<String, Any>()
                            op["\$gte"] = firstStr//op['$gte'] => >=开始日期
                            obj1[entity.fieldQuery] = op
                            arr.add(obj1)
                            op2["\$lte"] = thirdStr//op['$lte'] => <=结束日期
                            obj2[entity.fieldQuery] = op2
                            arr.add(obj2)
                            objAnd["\$and"] = arr
                            resultList.add(objAnd)
                        } else {
                            // Reached when firstLong exceeds thirdLong and the strings differ; the
                            // reversed range is reported instead of being sent.
                            resultStr = "["+fieldName+"] " + toastTimeError
                            return resultStr
                        }
                    }
                }

                "select", "selectMultiple", "label", "personService" -> {
                    // Each option with isCustomSelect set becomes {fieldQuery: {opration: key}},
                    // and all of them are wrapped in a single $or. Unselected options are ignored,
                    // and if none are selected no condition is added.
                    if (!options.isNullOrEmpty() && options!!.size > 0) {
                        val objOr: MutableMap<String, Any> = ArrayMap()
                        val arr: MutableList<Any> = ArrayList()
                        for (i in options.indices) {
                            if (options[i].isCustomSelect) {
                                val obj = ArrayMap<String, Any>()
                                val operation = ArrayMap<String, Any>()
                                // An option whose value is empty, "空" or "空(未填写)" is sent as
                                // {"$null": "-1"} instead of its key.
                                if (TextUtils.isEmpty(options[i].value) || TextUtils.equals(options[i].value, "空") || TextUtils.equals(options[i].value, "空(未填写)")) {
                                    operation["\$null"] = "-1"
                                    obj[entity.fieldQuery] = operation
                                } else {
                                    // The operator name comes from the entity's opration field, so
                                    // the server decides the comparison to apply for each field.
                                    operation[entity.opration] = options[i].key
                                    obj[entity.fieldQuery] = operation
                                }
                                arr.add(obj)
                            }
                        }
                        if (arr.size > 0) {
                            objOr["\$or"] = arr
                            resultList.add(objOr)
                        }
                    }
                }
                "inputRange" -> if (TextUtils.isEmpty(firstStr) || TextUtils.isEmpty(thirdStr)) {
                    resultStr =
                        if (TextUtils.isEmpty(firstStr) && !TextUtils.isEmpty(thirdStr)) {
                            "[" + fieldName + "] " + toastInputError
                        } else if (!TextUtils.isEmpty(firstStr) && TextUtils.isEmpty(thirdStr)) {
                            "[" + fieldName + "] " + toastInputError
                        } else if (firstLong > thirdLong && !TextUtils.equals(firstStr, thirdStr)) {
                            "[" + fieldName + "] " + toastInputError
                        } else {
                            ""
                        }
                    if (!TextUtils.isEmpty(resultStr)) {
                        return resultStr
                    }
                } else {
                    //开始不大于结束 => 组装查询条件，否则返回错误提示
                    if (!(firstLong > thirdLong) || TextUtils.equals(firstStr, thirdStr)) {
                        val objAnd: MutableMap<String, Any> = ArrayMap()
                        val arr: MutableList<Any> = ArrayList()
                        val obj1 = ArrayMap<String, Any>()
                        val obj2 = ArrayMap<String, Any>()
                        val op = ArrayMap<String, Any>()
                        val op2 = ArrayMap<String, Any>()
                        // Both strings must parse as a Long here; any other text makes parseLong
                        // throw NumberFormatException.
                        op["\$gte"] =
                            java.lang.Long.parseLong(firstStr)//op['$gte'] => >=起始值
                        obj1[entity.fieldQuery] = op
                        arr.add(obj1)
                        op2["\$lte"] =
                            java.lang.Long.parseLong(thirdStr)//op['$lte'] => <=结束值
                        obj2[entity.fieldQuery] = op2
                        arr.add(obj2)
                        objAnd["\$and"] = arr
                        resultList.add(objAnd)
                    } else {
                        resultStr = "["+fieldName+"] " + toastInputError
                        return resultStr
                    }
                }

                "personCreate" -> {
                    if (!options.isNullOrEmpty() && options!!.size > 0) {
                        val objOr: MutableMap<String, Any> = ArrayMap()
                        val arr: MutableList<Any> = ArrayList()
                        for (i in options.indices) {
                            if (options[i].isCustomSelect) {
                                val obj = ArrayMap<String, Any>()
                                val operation = ArrayMap<String, Any>()
                                if (TextUtils.isEmpty(options[i].value) || TextUtils.equals(options[i].value, "空") || TextUtils.equals(options[i].value, "空(未填写)")) {
                                    operation["\$null"] = "-1"
                                    obj[entity.fieldQuery] = operation
                                } else {
                                    // Unlike the select types, personCreate sends each selected
                                    // option's order as a string instead of its key.
                                    operation[entity.opration] = options[i].order.toString()
                                    obj[entity.fieldQuery] = operation
                                }

                                arr.add(obj)
                            }
                        }
                        if (arr.size > 0) {
                            objOr["\$or"] = arr
                            resultList.add(objOr)
                        }
                    }
                }

                "personSale" -> {
                    // personSale, department, accessory, relevanceClient and isFromGoogle add
                    // nothing to the JSON. Their server values, and for some types the display
                    // names, go to LiveData, and a null value still overwrites the previous one.
                    headIds.value = entity.optionValueToServer
                    headNames.value = entity.optionValueSelectStr
                }
                "department" -> departmentIds.value = entity.optionValueToServer

                "accessory" -> accessory.value = entity.optionValueToServer

                "relevanceClient" -> relevanceClientName.value = entity.optionValueToServer

                "isFromGoogle" -> {
                    isFromGoogleIds.value = entity.optionValueToServer
                    isFromGoogleNames.value = entity.optionValueSelectStr
                }

                else -> if (!TextUtils.isEmpty(optionValueToServer)) {
                    val obj = ArrayMap<String, Any>()
                    val operation = ArrayMap<String, Any>()
                    operation[entity.opration] = optionValueToServer
                    obj[entity.fieldQuery] = operation
                    resultList.add(obj)
                }
            }
        }
        // All conditions collected without an error are serialized together; an empty collection
        // gives "" rather than "[]".
        resultStr = if (resultList.size > 0) {
            GsonUtil.GsonString(resultList)
        } else {
            ""
        }
        return resultStr
    }

    /**
     * @des: 耗时IO操作：遍历转换
     **/
    suspend fun onIoThreadFilterCrmResultData(
        list: List<CrmFilterEntity>,
        bean: CrmFilterBean?,
    ): List<CrmFilterEntity>? {
        // Runs the nested merge on the IO dispatcher. The entities are changed on that thread, and
        // the list returned is the same object that was passed in.
        return withContext(Dispatchers.IO) {
            filterCrmResultData(list, bean)
        }
    }

    /**
     * 筛选标签  =>  获取筛选类型
     */
    fun getFilterType(targetType: String): String {
        // Maps a target type to a filter key; "1" and "4" both give "filter_company", "5" and
        // "6" both give "filter_clue", and an unlisted type gives "filter_".
        return "filter_" + when (targetType) {
            "1" ->
                "company"
            "2" ->
                "contacts"
            "3" ->
                "inquiry"
            "4" ->
                "company"
            "5" ->
                "clue"
            "6" ->
                "clue"
            "7" ->
                "followup"
            "101" ->
                "website"
            "102" ->
                "leads"
            "201" ->
                "transaction"
            "301" ->
                "whatsapp"
            else -> ""
        }
    }

}
