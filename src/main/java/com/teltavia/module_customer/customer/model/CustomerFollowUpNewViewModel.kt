/*
 * Backs a follow-up record form and a follow-up plan form: it fetches templates, field data and
 * upload tokens through the repository, then publishes each result on its own LiveData for the
 * screen to observe. Field lists arrive as FollowUpRecordFieldBean items and are filled in place
 * by the merge methods, which set both a display value (values) and a submit value
 * (isCustomToServer). Those beans are later checked by isCheckParams and turned into request
 * parameters by getAdapterParams or getEditAdapterParams. Plan fields are filled on the IO
 * dispatcher through the two runOnIo wrappers.
 */
package com.teltavia.module_customer.customer.model

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.FollowUpChangeFieldData
import com.teltavia.common_core.bean.FollowUpPlanFieldBean
import com.teltavia.common_core.bean.FollowUpRecordFieldBean
import com.teltavia.common_core.bean.FollowUpRecordFieldData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.UpLoadImageToken
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toFollowAdapterValues
import com.teltavia.common_core.common.utils.toList
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.initRequest
import com.teltavia.common_core.network.baseViewmodel.initiateRequest
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.download.DownLoadFile
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.utils.isImage
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.AddFollowUpRecordAdapter
import com.teltavia.module_customer.customer.repository.CustomerFollowUpNewRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.Locale

class CustomerFollowUpNewViewModel : BaseViewModel<CustomerFollowUpNewRepository>() {
    /**
     * Receives the result of both getTopCustomerInfo and saveClueFollowupRecordToServer, so an
     * observer gets either save's response on the same stream.
     */
    val saveRecord = MutableLiveData<ServiceData<Any?>>()
    val getUpLoadToken = MutableLiveData<ServiceData<UpLoadImageToken>?>()
    /**
     * Each StateLiveData below is handed to a repository call, which fills it with that request's
     * result.
     */
    val getFollowUpTemplateData = StateLiveData<List<PublicAttrBean>>()
    val getFollowUpEditTemplateData = StateLiveData<List<Any>>()
    val updateFollowupCommonData = StateLiveData<Any>()
    val getSaveFollowUpListData = StateLiveData<FollowUpRecordFieldData>()
    val getSaveFollowUpListUpData = StateLiveData<FollowUpChangeFieldData>()
    /**
     * followUpTime and followUpContent are only written by getAdapterParams, which moves those two
     * fields out of the JSON params and onto these LiveData.
     */
    var followUpTime: MutableLiveData<String> = MutableLiveData()
    var followUpContent: MutableLiveData<String> = MutableLiveData()
    val getFollowUpLngLatData = StateLiveData<String>()
    /**
     * Shared by newAddFollowUpPlan and editFollowUpPlan, so the plan form reads its fields from
     * one source whether it is adding or editing.
     */
    val getFollowUpPlanData = StateLiveData<List<FollowUpPlanFieldBean>>()
    /**
     * Also receives the result of saveEditFollowUpPlan, so adding and editing a plan report
     * through the same LiveData.
     */
    val saveNewAddFollowUpPlanData = StateLiveData<Any>()

    /**
     * Returns an empty string when every required field has a value. The loop does not stop at the
     * first match, so with two required fields left empty the message names the later one.
     */
    fun checkMustInputParams(dataList: List<FollowUpRecordFieldBean>?): String {
        var result = ""
        if (!dataList.isNullOrEmpty()) {
            for (p in dataList) {
                if (p.mustInput == 1 && TextUtils.isEmpty(p.values)) {
                    result = resStr(R.string.please_fill_in) + " " + p.cname
                }
            }
        }
        return result
    }

    /**
     * Returns null when nothing matches; if several beans share the storageName, the last one
     * wins.
     */
    fun getSelectItem(list: List<FollowUpRecordFieldBean>?, storageName: String): FollowUpRecordFieldBean? {
        var endItem: FollowUpRecordFieldBean? = null
        if (!list.isNullOrEmpty()) {
            for (p in list) {
                if (TextUtils.equals(p.storageName, storageName))
                    endItem = p
            }
        }

        return endItem
    }

