/*
 * Runs the customer filter screen, which is started for a result with a module type code and a
 * previous CrmFilterBean. initData chooses one of three view model loaders from that code. Rows
 * arriving through crmFilterListData get localized field names off the main thread, then are
 * handed to CrmFilterAdapter. Picker results for request codes 102–104 are written into the row
 * whose index the adapter's selection callback stored in selectCurrentPosition. On confirm, the
 * view model turns the rows into a filter string: text containing an error message is toasted,
 * otherwise a new CrmFilterBean is returned, or for type "301" possibly forwarded to the WhatsApp
 * filter screen.
 */
package com.teltavia.module_customer.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.teltavia.common_core.bean.CrmFilterBean
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.language.launch
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.baseViewmodel.onMainThread
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CrmFilterAdapter
import com.teltavia.module_customer.databinding.ActivityCrmFilterBinding
import com.teltavia.module_customer.filter.model.CustomerFilterViewModel
import java.util.Locale

/**
 * 客户筛选页面
 */
@Route(path = "/module_customer/CrmFilterActivity")
class CrmFilterActivity :
    BaseVmDbActivity<CustomerFilterViewModel, ActivityCrmFilterBinding>() {

    /**
     * Created in initAdapter; reset, confirm and onActivityResult read and edit its data list in
     * place, so rows keep the user's edits.
     */
    private var mAdapter: CrmFilterAdapter? = null
    /**
     * Module type code from the intent, such as "1" or "301"; it picks the loader, the request
     * params, the event label and the confirm path.
     */
    private var targetType = ""
    /**
     * Filter passed in by the caller; its templateId, WhatsApp account and target ids feed request
     * params and the "301" forward bundle.
     */
    private var filterItem: CrmFilterBean? = null

    /**
     * Index of the row the adapter last reported; -1 means none, and onActivityResult then ignores
     * every result.
     */
    private var selectCurrentPosition = -1

    /**
     * Request codes that onActivityResult matches; toStart's default of 100 matches none of them.
     */
    companion object {
        const val SINGLE_HEADER_QUEST = 102
        const val COUNTRY_CITY_REQUEST = 103
        const val DEPARTMENT_REQUEST = 104

        /**
         * 跳转crm筛选页面
         * @param targetType  模块类型
         * @param requestCode requestCode
         */
        fun toStart(
            context: BaseParentFragment,
            targetType: String = "",
            crmFilterBean: CrmFilterBean?,
            requestCode: Int = 100
        ) {
            // startActivityForResult is called on the fragment, so Android delivers the result to
            // that fragment's onActivityResult rather than to its activity.
            val intent = Intent(context.requireContext(), CrmFilterActivity::class.java)
            intent.putExtra("targetType", targetType)
            intent.putExtra("filterItem", crmFilterBean)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra becomes an empty string, and the safe cast leaves filterItem null when
        // the extra is absent or of another type.
        targetType = intent.getStringExtra("targetType").orEmpty()
        filterItem = intent.getSerializableExtra("filterItem") as? CrmFilterBean
    }

    private fun buriedPoint(value: String?) {
        // Builds "value-label" for the event, for example buriedPoint("重置") with targetType "1"
        // gives "重置-客户"; a code not listed below gives just "重置-".
        val strB = StringBuffer()
        strB.append("$value-")
        when (targetType) {
            "1" -> {
                strB.append("客户")
            }
            "2" -> {
                strB.append("联系人")
            }
            "3" -> {
                strB.append("询盘")
            }
            "4" -> {
                strB.append("公海客户")
            }
            "5" -> {
                strB.append("线索")
            }
            "6" -> {
                strB.append("公海线索")
            }
            "7" -> {
                strB.append("跟进记录")
            }
            "101" -> {
                strB.append("网站留言")
            }
            "102" -> {
                strB.append("FaceBookLeads")
            }
            "201" -> {
                strB.append("WhatsApp异动明细")
            }
            "301" -> {
                strB.append("WhatsApp聊天筛选")
            }
        }
        //上报事件
        BuriedPoint.event(
            "crmFilter",
            strB.toString()
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()

    }

    override fun initData() {
        super.initData()
        // Nothing loads when mViewModel is null; reLoad also ends here.
        mViewModel?.let {
            // "101"/"102" load form filters, "201"/"301" load WhatsApp search options, and every
            // other code, including an empty one, loads the CRM filter list.
            when (targetType) {
                "101", "102" -> {
                    it.getFormFilterList(getFormFilterParams())
                }
                "201", "301" -> {
                    it.getSearchOption(getWhatsAppMoveFilterParams())
                }
                else -> {
                    it.getCrmFilterList(getCrmFilterParams())
                }
            }
        }

    }

    /**
     * 获取客户的筛选参数
     */
    private fun getCrmFilterParams(): Map<String, String> {
        // The CRM list request sends only the raw module type code.
        val arr = ArrayMap<String, String>()
        arr.put("targetType", targetType)
        return arr
    }

    /**
     * 获取表单线管的筛选参数
     */
    private fun getFormFilterParams(): Map<String, String> {
        val arr = ArrayMap<String, String>()
        // "102" maps to form type "2"; any other code that reaches here, in practice "101", maps
        // to "1".
        val type = if (targetType == "102") {
            "2"
        } else {
            "1"
        }
        val templateId = filterItem?.templateId.orEmpty()
        arr.put("type", type)
        arr.put("templateId", templateId)
        return arr
    }

    /**
     * 获取whatsAPP 筛选参数
     */
    private fun getWhatsAppMoveFilterParams(): MutableMap<String, Any> {
        val arr = ArrayMap<String, Any>()
        // Only "201" and "301" add entries; for any other code the map stays empty.
        when (targetType) {
            "201" -> {
                arr["targetType"] = "1"
            }
            "301" -> {
                // "301" is sent as "3", and the account type goes under the key "tag".
                arr.put("targetType", "3")
                val userAccount = filterItem?.userBindWaAccount.orEmpty()
                arr.put("userBindWaAccount", userAccount)
                val whatsAppAccountType = filterItem?.whatsAppAccountType.orEmpty()
                arr.put("tag", whatsAppAccountType)
            }
        }
        return arr
    }

    override fun initObserver() {
        super.initObserver()
        //筛选项列表
        mViewModel.crmFilterListData.observeState(this) {
            onSuccess {
                it?.let {
                    // Results come from crmFilterListData only; a null payload is skipped and the
                    // adapter keeps its rows.
                    mViewModel.onMainThread {
                        // The view model shapes the raw result, passing the incoming filterItem
                        // along with it, before names are localized.
                        val mutableList =
                            mViewModel.onIoThreadFilterCrmResultData(it, filterItem)
                        val currentVal = mViewModel.getFilterType(targetType)
                        launch {
                            //按当前语言取字段名称
                            io {
                                mutableList?.forEach {
                                    var fieldNameConstant = it.fieldName
                                    // Builds the string resource name, for example a filter type
                                    // "c" and field "name" give "res_c_name".
                                    val value = "res_${currentVal}_${it.field}"
                                    val appLanguage = MultiLanguages.getAppLanguage()
                                    val identifier =
                                        BaseApplication.instance.resources.getIdentifier(
                                            value,
                                            "string",
                                            BaseApplication.instance.packageName
                                        )
                                    // getIdentifier returns 0 when no such resource exists, so the
                                    // server-supplied fieldName is kept.
                                    if (identifier > 0) {
                                        // The branch depends only on whether the app language
                                        // equals Locale.CHINA exactly; every other language takes
                                        // the second call.
                                        fieldNameConstant = if (Locale.CHINA == appLanguage) {
                                            BaseApplication.instance.resources.getString(
                                                identifier, Locale.CHINA
                                            )
                                        } else {
                                            BaseApplication.instance.resources.getString(
                                                identifier, Locale.US
                                            )
                                        }
                                    }
                                    // Names are written into the row objects on the io block,
                                    // before main hands the list to the adapter.
                                    it.fieldName = fieldNameConstant
                                }
                            }
                            main {
                                // Runs after the io block and replaces the adapter data with a
                                // copy of the list; a null list passes null.
                                mAdapter?.setNewInstance(mutableList?.toMutableList())
                            }
                        }

                    }
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_crm_filter
    }

    private fun initAdapter() {
        mDataBinding?.also {
            mAdapter = CrmFilterAdapter()
            val decoration = LineItemDecoration(
                this, DensityUtil.dp2px(16f), R.color.clo_f0f0f0
            )
            it.recyclerView.addItemDecoration(decoration)
            it.recyclerView.adapter = mAdapter
            // Only the position is kept; selectFrom is ignored.
            mAdapter?.setSelectPosition(object : CrmFilterAdapter.SelectPositionListener {
                override fun selectPos(position: Int, selectFrom: Int) {
                    selectCurrentPosition = position
                }
            })
        }
    }

    private fun initListeners() {
        // The !! throws if binding is null, so initView must run after the data binding is
        // created.
        mDataBinding!!.also { binding ->
            binding.tvReset.setOnClickListener {
                // Reset clears each row's texts, numbers, server value and option selections, but
                // leaves selectCurrentPosition and the view model values unchanged.
                mAdapter?.data?.forEach {
                    it.optionValueSelectStr = ""
                    it.thirdStr = ""
                    it.firstStr = ""
                    it.firstLong = 0
                    it.thirdLong = 0
                    it.optionValueToServer = ""
                    it.optionValueDtoList?.forEach {
                        it.customSelect = false
                    }
                }
                buriedPoint("重置")
                mAdapter?.notifyDataSetChanged()
            }
            binding.tvOk.setOnClickListener {
                // Throws when the adapter is missing; this same list object is placed in the
                // result bean.
                val crmFilterList = mAdapter?.data!!
                val filterMapToJson = mViewModel.adapterDataToMapStr(mAdapter?.data, targetType)
                // The view model returns either the filter string or an error text, and a time or
                // input error is detected by substring, so it is toasted and the screen stays
                // open.
                if (!filterMapToJson.contains(mViewModel.toastTimeError) && !filterMapToJson.contains(
                        mViewModel.toastInputError
                    )
                ) {
                    //返回值
                    val headerIds = mViewModel.headIds.value.orEmpty()
                    val headerNames = mViewModel.headNames.value.orEmpty()
                    val isFromGoogleIds = mViewModel.isFromGoogleIds.value.orEmpty()
                    val isFromGoogleNames = mViewModel.isFromGoogleNames.value.orEmpty()
                    val relevanceClientName = mViewModel.relevanceClientName.value.orEmpty()
                    val departmentIds = mViewModel.departmentIds.value.orEmpty()
                    val accessory = mViewModel.accessory.value.orEmpty()
                    val intent = Intent()
                    // crmFilterList and localList both point to the same adapter list, not to
                    // separate copies.
                    val item = CrmFilterBean(headerNames)
                    item.crmFilterList = crmFilterList
                    item.localList = crmFilterList
                    item.filterMapToJson = filterMapToJson
                    item.currentPagerHeadIds = headerIds
                    item.fromGoogleIds = isFromGoogleIds
                    item.fromGoogleNames = isFromGoogleNames
                    item.relevanceClientName = relevanceClientName
                    item.departmentIds = departmentIds
                    item.accessory = accessory
                    if (targetType == "301") {
                        //等于whatsapp 聊天时
                        item.userBindWaAccount = filterItem?.userBindWaAccount.orEmpty()

                        // filterIsRead returns a pair: first tells whether a read/reply filter was
                        // found, and second maps the keys to their values.
                        val filterIsRead = mViewModel.filterIsRead(item)
                        // With a read/reply filter, the result goes straight back with the extra
                        // flags; without one, the filter is forwarded to the WhatsApp filter
                        // screen.
                        if (filterIsRead.first) {
                            //如果是已读和已回复
                            val isRead = filterIsRead.second
                            if (isRead.containsKey("optionIsReadValue")) {
                                intent.putExtra("filterIsRead", isRead["optionIsReadValue"])
                            }
                            if (isRead.containsKey("optionIsReplyValue")) {
                                intent.putExtra("filterIsReply", isRead["optionIsReplyValue"])
                            }
                            intent.putExtra("filterItem", item)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        } else {
                            // This branch calls neither setResult nor finish, so this screen stays
                            // on the back stack under the forwarded one.
                            val bundle = Bundle()
                            bundle.putSerializable("filterItem", item)
                            bundle.putString(
                                "whatsAppAccountType",
                                filterItem?.whatsAppAccountType.orEmpty()
                            )
                            val whatsAppTargetUserId = filterItem?.targetUserId.orEmpty()
                            // The target user and org ids are added only when non-empty, so the
                            // receiver can tell an id that is absent from an empty one.
                            if (!TextUtils.isEmpty(whatsAppTargetUserId)) {
                                bundle.putString("targetUserId", whatsAppTargetUserId)
                            }
                            val mTargetOrgId = filterItem?.targetOrgId.orEmpty()
                            if (!TextUtils.isEmpty(mTargetOrgId)) {
                                bundle.putString("targetOrgId", mTargetOrgId)
                            }
                            RouterUtil.launchWhatsAppFilterActivity(bundle)
                        }
                    } else {
                        intent.putExtra("filterItem", item)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    // Reported on every successful confirm; finish() does not stop the rest of
                    // this listener from running.
                    buriedPoint("确定")
                } else {
                    ToastUtils.show(filterMapToJson)
                }
            }
        }
    }

    /**
     * Retry reloads through the same targetType dispatch as the first load.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so any result carrying data is applied to the stored row.
        if (data != null && selectCurrentPosition >= 0) {
            when (requestCode) {
                SINGLE_HEADER_QUEST -> {
                    val singleFriends =
                        data.getSerializableExtra("head_select_friends") as MutableList<Friend>
                    val currentItem = mAdapter?.data!![selectCurrentPosition]
                    val dtoList = mutableListOf<CrmOptionValueDto>()
                    val strIds = StringBuffer()
                    val strName = StringBuffer()
                    for (singleFriend in singleFriends) {
                        val crmOptionValueDto = CrmOptionValueDto(
                            singleFriend.fullname, singleFriend.fullname,
                            singleFriend.id
                        )
                        crmOptionValueDto.customSelect = true
                        dtoList.add(crmOptionValueDto)
                        strIds.append(singleFriend.id)
                        strIds.append(",")
                        strName.append(singleFriend.fullname)
                        strName.append(",")
                    }

                    // Drops the trailing comma, so "1,2," becomes "1,2"; no friends gives "".
                    val ids = if (strIds.isNotEmpty()) {
                        strIds.substring(0, strIds.length - 1)
                    } else {
                        ""
                    }
                    val names = if (strName.isNotEmpty()) {
                        strName.substring(0, strName.length - 1)
                    } else {
                        ""
                    }
                    // Replaces the row's options with the picked friends, each marked customSelect
                    // so they show as selected.
                    currentItem.optionValueDtoList = dtoList
                    currentItem.optionValueToServer = ids
                    currentItem.optionValueSelectStr = names
                }
                COUNTRY_CITY_REQUEST -> {
                    val regionItem =
                        data.getSerializableExtra("SelectRegionItemType") as RegionItemBean?
                    val cityItem =
                        data.getSerializableExtra("SelectCityItemType") as RegionItemBean?
                    if (regionItem != null) {
                        val stringBuffer = StringBuffer()
                        val localCode = StringBuffer()
                        if (!regionItem.name.isNullOrEmpty()) {
                            stringBuffer.append(regionItem.name)
                            localCode.append(regionItem.code)
                            localCode.append("-")
                        }
                        if (!regionItem.divisionCnname.isNullOrEmpty()) {
                            stringBuffer.append("-")
                            stringBuffer.append(regionItem.divisionCnname)
                            localCode.append(regionItem.divisionCode)
                            localCode.append("-")
                        }
                        // The city is added only when cityItem exists and has a division name.
                        if (cityItem != null && !cityItem.divisionCnname.isNullOrEmpty()) {
                            stringBuffer.append("-")
                            stringBuffer.append(cityItem.divisionCnname)
                            localCode.append(cityItem.divisionCode)
                        }

                        val item = mAdapter?.data!![selectCurrentPosition]
                        item.optionValueSelectStr = stringBuffer.toString()
                        item.optionValueToServer = localCode.toString()
                    }
                }
                // The department picker returns ids and names as strings, and each defaults to ""
                // when missing.
                DEPARTMENT_REQUEST -> {
                    //部门回传id
                    val filterIds: String =
                        data.getStringExtra("crmDepartmentFilterIds")
                            ?: ""
                    //部门回传name
                    val filterNames: String =
                        data.getStringExtra("crmDepartmentFilterNames")
                            ?: ""

                    val item = mAdapter?.data!![selectCurrentPosition]
                    item.optionValueSelectStr = filterNames
                    item.optionValueToServer = filterIds
                }
            }
            // Redraws only the stored row, even when requestCode matched none of the three cases.
            mAdapter?.notifyItemChanged(selectCurrentPosition)
        }
    }
}
