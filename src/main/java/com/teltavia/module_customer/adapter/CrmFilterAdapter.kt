/*
 * Binds a list of CRM filter entries into a list view, choosing one of four row layouts from each
 * entry's item type: a tappable selector row, a single text input, a start/end date pair, and a
 * numeric min/max range. Each row writes the user's choice straight back into its CrmFilterEntity,
 * so the entity list itself holds the filter state. Display text goes to optionValueSelectStr,
 * firstStr or thirdStr, and server values go to optionValueToServer, firstLong or thirdLong.
 * Selector rows either open a bottom dialog whose callback fills those fields, or start an
 * activity for result after reporting the row position through SelectPositionListener, so the host
 * can apply the returned result to the right entity. Date rows redraw themselves with
 * notifyItemChanged after a pick.
 */
package com.teltavia.module_customer.adapter

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CrmFilterEntity
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.bean.WhatsAppLabelBean
import com.teltavia.common_core.common.utils.inputTypeNumber
import com.teltavia.common_core.marketing.dialog.ShowLabelSelectDialog
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.CustomerContactTransferActivity
import com.teltavia.module_customer.countries.CountriesSelectActivity
import com.teltavia.module_customer.dialog.ShowCrmFilterSelectDialog
import com.teltavia.module_customer.filter.CrmFilterActivity

import java.io.Serializable
import java.util.Date

class CrmFilterAdapter : BaseMultiItemQuickAdapter<CrmFilterEntity, BaseViewHolder>(null) {


    /**
     * Set by the host through setSelectPosition. When it is null, rows that launch an activity
     * still launch it, but no position is reported, so the host cannot tell which entity the
     * result belongs to.
     */
    private var selectPosition: SelectPositionListener? = null

    /**
     * The numbers 1 to 4 must match the itemType values carried by CrmFilterEntity and the
     * branches in convert. Each number picks the layout inflated for that kind of row.
     */
    init {
        addItemType(
            1,
            R.layout.item_crm_filter_select_click_view
        )
        addItemType(
            2,
            R.layout.item_crm_filter_input_view
        )
        addItemType(
            3,
            R.layout.item_crm_filter_time_view
        )
        addItemType(
            4,
            R.layout.item_crm_filter_input_range_view
        )
    }


    fun setSelectPosition(selectPositionListener: SelectPositionListener) {
        selectPosition = selectPositionListener
    }

    /**
     * Called just before an activity is started for result, with the adapter position of the
     * tapped row. No caller in this adapter passes pageStart, so it stays at its default of 0.
     */
    interface SelectPositionListener {
        fun selectPos(pos: Int, pageStart: Int = 0)
    }

    /**
     * Rows are recycled, so every branch rebinds text, listeners and watchers for the current item
     * rather than relying on what the holder showed before.
     */
    override fun convert(holder: BaseViewHolder, item: CrmFilterEntity) {
        when (item.itemType) {
            1 -> {
                showClickSelectItem(holder, item)
            }
            2 -> {
                showInputItem(holder, item)
            }
            3 -> {
                showTimeItem(holder, item)
            }
            4 -> {
                showInputRangeItem(holder, item)
            }
        }
    }

    /**
     * Builds the preselection passed to the person picker from options already marked
     * isCustomSelect. Each selected option's order becomes the Friend id and its value becomes
     * fullname; unselected options are skipped. For example, options (order 5, "Ann", selected)
     * and (order 7, "Bo", not selected) give one Friend with id 5 and name "Ann". A null list
     * gives an empty list.
     */
    private fun addFriends(optionValueDtoList: List<CrmOptionValueDto>?): List<Friend> {
        val friends = mutableListOf<Friend>()
        optionValueDtoList?.forEach {
            if (it.isCustomSelect) {
                friends.add(Friend().let { it1 ->
                    it1.id = it.order
                    it1.fullname = it.value
                    it1
                })
            }
        }
        return friends
    }