    fun getFollowUpTemplate() {
        initRequest { mRepository.getFollowUpTemplate(getFollowUpTemplateData) }
    }

    /**
     * The id is sent under the key followupId, and the edit template comes back on
     * getFollowUpEditTemplateData.
     */
    fun getFollowUpEditTemplate(targetId: String) {
        val map = ArrayMap<String, String>()
        map["followupId"] = targetId
        initRequest { mRepository.getFollowUpEditTemplate(getFollowUpEditTemplateData, map) }
    }

    fun getFollowUpFieldMessage(map: Map<String, String>) {
        initRequest { mRepository.getFollowUpFieldMessage(getSaveFollowUpListUpData, map) }
    }

    fun getUploadImageToken() {
        // The token is written straight to getUpLoadToken; loadState is passed along for the
        // request's loading status.
        initiateRequest(block = {
            getUpLoadToken.value = mRepository.getUploadImageToken()
        }, loadState = loadState)
    }

    /**
     * Updates the beans in data in place from the server list, matching on storageName. Only
     * matched beans change and unmatched ones keep their values. Nullable server strings become
     * "", and cname is only taken from the server when the local one is empty.
     */
    fun mergeUpFollowUpList(data: List<FollowUpRecordFieldBean>?, followUpChangeFieldData: FollowUpChangeFieldData) {
        val list = followUpChangeFieldData.list
        if (!data.isNullOrEmpty()) {
            for (model in data) {
                if (list != null) {
                    for (bean in list) {
                        if (TextUtils.equals(model.storageName, bean.storageName)) {
                            model.colOrder = bean.colOrder ?: ""
                            model.colType = bean.colType ?: ""
                            if (TextUtils.isEmpty(model.cname)) {
                                model.cname = bean.cname ?: ""
                            }
                            model.mustInput = bean.mustInput
                            model.typeId = bean.typeId
                            model.colMaxLength = bean.colMaxLength ?: ""
                            model.colDefaultValue = bean.colDefaultValue ?: ""
                            model.values = bean.values ?: ""
                            model.specialField = bean.specialField ?: ""
                            model.isOnlyRead = bean.isOnlyRead
                            model.colLength = bean.colLength ?: ""
                            model.storageName = bean.storageName ?: ""
                            model.isCheckRepeat = bean.isCheckRepeat
                            model.isCustomField = bean.isCustomField ?: ""
                            model.optionValueDto = bean.optionValueDto
                            model.customerAttrId = bean.customerAttrId
                            //强制组装给服务器的值为最新的值
                            model.isCustomToServer = bean.values ?: ""
                        }
                    }
                }
            }
        }

    }

    /**
     * Only beans with mustInput == 1 are checked, and the first failure shows a toast and returns
     * false. itemType 1 fields get a "please select" message, others "please input". For itemType
     * 3 the submit value must also reach colMinLength: with colMinLength 10 and a 6-character
     * entry the length toast is shown and false is returned. A null adapter or data passes.
     */
    fun isCheckParams(adapter: AddFollowUpRecordAdapter?): Boolean {
        if (adapter != null && adapter.data != null) {
            for (model in adapter.data) {
                if (model.mustInput == 1) {
                    val finalValues = model.values?.toFollowAdapterValues() ?: ""
                    if (TextUtils.isEmpty(finalValues)) {
                        if (model.itemType == 1) {
                            ToastUtils.show(resStr(R.string.please_select) + model.cname)
                        } else {
                            ToastUtils.show(resStr(R.string.please_input) + model.cname)
                        }
                        return false
                    } else {
                        if (model.itemType == 3) {
                            if (model.isCustomToServer.length < model.colMinLength.toString().toInt()) {
                                ToastUtils.show(resStr(R.string.follow_up_content_should_be_no_less_than, model.colMinLength.toString()))
                                return false
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    fun getTopCustomerInfo(map: Map<String, String>) {
        initiateRequest(block = {
            saveRecord.value = mRepository.saveRecordToServer(map)
        }, loadState = loadState)
    }

    fun saveClueFollowupRecordToServer(map: Map<String, String>) {
        initiateRequest(block = {
            saveRecord.value = mRepository.saveClueFollowupRecordToServer(map)
        }, loadState = loadState)

    }

    fun updateFollowupCommon(map: Map<String, String>) {
        initRequest { mRepository.updateFollowupCommon(updateFollowupCommonData, map) }
    }

    /**
     * Returns true, after showing a toast, when the file is too big. The limit is 52,428,800
     * bytes: a 60 MB file is rejected, and a file of exactly 50 MB passes.
     */
    fun addFileSize(file: DownLoadFile): Boolean {
        if (file.fileSize > 50 * 1024 * 1024) {
            ToastUtils.show(resStr(R.string.select_a_file_smaller_than, "50M"))
            return true
        }
        return false
    }

    /**
     * Mutates the beans in appFieldDtoList and returns them first, followed by fieldList. Marking
     * each system bean with isCustomerSystem = 1 is what later keeps it out of the JSON built by
     * getAdapterParams. storageName matching ignores case.
     */
    fun mergeFollowUpList(appFieldDtoList: List<FollowUpRecordFieldBean>, fieldList: List<FollowUpRecordFieldBean>, selectItem: PublicAttrBean?, followUpToJson: String): List<FollowUpRecordFieldBean> {
        val endList = ArrayList<FollowUpRecordFieldBean>()
        for (model in appFieldDtoList) {
            model.isCustomerSystem = 1
            model.hasFieldList = fieldList.isEmpty()
            when {
                model.storageName.uppercase(Locale.ROOT) == "followUptime".uppercase(Locale.ROOT) -> {
                    // The time field shows a formatted date but submits the raw millisecond
                    // string.
                    var lastTime = System.currentTimeMillis()
                    model.values = DateUtils.yearMonthDayTimeMinSecond(lastTime.toString())
                    model.isCustomToServer = lastTime.toString()
                }
                model.storageName.uppercase(Locale.ROOT) == "followupType".uppercase(Locale.ROOT) -> {
                    // The type field shows the option's name but submits its symbol; a null
                    // selectItem leaves both as "".
                    model.values = selectItem?.name ?: ""
                    model.specialField = followUpToJson
                    model.isCustomToServer = selectItem?.symbol ?: ""
                }
                model.storageName.uppercase(Locale.ROOT) == "followupContent".uppercase(Locale.ROOT) -> {
                    model.values = selectItem?.attrValue ?: ""
                    model.isCustomToServer = selectItem?.attrValue ?: ""
                }
            }
        }
        endList.addAll(appFieldDtoList)
        endList.addAll(fieldList)

        return endList
    }

    /**
     * Fills system and custom fields from the saved record in contentJson, skipping beans with an
     * empty storageName. A field missing from contentJson keeps its current values. Unlike
     * mergeFollowUpList, this does not set isCustomerSystem. System fields come first in the
     * result, then custom fields.
     */
    fun mergeEditFollowUpList(appFieldDtoList: List<FollowUpRecordFieldBean>, fieldList: List<FollowUpRecordFieldBean>, selectItem: PublicAttrBean?, followUpToJson: String, contentJson: JSONObject?): List<FollowUpRecordFieldBean> {
        val endList = ArrayList<FollowUpRecordFieldBean>()
        for (model in appFieldDtoList) {
            if (TextUtils.isEmpty(model.storageName)) continue
            model.hasFieldList = fieldList.isNullOrEmpty()
            when {
                model.storageName.uppercase(Locale.ROOT) == "followUptime".uppercase(Locale.ROOT) -> {
                    if (contentJson?.has(model.storageName) == true) {
                        val lastTime = contentJson.getString(model.storageName) ?: ""
                        // The stored time is passed to the date formatter for display, while the
                        // unformatted string is kept as the submit value.
                        model.values = DateUtils.yearMonthDayTimeMinSecond(lastTime.toString())
                        model.isCustomToServer = lastTime
                    }
                }
                model.storageName.uppercase(Locale.ROOT) == "followupType".uppercase(Locale.ROOT) -> {
                    model.values = selectItem?.name ?: ""
                    model.specialField = followUpToJson
                    model.isCustomToServer = selectItem?.symbol ?: ""
                }
                model.storageName.uppercase(Locale.ROOT) == "followupContent".uppercase(Locale.ROOT) -> {
                    if (contentJson?.has(model.storageName) == true) {
                        val followupContent = contentJson.getString(model.storageName) ?: ""
                        model.values = followupContent
                        model.isCustomToServer = followupContent
                    }
                    // The minimum length comes from selectItem, whether or not contentJson has
                    // content; a null selectItem makes it 0.
                    model.colMinLength = selectItem?.colMinLength ?: 0
                }
                model.storageName.uppercase(Locale.ROOT) == "companyId".uppercase(Locale.ROOT) -> {
                    if (contentJson?.has(model.storageName) == true) {
                        val companyId = contentJson.getString(model.storageName) ?: ""
                        model.isCustomToServer = companyId
                        // Once the record has a companyId it is made read-only. The displayed name
                        // comes from targetName while the id itself is submitted.
                        model.isOnlyRead = 1
                    }
                    if (contentJson?.has("targetName") == true) {
                        model.values = contentJson.getString("targetName") ?: ""
                    }
                }
                else -> {
                    if (contentJson?.has(model.storageName) == true) {
                        val followupContent = contentJson.getString(model.storageName) ?: ""
                        model.values = followupContent
                        model.isCustomToServer = followupContent
                    }
                }
            }
            endList.add(model)
        }

        for (model in fieldList) {
            if (TextUtils.isEmpty(model.storageName)) continue
            model.hasFieldList = fieldList.isEmpty()
            if (contentJson?.has(model.storageName) == true) {
                val fieldValue = contentJson.getString(model.storageName) ?: ""
                model.values = fieldValue
                model.isCustomToServer = fieldValue
            }
            endList.add(model)
        }

        return endList
    }

    /**
     * Applies the selected option to the bean(s) whose storageName matches exactly, which here is
     * case-sensitive. With isDefaultMustInput true only the minimum length is set and the entered
     * text is kept; otherwise the option's attrValue replaces both display and submit values.
     */
    fun setFollowUpContent(list: List<FollowUpRecordFieldBean>?, storageName: String, selectItem: PublicAttrBean?, isDefaultMustInput: Boolean = false) {
        if (!list.isNullOrEmpty()) {
            for (p in list) {
                if (TextUtils.equals(p.storageName, storageName)) {
                    if (isDefaultMustInput) {
                        p.colMinLength = selectItem?.colMinLength ?: 0
                    } else {
                        p.values = selectItem?.attrValue ?: ""
                        p.isCustomToServer = selectItem?.attrValue ?: ""
                        p.colMinLength = selectItem?.colMinLength ?: 0
                    }
                }
            }
        }

    }

    /**
     * Only beans with isCustomerSystem == 0 go into the JSON, keyed by storageName with their
     * submit values. Content and time are routed to the LiveData instead. Returns "" when nothing
     * qualifies, and companyId is only added when params already has an entry.
     */
    fun getAdapterParams(data: List<FollowUpRecordFieldBean>?, targetType: String): String {
        var params: MutableMap<String, String?> = ArrayMap()
        if (!data.isNullOrEmpty()) {
            for (bean in data) {
                if (bean.storageName.uppercase(Locale.ROOT) == "followupContent".uppercase(Locale.ROOT)) {
                    followUpContent.value = bean.isCustomToServer
                } else if (bean.storageName.uppercase(Locale.ROOT) == "followUptime".uppercase(Locale.ROOT)) {
                    followUpTime.value = bean.isCustomToServer
                } else {
                    //只拿后台系统的跟进字段
                    if (bean.isCustomerSystem == 0) params[bean.storageName] = bean.isCustomToServer
                }
            }
        }
        if (params.isNotEmpty()) {
            // For targetType "1" or "5" every companyId bean is added, even one marked
            // isCustomerSystem = 1.
            if (TextUtils.equals(targetType, "1") || TextUtils.equals(targetType, "5")) {
                if (!data.isNullOrEmpty()) {
                    for (bean in data) {
                        if (bean.storageName.uppercase(Locale.ROOT) == "companyId".uppercase(Locale.ROOT)) params[bean.storageName] = bean.isCustomToServer
                    }
                }
            }
            return GsonUtil.toJson(params)
        }
        return ""
    }

    /**
     * Unlike getAdapterParams, content and time go into the returned map as submit values. Every
     * other field is left out, and an empty or null list gives an empty map.
     */
    fun getEditAdapterParams(data: List<FollowUpRecordFieldBean>?): Map<String, String?> {
        val params: MutableMap<String, String?> = ArrayMap()
        if (!data.isNullOrEmpty()) {
            for (bean in data) {
                if (bean.storageName.uppercase(Locale.ROOT) == "followupContent".uppercase(Locale.ROOT)) {
                    params[bean.storageName] = bean.isCustomToServer
                } else if (bean.storageName.uppercase(Locale.ROOT) == "followUptime".uppercase(Locale.ROOT)) {
                    params[bean.storageName] = bean.isCustomToServer
                }
            }
        }
        return params
    }

    fun getSaveFollowUpList(map: Map<String, String>) {
        initRequest { mRepository.getSaveFollowUpList(getSaveFollowUpListData, map) }
    }

    fun getFollowUpLngLat(companyId: String) {
        initRequest { mRepository.getFollowUpLngLat(getFollowUpLngLatData, companyId) }
    }

    fun newAddFollowUpPlan(map: Map<String, String>) {
        initRequest { mRepository.newAddFollowUpPlan(getFollowUpPlanData, map) }
    }

    fun saveNewAddFollowUpPlan(params: Map<String, String>?) {
        initRequest { mRepository.saveNewAddFollowUpPlan(saveNewAddFollowUpPlanData, params) }
    }

    fun saveEditFollowUpPlan(params: Map<String, String>?) {
        initRequest { mRepository.saveEditFollowUpPlan(saveNewAddFollowUpPlanData, params) }
    }

    fun editFollowUpPlan(map: Map<String, String>) {
        initRequest { mRepository.editFollowUpPlan(getFollowUpPlanData, map) }
    }

    /**
     * Builds a local attachment from a path. For "/a/b/photo.jpg" the name is "photo.jpg" and the
     * type is "jpg". A name with no dot gets the whole name as its type, since lastIndexOf returns
     * -1. Returns null for an empty path or any exception.
     */
    fun toFile(path: String): DownLoadFile? {
        try {
            if (!TextUtils.isEmpty(path)) {
                var fileName = path.substring(path.lastIndexOf("/") + 1, path.length)
                val fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length)
                // File.length() gives 0 for a path that does not exist, so a missing file is not
                // rejected here.
                val fileSize = File(path).length()
                var model = DownLoadFile(path)
                // The extension alone decides whether the attachment is shown as "image" or
                // "file".
                var showType = if (isImage(fileType)) "image" else "file"
                model.fileSize = fileSize
                model.fileType = showType
                model.type = fileType
                model.fileName = fileName
                model.local = true
                return model
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Builds a remote attachment from a URL's query string only. For
     * "...?name=a.pdf&size=1024&type=pdf" it gives fileName a.pdf, fileSize 1024 and type pdf.
     * Unknown parameter names are ignored, and fields whose parameter is absent keep their
     * defaults.
     */
    fun toServerFile(path: String): DownLoadFile? {
        if (!TextUtils.isEmpty(path)) {
            try {
                val uri = Uri.parse(path)
                val queryParameterNames = uri.queryParameterNames
                val model = DownLoadFile(path)
                model.local = false
                for (name in queryParameterNames) {
                    val queryParameter = uri.getQueryParameter(name)
                    when (name) {
                        "fileType" -> model.fileType = queryParameter
                        "name" -> model.fileName = queryParameter
                        "size" -> {
                            // A non-numeric size is logged and leaves fileSize unchanged, so one
                            // bad parameter does not drop the whole attachment.
                            try {
                                model.fileSize = queryParameter?.toLong() ?: 0L
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        "type" -> model.type = queryParameter
                    }
                }
                return model
            } catch (ex: Exception) {
                ex.printStackTrace()
                return null
            }
        }
        return null
    }

    /**
     * Runs the edit-mode fill on the IO dispatcher. The caller suspends until the same list comes
     * back with its beans updated.
     */
    suspend fun runOnIoEditFollowUpPlanToAllList(followUpPlan: List<FollowUpPlanFieldBean>?, extras: Bundle?): List<FollowUpPlanFieldBean>? {
        return withContext(Dispatchers.IO) { editFollowUpPlanToAllList(followUpPlan, extras) }
    }

    //添加的时候使用
    private fun newAddFollowUpPlanToAllList(followUpPlan: List<FollowUpPlanFieldBean>?, extras: Bundle?): List<FollowUpPlanFieldBean>? {
        // Fills defaults for a new plan in place. The plan time range starts and ends at the
        // current moment, and the operator defaults to the logged-in user.
        if (!followUpPlan.isNullOrEmpty()) {
            for (p in followUpPlan) {
                if (p.storageName == "followupPlanTime") {
                    var currentTimes = System.currentTimeMillis()
                    try {
                        // Start and end (firstStr and thirdStr) share today's date, so a new plan
                        // begins as a single-day range.
                        var daysFormat = DateUtils.yearMonthDay(currentTimes)
                        p.firstStr = daysFormat
                        p.thirdStr = daysFormat
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        p.firstLong = currentTimes
                        p.thirdLong = currentTimes
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else if (p.storageName == "operatorIds") {
                    try {
                        var userInfo = MarketingUserManager.getInstance().userInfo
                        // A userId that cannot be parsed as an Int throws, is caught, and leaves
                        // both the operator id and name unset.
                        p.customerAttrId = userInfo?.userId?.toInt() ?: 0
                        p.values = userInfo?.fullName ?: ""
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return followUpPlan
    }

    /**
     * Same IO-dispatcher wrapper as the edit variant, but applies the new-plan defaults.
     */
    suspend fun runOnIoNewAddFollowUpPlanToAllList(followUpPlan: List<FollowUpPlanFieldBean>?, extras: Bundle?): List<FollowUpPlanFieldBean>? {
        return withContext(Dispatchers.IO) { newAddFollowUpPlanToAllList(followUpPlan, extras) }
    }

    //编辑的时候使用
    private fun editFollowUpPlanToAllList(followUpPlan: List<FollowUpPlanFieldBean>?, extras: Bundle?): List<FollowUpPlanFieldBean>? {
        // Restores saved plan values in place. The time field's stored value is split by toList
        // into start and end, and the operator id is read from specialField.
        if (!followUpPlan.isNullOrEmpty()) {
            for (p in followUpPlan) {
                if (p.storageName == "followupPlanTime") {
                    var parse = p.values.toList()
                    try {
                        // With fewer than two parts the index throws and is caught, so the missing
                        // end keeps its previous value. Text and millisecond fields are in
                        // separate try blocks, so a parse failure does not undo the strings.
                        p.firstStr = parse[0]
                        p.thirdStr = parse[1]
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        p.firstLong = DateUtils.parseTimeToMillis(parse[0])
                        p.thirdLong = DateUtils.parseTimeToMillis(parse[1])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (p.storageName == "operatorIds") {
                    try {
                        // A null specialField gives operator id 0, and a non-numeric one throws,
                        // is caught, and leaves customerAttrId unchanged.
                        var specialField = if (p.specialField == null) 0 else p.specialField?.toInt()
                        p.customerAttrId = specialField ?: 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        return followUpPlan
    }
}