    /**
     * 输入框状态
     */
    private fun isEtView(optionValueSelectStr: String?, et: EditText, item: CrmFilterEntity) {
        // The EditText may have been bound to another entity before this holder was recycled. The
        // watcher stored in its tag is removed first, so that typing here does not also write into
        // that earlier entity.
        if (et.tag != null && et.tag is TextWatcher) {
            //移除原先绑定的数据
            et.removeTextChangedListener(et.tag as TextWatcher)
        }
        // The watcher captures this item and this EditText. It picks the target fields from
        // fieldType, and for ranges from the view id, so one method serves both the single input
        // and the two range inputs.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                //执行变化
                if (s.toString().isEmpty()) {
                    //清空数据
                    if (item.fieldType == "inputRange") {
                        if (et.id == R.id.et_min_input) {
                            item.firstStr = ""
                            item.firstLong = 0
                        } else {
                            item.thirdStr = ""
                            item.thirdLong = 0
                        }
                    } else {
                        item.optionValueSelectStr = ""
                        item.optionValueToServer = ""
                    }

                } else {
                    // For ranges, et_min_input feeds firstStr and firstLong; any other view, here
                    // et_max_input, feeds thirdStr and thirdLong.
                    if (item.fieldType == "inputRange") {
                        if (et.id == R.id.et_min_input) {
                            item.firstStr = s.toString()
                            try {
                                // If the text does not parse as a Long, for example a value longer
                                // than Long can hold, the exception is only printed. The string
                                // field is still updated while firstLong keeps its previous value.
                                item.firstLong = s.toString().toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            item.thirdStr = s.toString()
                            try {
                                item.thirdLong = s.toString().toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } else {
                        item.optionValueSelectStr = s.toString()
                        // Outside ranges, the typed text is used unchanged as both the display
                        // value and the value sent to the server.
                        item.optionValueToServer = s.toString()
                    }
                }
            }
        }
        // The watcher is attached before setText below, so restoring the saved text also runs
        // through afterTextChanged and writes the same value back into the entity. An empty saved
        // value therefore also clears optionValueToServer, or sets the range number to 0. The tag
        // keeps the watcher so the next bind can detach it.
        et.addTextChangedListener(textWatcher)
        et.tag = textWatcher
        if (!TextUtils.isEmpty(optionValueSelectStr)) {
            et.setText(optionValueSelectStr)
        } else {
            et.setText("")
        }
    }

    /**
     * 不是输入框状态，显示 点击模式数据
     */
    private fun showClickSelectItem(holder: BaseViewHolder, item: CrmFilterEntity) {
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val tvLeft = holder.getView<TextView>(R.id.tv_click_left)
        val tvSelect = holder.getView<TextView>(R.id.tv_click_select)
        val ivRight = holder.getView<ImageView>(R.id.iv_right)
        // The icon is reset on every bind because the countryArea branch swaps in the search icon,
        // and a recycled holder would otherwise keep it.
        ivRight.setImageResource(R.drawable.arrow_right_icon)
        when (item.fieldType) {
            "select" -> {
                toSelectDialog(tvSelect, item, csParent)
            }

            "label" -> {
                toSelectDialog(tvSelect, item, csParent)
            }

            "selectMultiple", "isFromGoogle", "accessory" -> {
                // Among the multi-choice types, a field whose fieldQuery is labelName opens the
                // label dialog instead of the generic option dialog.
                if (TextUtils.equals(item.fieldQuery, "labelName")) {
                    toSelectLabelDialog(tvSelect, item, csParent)
                } else {
                    toSelectDialog(tvSelect, item, csParent)
                }
            }

            "department" -> {
                // The current names and ids are handed to the department picker so it can show the
                // existing choice. Its result comes back to the host activity under
                // DEPARTMENT_REQUEST, where the reported position identifies the entity.
                csParent.setOnClickListener {
                    if (context is BaseParentActivity) {
                        selectPosition?.selectPos(holder.layoutPosition)
                        RouterUtil.launchSelectHeadDepartmentActivity(
                            context as BaseParentActivity,
                            Bundle().apply {
                                putString("crmDepartmentFilterNames", item.optionValueSelectStr)
                                putString("crmDepartmentFilterIds", item.optionValueToServer)
                            }, CrmFilterActivity.DEPARTMENT_REQUEST
                        )
                    }
                }


            }
            "personCreate", "personService" -> {
                csParent.setOnClickListener {

                    if (context is BaseParentActivity) {
                        selectPosition?.selectPos(holder.layoutPosition)
                        val intent = Intent(
                            context as BaseParentActivity,
                            CustomerContactTransferActivity::class.java
                        )
                        intent.putExtra("title", item.fieldName)
                        // When fieldQueryType is "1", the picker also receives status "1".
                        // isPersonnel is always set for these two field types.
                        if (TextUtils.equals(item.fieldQueryType, "1")) {
                            intent.putExtra("status", "1")
                        }
                        intent.putExtra("isPersonnel", true)
                        // Already chosen people are passed as the preselection only when the
                        // entity has an option list.
                        if (item.optionValueDtoList != null) {
                            val addFriends = addFriends(item.optionValueDtoList)
                            intent.putExtra(
                                "head_select_friends",
                                addFriends as Serializable
                            )
                        }
                        (context as BaseParentActivity).startActivityForResult(intent, CrmFilterActivity.SINGLE_HEADER_QUEST)
                    }
                }
            }
            "personSale" -> {
                csParent.setOnClickListener {
                    if (context is BaseParentActivity) {
                        selectPosition?.selectPos(holder.layoutPosition)
                        val intent = Intent(
                            context as BaseParentActivity,
                            CustomerContactTransferActivity::class.java
                        )

                        // Unlike the creator and service branches, isPersonnel is sent here only
                        // together with status "1". Otherwise the picker gets diffPage "1"
                        // instead.
                        if (TextUtils.equals(item.fieldQueryType, "1")) {
                            intent.putExtra("status", "1")
                            intent.putExtra("isPersonnel", true)
                        } else {
                            intent.putExtra("diffPage", "1")
                        }
                        intent.putExtra("title", item.fieldName)

                        if (item.optionValueDtoList != null) {
                            val addFriends = addFriends(item.optionValueDtoList)
                            intent.putExtra(
                                "head_select_friends",
                                addFriends as Serializable
                            )
                        }
                        (context as BaseParentActivity).startActivityForResult(intent, CrmFilterActivity.SINGLE_HEADER_QUEST)
                    }
                }
            }

            "countryArea" -> {
                // For countryArea the click listener is attached only when the context is a
                // BaseParentActivity, and no current value is sent to the country picker. The
                // result returns under COUNTRY_CITY_REQUEST.
                ivRight.setImageResource(R.drawable.search_gray_icon)

                if (context is BaseParentActivity) {
                    csParent.setOnClickListener {
                        selectPosition?.selectPos(holder.layoutPosition)
                        var countryIntent = Intent(
                            context as BaseParentActivity,
                            CountriesSelectActivity::class.java
                        )
                        (context as BaseParentActivity).startActivityForResult(countryIntent, CrmFilterActivity.COUNTRY_CITY_REQUEST)
                    }
                }


            }
        }
        // The label and the current display text are set for every field type, including types
        // that matched no branch above.
        tvLeft.text = item.fieldName
        tvSelect.text = item.optionValueSelectStr
    }


    /**
     * Opens the generic option dialog with the entity's current options, then replaces that list
     * with the dialog's result. The display and server strings are rebuilt from the selected
     * entries only. The row's TextView is updated directly, without notifying the adapter.
     */
    private fun toSelectDialog(tvSelect: TextView, entity: CrmFilterEntity, csParent: ConstraintLayout) {
        if (context is BaseParentActivity) {
            csParent.setOnClickListener {

                val bundle = Bundle()
                val title = entity.fieldName

                if (entity.optionValueDtoList != null) {
                    bundle.putSerializable("crmFilterSelectStr", entity.optionValueDtoList as Serializable)
                }
                // select and label allow a single choice, and the multi-choice types allow
                // several. Any other fieldType leaves isSingleSelect unset in the bundle.
                when (entity.fieldType) {
                    //下面需要支持单选和多选
                    "select", "label" -> {
                        //单选，传递原先的选中数据进去
                        bundle.putBoolean("isSingleSelect", true)
                    }

                    "isFromGoogle", "selectMultiple", "accessory" -> {
                        bundle.putBoolean("isSingleSelect", false)
                    }
                }
                bundle.putString("title", title)
                ShowCrmFilterSelectDialog(
                    context as BaseParentActivity,
                    bundle,
                    object : ShowCrmFilterSelectDialog.ResultCallBackListener {
                        override fun resultListener(dataList: MutableList<CrmOptionValueDto>?) {
                            entity.optionValueDtoList = dataList

                            val stringBuffer = StringBuffer()

                            val stringBufferServer = StringBuffer()

                            // Values and keys are collected in the same order, each followed by a
                            // comma, so the two strings stay aligned entry by entry.
                            dataList?.forEach {
                                if (it.isCustomSelect) {
                                    stringBuffer.append(it.value)
                                    stringBuffer.append(",")
                                    stringBufferServer.append(it.key)
                                    stringBufferServer.append(",")
                                }
                            }
                            // The trailing comma is cut from both buffers. For example, selected
                            // (key 1, "A") and (key 3, "B") give "A,B" for display and "1,3" for
                            // the server. An empty buffer means nothing was selected, so all three
                            // values are cleared.
                            if (!TextUtils.isEmpty(stringBuffer)) {
                                val resultLabel = stringBuffer.substring(0, stringBuffer.length - 1)
                                val resultLabelServer =
                                    stringBufferServer.substring(0, stringBufferServer.length - 1)
                                entity.optionValueSelectStr = resultLabel
                                entity.optionValueToServer = resultLabelServer
                                tvSelect.text = resultLabel
                            } else {
                                entity.optionValueSelectStr = ""
                                entity.optionValueToServer = ""
                                tvSelect.text = ""
                            }
                        }
                    }).setGravity(Gravity.BOTTOM).show()
            }
        }
    }

    /**
     * Works like toSelectDialog, but uses the label dialog. The server value is a JSON array of
     * the selected values, not of their keys.
     */
    private fun toSelectLabelDialog(tvSelect: TextView, entity: CrmFilterEntity, csParent: ConstraintLayout) {
        if (context is BaseParentActivity) {
            csParent.setOnClickListener {

                val bundle = Bundle()
                val title = entity.fieldName
                if (entity.optionValueDtoList != null) {
                    bundle.putSerializable("crmFilterSelectStr", entity.optionValueDtoList as Serializable)
                }
                bundle.putString("title", title)
                ShowLabelSelectDialog(
                    context as BaseParentActivity,
                    context as BaseParentActivity,
                    bundle,
                    object : ShowLabelSelectDialog.ResultCallBackListener {
                        override fun resultCrmLabelListener(dataList: MutableList<CrmOptionValueDto>?) {
                            entity.optionValueDtoList = dataList
                            val stringBuffer = StringBuffer()
                            // The list keeps the raw selected values, so that GsonUtil.toJson can
                            // produce, for example, ["VIP","New"] while the display shows VIP,New.
                            val stringList = arrayListOf<String?>()
                            dataList?.forEach {

                                if (it.isCustomSelect) {
                                    stringBuffer.append(it.value)
                                    stringBuffer.append(",")
                                    stringList.add(it.value)
                                }
                            }
                            if (!TextUtils.isEmpty(stringBuffer)) {

                                val resultLabel = stringBuffer.substring(0, stringBuffer.length - 1)
                                entity.optionValueSelectStr = resultLabel
                                // The server value is JSON here, while toSelectDialog stores a
                                // comma-joined key list. Code reading optionValueToServer must
                                // account for which dialog filled it.
                                entity.optionValueToServer = GsonUtil.toJson(stringList)
                                tvSelect.text = resultLabel
                            } else {
                                entity.optionValueSelectStr = ""
                                entity.optionValueToServer = ""
                                tvSelect.text = ""
                            }

                        }

                        override fun resultWaLabelListener(dataList: MutableList<WhatsAppLabelBean>?) {

                        }
                    }).setGravity(Gravity.BOTTOM).show()
            }
        }
    }

    /**
     * 输入框模式
     */
    private fun showInputItem(holder: BaseViewHolder, item: CrmFilterEntity?) {
        val tv_input_bt = holder.getView<TextView>(R.id.tv_left)
        val et_input = holder.getView<EditText>(R.id.et_input)
        val iv_input = holder.getView<ImageView>(R.id.iv_right)

        // A null item leaves the recycled row's views, watcher and hint as they were.
        if (item != null) {
            tv_input_bt.text = item.fieldName
            isEtView(item.optionValueSelectStr, et_input, item)
            // The hint is explicitly cleared when there is no default, so a recycled row does not
            // show another field's hint.
            if (!TextUtils.isEmpty(item.colDefaultValue)) {
                et_input.hint = item.colDefaultValue
            } else {
                et_input.hint = null
            }
        }
    }

    /**
     * 输入框范围模式
     */
    private fun showInputRangeItem(holder: BaseViewHolder, item: CrmFilterEntity) {
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val min_input = holder.getView<EditText>(R.id.et_min_input)
        val max_input = holder.getView<EditText>(R.id.et_max_input)
        tv_title.text = item.fieldName
        // Both EditTexts write into the same entity, and the watcher decides by view id which pair
        // of fields to update. The min side restores from firstStr and the max side from thirdStr.
        isEtView(item.firstStr, min_input, item)
        isEtView(item.thirdStr, max_input, item)
        // The numeric input type is applied after the saved text is restored. The watcher still
        // parses the text defensively, because toLong can fail.
        min_input.inputTypeNumber()
        max_input.inputTypeNumber()
    }

    /**
     * 选择时间模式
     */
    private fun showTimeItem(holder: BaseViewHolder, item: CrmFilterEntity) {
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_start_time = holder.getView<TextView>(R.id.tv_start_time)
        val tv_end_time = holder.getView<TextView>(R.id.tv_end_time)
        // Only date and date+time are bound. A time row with any other fieldType keeps the title,
        // texts and listeners from its previous binding.
        when (item.fieldType) {
            "date+time", "date" -> {
                // selectType is 1 for date+time and 0 for date. It is passed to the picker and
                // decides which string form is stored.
                val selectType = if (item.fieldType == "date+time") 1 else 0
                tv_start_time?.setOnClickListener {
                    // The picker receives Date(0) as its date argument.
                    PickerViewUtil.selectCurrentTime(context, Date(0), object : PickerViewUtil.OnSelectClickListener {
                        override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMinSecond: String) {
                            // firstLong stores the epoch milliseconds of the picked date. For
                            // date+time, firstStr is formatted by DateUtils from that millisecond
                            // value as a string; for date, the picker's yearMonthDay string is
                            // stored as is.
                            item.firstLong = date.time
                            if (selectType == 1) {
                                item.firstStr = DateUtils.yearMonthDayTimeMinSecond(date.time.toString())
                            } else {
                                item.firstStr = yearMonthDay
                            }
                            // The listener does not set the TextView itself. Rebinding this row
                            // through notifyItemChanged is what shows the new value from firstStr.
                            notifyItemChanged(holder.layoutPosition)
                        }

                    }, selectType).show()
                }
                tv_end_time?.setOnClickListener {

                    PickerViewUtil.selectCurrentTime(context, Date(0), object : PickerViewUtil.OnSelectClickListener {
                        override fun selectListener(date: Date, yearMonthDay: String, yearMonthDayTimeMinSecond: String) {
                            // The end side mirrors the start side, writing into thirdLong and
                            // thirdStr instead.
                            item.thirdLong = date.time
                            if (selectType == 1) {
                                item.thirdStr = DateUtils.yearMonthDayTimeMinSecond(date.time.toString())
                            } else {
                                item.thirdStr = yearMonthDay
                            }
                            notifyItemChanged(holder.layoutPosition)
                        }

                    }, selectType).show()
                }
                // These texts show whatever the entity currently holds, including values set by
                // the pickers before the row was rebound.
                tv_title.text = item.fieldName
                tv_start_time.text = item.firstStr
                tv_end_time.text = item.thirdStr
            }
        }
    }
}
