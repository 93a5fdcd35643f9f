/*
 * Binds one row per follow-up plan field in a multi-type RecyclerView, routing each item by its
 * itemType to one of five binders: select row, short input, long input, date range, or a nested
 * customer list. Each binder applies the bean's read-only, required-mark, hint and length
 * settings, then reflects the bean's current values. Edits are written straight back into the
 * bound bean. Rows that open another screen first report their position through
 * SelectPositionListener, then start the screen with request code 100 (single select), 101 (multi
 * select), 102 (person), or 103 (associated item). Type-5 rows share customAddPlanList with a
 * nested FollowUpPlanAddCustomerAdapter, and isAddFollowUpPlan decides how that list is built.
 */
package com.teltavia.module_customer.adapter

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.FollowUpPlanAttachCustomerBean
import com.teltavia.common_core.bean.FollowUpPlanFieldBean
import com.teltavia.common_core.bean.Friend
import com.teltavia.common_core.common.utils.maxLength
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.toFollowAdapterValues
import com.teltavia.common_core.common.utils.toList
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.DateUtils
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.contact.FollowUpPlanContactTransferActivity
import com.teltavia.module_customer.followup.textNumber
import com.teltavia.module_customer.search.SelectAssociatedActivity
import com.teltavia.module_customer.xunpan.MultiSelectPageActivity
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity
import java.io.Serializable
import java.util.Date

/*
 * @Description:跟进细项
 *
 */
class AddFollowUpPlanAdapter : BaseMultiItemQuickAdapter<FollowUpPlanFieldBean, BaseViewHolder>() {

    // 这个adapter 是否在快捷添加跟进计划中使用 1 使用  2 非快捷添加跟进计划中使用
    private var isAddFollowUpPlan: String = "2"

    /**
     * Maps each itemType value to its row layout; a bean whose itemType is not 1 to 5 has no
     * registered layout here.
     */
    init {
        addItemType(1, R.layout.item_add_followup_record_select_click_view)
        addItemType(2, R.layout.item_add_followup_record_small_input_view)
        addItemType(3, R.layout.item_add_followup_record_big_input_view)
        addItemType(4, R.layout.item_crm_select_time_view)
        addItemType(5, R.layout.item_recycler_view)
    }

    /**
     * Set by the host screen. It is told which row, and for type 5 which child entry, was tapped
     * before a picker screen opens, so the result can be applied to that bean.
     */
    private var selectPosition: SelectPositionListener? = null

    /**
     * subPos defaults to 0; only the nested customer list passes a real child index.
     */
    interface SelectPositionListener {
        fun selectPos(position: Int, subPos: Int = 0)
    }

    fun setSelectPosition(listener: SelectPositionListener) {
        selectPosition = listener
    }
    /**
     * Backing list for the nested customer adapter of type-5 rows. It persists across rebinds, and
     * child add and remove callbacks mutate it in place.
     */
    var customAddPlanList: MutableList<FollowUpPlanFieldBean> = mutableListOf()


    /**
     * @Description: TODO 1 选择框  2，3输入框 4 时间选择框 5 添加至客户
     */
    override fun convert(holder: BaseViewHolder, item: FollowUpPlanFieldBean) {
        // Only types 1 to 5 are bound; any other itemType leaves the recycled views as they were.
        when (item.itemType) {
            1 -> {
                showClickSelectItem(holder, item)
            }
            2 -> {
                showInputItem(holder, item)
            }
            3 -> {
                showBigInputItem(holder, item)
            }
            4 -> {
                showTimeItem(holder, item)
            }
            5 -> {
                showAddCustomerItem(holder, item)
            }
        }
    }


    /**
     * @Description: TODO 样式 1
     */
    private fun showClickSelectItem(holder: BaseViewHolder, bean: FollowUpPlanFieldBean) {
        // The select row's value is not edited in place. Tapping the row opens a picker chosen by
        // colType, and the text shows bean.values as converted by toFollowAdapterValues.
        val cs_parent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val tv_click_left = holder.getView<TextView>(R.id.tv_click_left)
        val tv_click_select = holder.getView<TextView>(R.id.tv_click_select)
        val iv_right = holder.getView<ImageView>(R.id.iv_right)
        bean.apply {
            //此字段只读属性 0（编辑）1（只读）
            isOnlyRead(isOnlyRead, cs_parent, tv_click_select)
            //文本框内提示信息(默认不传时以：请选择开头)
            setHint(tv_click_select, colDefaultValue)
            //控件左侧提示是否必填文字 toSpannable mustInput 是否必填 1(是) 0(否)
            mustInput(mustInput, cname, tv_click_left)
            // Applied only when colMaxLength is non-null; otherwise no limit is set here.
            colMaxLength?.let {
                // 控件设置最大长度（默认不传）
                maxLength(it, tv_click_select)
            }
        }
        // "selectMultiple" opens the multi picker and "person" opens the contact picker; every
        // other colType falls back to the single picker.
        val colType = bean.colType
        if (colType == "selectMultiple") {
            //多选跳转
            toMultiNextActivity(holder, cs_parent, bean)
        } else if (colType == "person") {
            // 跳转跟进人选择
            cs_parent.setOnClickListener {
                // The launch needs an activity for startActivityForResult, so with any other
                // context type the tap does nothing.
                if (context is BaseParentActivity) {
                    val activity: ComponentActivity = context as BaseParentActivity
                    // Recorded before launching so that the request-code-102 result can be matched
                    // to this row.
                    selectPosition?.selectPos(holder.layoutPosition)// 记录点击项
                    // Passes bean.values as the friend's full name, so a previously chosen person
                    // is preselected. With id 0 and no value, the list is empty.
                    val friends = addFriend(bean.customerAttrId, bean.values ?: "")
                    // The contact screen is opened in single-select mode with the field's cname as
                    // its title.
                    activity.startActivityForResult(
                        Intent(
                            activity,
                            FollowUpPlanContactTransferActivity::class.java
                        ).putExtra(
                            "select_type", "single"
                        ).putExtra("head_select_friends", friends as Serializable).putExtra("title", bean.cname),
                        102
                    )
                }
            }
        } else {
            //单选跳转
            toSingleNextActivity(holder, cs_parent, bean)

        }
        val values = bean.values
        // A null value shows an empty text, so the hint set above becomes visible.
        tv_click_select.text = values?.toFollowAdapterValues() ?: ""
    }


    // adapter是否用于添加跟进计划  1 表示当前adapter用于添加跟进计划 2 表示当前adapter不用于添加跟进计划
    fun isAddFollowUpPlanType(type: String) {
        // Must be called before type-5 rows bind, because showAddCustomerItem reads the mode on
        // every bind.
        isAddFollowUpPlan = type
    }

    /**
     * @Description: 关联的关系
     */
    private fun addFriend(id: Int = 0, fullname: String?): List<Friend> {
        // Returns at most one Friend. For example, id 5 with name "" yields one Friend(5, ""), and
        // id 0 with null yields an empty list.
        val friendList: MutableList<Friend> = mutableListOf()
        if (!TextUtils.isEmpty(fullname) || id > 0) {
            Friend().let {
                it.id = id
                it.fullname = fullname ?: ""
                friendList.add(it)
            }
        }
        return friendList
    }


    /**
     *  TODO 样式 2
     */
    private fun showInputItem(holder: BaseViewHolder, bean: FollowUpPlanFieldBean) {
        // cname is first assigned plainly, then mustInput overwrites tv_left with the padded or
        // starred form.
        val cs_parent = holder.getView<ViewGroup>(R.id.cs_parent)
        val tv_left = holder.getView<TextView>(R.id.tv_left)
        val et_input = holder.getView<EditText>(R.id.et_input)
        val iv_right = holder.getView<ImageView>(R.id.iv_right)
        bean.apply {
            tv_left.text = cname
            //文本框内提示信息(默认不传时以：请填写开头)
            setHint(et_input, colDefaultValue)
            //此字段只读属性 0（编辑）1（只读）
            isOnlyRead(isOnlyRead, cs_parent, et_input)
            //控件左侧提示是否必填文字 toSpannable mustInput 是否必填 1(是) 0(否)
            mustInput(mustInput, cname, tv_left)
            // Binds the saved value and a fresh watcher. It runs before maxLength, so the length
            // filter applies to later typing.
            isEtView(values, et_input, bean)
            colMaxLength?.let {
                // 控件设置最大长度（默认不传）
                maxLength(it, et_input)
            }
        }
    }

    /**
     *  TODO 样式 3
     */
    private fun showBigInputItem(holder: BaseViewHolder, bean: FollowUpPlanFieldBean) {
        val ll_parent = holder.getView<ViewGroup>(R.id.ll_parent)
        val tv_left = holder.getView<TextView>(R.id.tv_left)
        val et_input = holder.getView<EditText>(R.id.et_input)
        val tv_text_index = holder.getView<TextView>(R.id.tv_text_index)
        bean.apply {
            //此字段只读属性 0（编辑）1（只读）
            isOnlyRead(isOnlyRead, ll_parent, et_input)
            //文本框内提示信息(默认不传时以：请填写开头)
            setHint(et_input, colDefaultValue)
            //控件左侧提示是否必填文字 toSpannable mustInput 是否必填 1(是) 0(否)
            mustInput(mustInput, cname, tv_left)
            // Limit used by the truncation callback: 200 unless colMaxLength is non-empty, in
            // which case it is parsed as an Int.
            var max = 200
            // 控件设置最大长度（默认不传）
            if (!TextUtils.isEmpty(colMaxLength)) {
                max = colMaxLength!!.toInt()
            }
            // The callback runs before the shared watcher stores the value, so the visible text is
            // cut back here while the bean copy is cut separately in isEtView.
            isEtView(values, et_input, bean, object : AddFollowUpPlanAdapter.EtCallBack {
                override fun afterTextChanged(str: String) {
                    val length = str.length
                    // Example with max 200: pasting 205 characters resets the text to the first
                    // 200, puts the cursor at the end, and shows a toast. That setText fires this
                    // callback again with length 200, which takes the else branch and refreshes
                    // the counter.
                    if (length > max) {
                        val substring = str.substring(0, max)
                        et_input.setText(substring)
                        et_input.setSelection(max)
                        ToastUtils.show(
                            bean.cname + resStr(R.string.overlength) + " " + max + " " + resStr(
                                R.string.word_limit
                            )
                        )
                    } else
                        textNumber(length, context, tv_text_index, colMinLength)

                }
            })
        }
        // 解决edit中滑动事件冲突
        et_input.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // On press, the parent is asked not to intercept, so a vertical drag scrolls the
                // long text instead of the surrounding list.
                v.parent.requestDisallowInterceptTouchEvent(true) // 禁止父页面响应触摸事件
            } else if (MotionEvent.ACTION_UP == event.action) {
                v.parent.requestDisallowInterceptTouchEvent(false) // 允许父页面响应触摸事件
            }
            // Returning false leaves the event for the EditText itself, so focus, cursor placement
            // and scrolling still work.
            false
        }
        // The height is fixed on every bind so that long text scrolls inside the field instead of
        // growing the row.
        et_input.layoutParams.height = DensityUtil.dp2px(126f)

    }

    /**
     *  TODO 样式 4 时间选择
     */
    private fun showTimeItem(holder: BaseViewHolder, bean: FollowUpPlanFieldBean) {
        // Both time labels share the parent's enabled state, so a read-only bean disables the
        // whole row.
        val ll_parent = holder.getView<ViewGroup>(R.id.ll_parent)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_start_time = holder.getView<TextView>(R.id.tv_start_time)
        val tv_end_time = holder.getView<TextView>(R.id.tv_end_time)
        bean.apply {
            //此字段只读属性 0（编辑）1（只读）
            isOnlyRead(isOnlyRead, ll_parent, tv_start_time)
            //此字段只读属性 0（编辑）1（只读）
            isOnlyRead(isOnlyRead, ll_parent, tv_end_time)
            //控件左侧提示是否必填文字 toSpannable mustInput 是否必填 1(是) 0(否)
            mustInput(mustInput, cname, tv_title)
        }
        // Click handlers are attached only for colType "date".
        if (bean.colType == "date") {
            var isType = if (bean.colType == "date+time") 1 else 0
            tv_start_time.setOnClickListener {//开始时间
                PickerViewUtil.selectCurrentTime(context,
                    Date(0),
                    object : PickerViewUtil.OnSelectClickListener {
                        override fun selectListener(
                            date: Date,
                            yearMonthDay: String,
                            yearMonthDayTimeMinSecond: String
                        ) {
                            // The picked instant is kept as epoch milliseconds in firstLong and as
                            // display text in firstStr. notifyItemChanged then rebinds the row so
                            // the label at the bottom shows it.
                            bean.firstLong = date.time
                            if (isType == 1) {
                                bean.firstStr = DateUtils.yearMonthDayTimeMinSecond(date.time.toString())
                            } else
                                bean.firstStr = yearMonthDay
                            notifyItemChanged(holder.layoutPosition)
                        }
                    }, isType).show()
            }
            tv_end_time.setOnClickListener {//结束时间
                PickerViewUtil.selectCurrentTime(context,
                    Date(0),
                    object : PickerViewUtil.OnSelectClickListener {
                        override fun selectListener(
                            date: Date,
                            yearMonthDay: String,
                            yearMonthDayTimeMinSecond: String
                        ) {
                            // The end time mirrors the start time, using thirdLong and thirdStr.
                            bean.thirdLong = date.time
                            if (isType == 1) {
                                bean.thirdStr = DateUtils.yearMonthDayTimeMinSecond(date.time.toString())
                            } else
                                bean.thirdStr = yearMonthDay
                            notifyItemChanged(holder.layoutPosition)
                        }
                    }, isType).show()
            }
        }
        // The labels always come from the bean, so a rebind after a pick shows the new text.
        tv_start_time.text = bean.firstStr
        tv_end_time.text = bean.thirdStr
    }

    /**
     *  TODO 添加至客户
     */
    private fun showAddCustomerItem(holder: BaseViewHolder?, bean: FollowUpPlanFieldBean) {
        // The parameter type is nullable, so a null holder ends the bind without touching any
        // view.
        if (holder == null) {
            return
        }
        val mRecyclerView = holder.getView<RecyclerView>(R.id.recycler_view)
        // A new child adapter is created on each bind, so the callbacks below always point to the
        // current holder.
        val adapter = FollowUpPlanAddCustomerAdapter()
        mRecyclerView.adapter = adapter
        // Any mode other than "1" or "2" leaves the child adapter empty apart from the callbacks.
        when (isAddFollowUpPlan) {
            "1" -> { // 快捷添加跟进计划 1 类型的适配
                // specialField and values are split into parallel lists: entry i of one pairs with
                // entry i of the other.
                val spiltArray =
                    bean.specialField?.toList() // 添加到客户 、联系人 、添加到公海  等需要特殊处理的逗号分割的数组
                val listVal = bean.values?.toList() // 对应 添加到客户 、联系人 、添加到公海  等需要特殊处理的逗号分割的数组的 值
                val custSpiltArr: MutableList<String?> = mutableListOf()
                // Collects the specialField of entries already in the shared list, so that a
                // rebind does not add the same entries again.
                for (dto in customAddPlanList) {
                    val newCustV = dto.specialField
                    custSpiltArr.add(newCustV)
                }
                // Example: specialField "a,b", values "x,y", and an empty shared list produce two
                // beans, (a, x) carrying cname and (b, y) without it. Binding again adds nothing,
                // because "a" and "b" are found.
                spiltArray?.forEachIndexed { index, it ->
                    val found: Int = custSpiltArr.indexOf(it) // 如果数据源中找不到要添加项
                    if (found < 0) {
                        val townships = FollowUpPlanFieldBean("")
                        // Only the first split entry carries the label, so the field name appears
                        // once above its group.
                        if (index == 0) {
                            townships.cname = bean.cname ?: ""
                        }
                        townships.storageName = bean.storageName ?: ""
                        townships.colType = bean.colType ?: ""
                        // values must have at least as many entries as specialField, or this index
                        // access throws.
                        townships.values = listVal!![index]
                        townships.typeId = bean.typeId
                        townships.mustInput = bean.mustInput
                        townships.colMaxLength = bean.colMaxLength ?: ""
                        townships.colDefaultValue = bean.colDefaultValue ?: ""
                        townships.isOnlyRead = bean.isOnlyRead
                        townships.isCheckRepeat = bean.isCheckRepeat
                        townships.specialField = it
                        townships.isCustomField = bean.isCustomField ?: ""
                        // Pairs the special field with its value for the child adapter.
                        townships.planBean = FollowUpPlanAttachCustomerBean(
                            it,
                            listVal[index]
                        )
                        customAddPlanList.add(townships)
                    }
                }
                // The child adapter receives the shared list itself, so later add and remove
                // callbacks change what it shows.
                adapter.setNewInstance(customAddPlanList)
            }
            "2" -> { // 非快捷添加跟进计划 2 类型的适配
                // In this mode, entries already in the list are reduced to their first split
                // element before this bean is added.
                if (customAddPlanList.size > 0) {
                    customAddPlanList.forEach {
                        // A null values or specialField becomes an empty list, and the check below
                        // then skips that entry.
                        val objFirstSymbolVal = it.values?.toList() ?: mutableListOf()
                        val objSpiltArray =
                            it.specialField?.toList() ?: mutableListOf() // 添加到客户 、联系人 、添加到公海  等需要特殊处理的逗号分割的数组
                        // Example: specialField "a,b" with values "x,y" becomes specialField "a"
                        // with values "x".
                        if (!TextUtils.isEmpty(it.specialField) && objSpiltArray.size > 0) {
                            it.values = objFirstSymbolVal[0] // 对于存在逗号分割的values 解析出第一项内容赋值给其原values,第一项下方 recyclerView 中适配器解析了每项
                            it.specialField = objSpiltArray[0] // 对于存在逗号分割的特殊字段 解析出第一项内容赋值给其原特殊字段,第一项下方 recyclerView 中适配器解析了每项
                        }
                    }
                    // indexOf relies on the bean's equals, so a bean that matches an existing
                    // entry is not added twice.
                    var found: Int =
                        customAddPlanList.indexOf(bean)
                    if (found < 0) {
                        customAddPlanList.add(bean)
                    }
                } else {
                    // With an empty list, this bean becomes the only entry.
                    customAddPlanList.add(bean)
                }
                adapter.setNewInstance(customAddPlanList)
            }
        }
        // The child reports additions, taps and removals by child index i. Each handler changes
        // customAddPlanList and then notifies the child adapter.
        adapter.setSelectPosition(object :
            FollowUpPlanAddCustomerAdapter.PlanSelectPositionListener {
            override fun addPlanItem(item: FollowUpPlanFieldBean, i: Int) {
                // The new item is appended to the end while the insertion is reported at i, so the
                // caller's i should equal the old size.
                customAddPlanList.add(item)
                adapter.notifyItemInserted(i)
                adapter.let {
                    // Unless i equals the current data size, positions i to the end are rebound so
                    // their stored indexes stay correct. For example, with 4 items and i = 1, 3
                    // items are refreshed.
                    if (!(it.data != null && i == it.data.size)) {
                        adapter.notifyItemRangeChanged(i, adapter.data.size - i)
                    }
                }
            }

            override fun clickItemListener(
                item: FollowUpPlanFieldBean,
                i: Int
            ) {
                // Stores both the outer row and the tapped child index, so the request-code-103
                // result can be written into the right child bean.
                selectPosition?.selectPos(holder.layoutPosition, i)  // 记录点击项
                // Passes the adapter context directly, unlike the other pickers, which first check
                // for BaseParentActivity.
                SelectAssociatedActivity.toStart(context, "", 103)
            }

            override fun refreshCurrentPosition(item: FollowUpPlanFieldBean, i: Int) {
                // Removes the entry at i. For example, with 3 items left after removing index 1,
                // indexes 1 and 2 are rebound.
                customAddPlanList.removeAt(i)
                adapter.notifyItemRemoved(i)
                adapter.let {
                    if (!(it.data != null && i == it.data.size)) {
                        adapter.notifyItemRangeChanged(i, adapter.data.size - i)
                    }
                }
            }
        })
    }

    /**
     * @Description: TODO 输入监听
     */
    private fun isEtView(
        value: String?,
        text: EditText,
        bean: FollowUpPlanFieldBean,
        back: EtCallBack? = null
    ) {
        // Views are recycled, so the watcher from the previous bind is kept in the tag and removed
        // here. Otherwise typing would also write into an earlier bean.
        if (text.tag != null && text.tag is TextWatcher) {
            text.removeTextChangedListener(text.tag as TextWatcher)
        }
        // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
        // and left empty.
        val callback = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override
            fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs on every edit and also on the setText below, so binding writes the shown text
            // back into the bean.
            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                // The optional hook sees the raw text before it is stored, which lets the
                // long-input row trim the field itself.
                back?.afterTextChanged(str)
                // Cleared text is stored as an empty string, not null.
                if (str.isEmpty()) {
                    bean.values = ""
                } else {
                    bean?.let {
                        //  控件设置最大长度（默认不传）
                        val max = if (TextUtils.isEmpty(it.colMaxLength)) 200 else it.colMaxLength.toInt()
                        // Example: colMaxLength "50" and 60 typed characters store the first 50 in
                        // bean.values, while the field may still show all 60.
                        val cur = if (str.length > max) {
                            str.substring(0, max)
                        } else str
                        bean.values =
                            cur
                    }
                }
            }
        }
        // The watcher is added before the text is set on purpose, so the initial setText goes
        // through it. A null or empty value therefore leaves bean.values as "".
        text.addTextChangedListener(callback)
        // Kept in the tag so the next bind of this view can detach it.
        text.tag = callback
        // The text is always set, even when empty, so a recycled field never shows another bean's
        // input.
        if (!TextUtils.isEmpty(value)) {
            text.setText(value)
        } else {
            text.setText("")
        }
    }

    /**
     * @Description: TODO 此字段只读属性 0（编辑）1（只读）
     */
    private fun isOnlyRead(
        onlyRead: Int,
        vg: ViewGroup?,
        view: View
    ) {
        // 0 enables both the field and its container; any other value disables both.
        if (onlyRead == 0) {
            view.isEnabled = true
            vg?.isEnabled = true
        } else {
            view.isEnabled = false
            vg?.isEnabled = false
        }
    }

    /**
     * @Description: TODO 是否必填
     * @param mustInput 是否必填 1(是) 0(否)
     * @param cname 名称
     */
    private fun mustInput(
        mustInput: Int,
        cname: String?,
        tv_left: TextView
    ) {
        // 1 marks the field as required with 8dp left padding and a leading "*" mark. Any other
        // value uses 16dp padding and the plain name.
        if (mustInput == 1) {
            tv_left.setPadding(DensityUtil.dp2px(8f), 0, 0, 0)//是必填
            if (TextUtils.isEmpty(cname)) {
                tv_left.text = ""
            } else {
                // The mark and the name are styled separately by toSpannable.
                toSpannable(cname, tv_left, "*")
            }
        } else {
            // A required field with an empty cname shows no label at all, but an optional one
            // shows cname as given, including null.
            tv_left.setPadding(DensityUtil.dp2px(16f), 0, 0, 0)//不是必填
            tv_left.text = cname
        }

    }

    /**
     * @Description: TODO 设置提示文本  // 文本框内提示信息(默认不传时以：请填写开头)
     * @param tv 要填吃文本的控件
     * @param hint 文本框内提示信息
     */
    private fun setHint(tv: TextView, hint: String?) {
        // When no hint is supplied, EditText fields get the please_fill_in text and other
        // TextViews get please_select. EditText is tested first because it is itself a TextView.
        if (TextUtils.isEmpty(hint)) {
            if (tv is EditText) {
                tv.setHint(resStr(R.string.please_fill_in))
            } else
                tv.setHint(resStr(R.string.please_select))
        } else
            tv.setHint(hint)
    }


    /**
     * @Description: TODO 多选跳转
     */
    private fun toMultiNextActivity(
        holder: BaseViewHolder, layout1: ConstraintLayout,
        bean: FollowUpPlanFieldBean
    ) {
        // Tapping records the row position before opening the multi-select screen with request
        // code 101.
        layout1.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            if (context is BaseParentActivity) {
                // Only typeId 999 passes the bean's specialField to the picker; every other typeId
                // passes "".
                when (bean.typeId) {
                    999 -> {
                        MultiSelectPageActivity.toStartActivity(
                            context as BaseParentActivity,
                            bean.specialField ?: "",
                            bean.cname,
                            bean.typeId,
                            0,
                            bean.values ?: "",
                            101
                        )
                    }
                    else -> {
                        // The fifth argument is always 0 here, whereas the single picker passes
                        // customerAttrId.
                        MultiSelectPageActivity.toStartActivity(
                            context as BaseParentActivity,
                            "",
                            bean.cname,
                            bean.typeId,
                            0,
                            bean.values ?: "",
                            101
                        )
                    }
                }
            }
        }
    }

    /**
     * @Description: TODO 单选跳转
     */
    private fun toSingleNextActivity(
        holder: BaseViewHolder, layout1: ConstraintLayout,
        bean: FollowUpPlanFieldBean
    ) {
        // Same flow as the multi picker, but it passes customerAttrId and uses request code 100.
        layout1.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            if (context is BaseParentActivity) {
                when (bean.typeId) {
                    999 -> {
                        // The single picker is opened only when the context is a
                        // BaseParentActivity; otherwise the tap only records the position.
                        SingleSelectPageActivity.toStartActivity(
                            context as BaseParentActivity,
                            bean.specialField ?: "",
                            bean.cname,
                            bean.typeId,
                            bean.customerAttrId,
                            bean.values ?: "",
                            100
                        )
                    }
                    else -> {
                        SingleSelectPageActivity.toStartActivity(
                            context as BaseParentActivity,
                            "",
                            bean.cname,
                            bean.typeId,
                            bean.customerAttrId,
                            bean.values ?: "",
                            100
                        )
                    }
                }

            }
        }
    }

    //部分文字改变颜色
    private fun toSpannable(input: String?, view: TextView, mark: String) {
        // The mark and the text share the sp_15 size but take different colour resources, so only
        // the mark stands out.
        view.text = SpannableBuilder.create(context).append(mark, R.dimen.sp_15, R.color.clo_EA4335)
            .append(input, R.dimen.sp_15, R.color.clo_666666).build()
    }


    /**
     * Optional hook for isEtView. It runs before the entered text is stored in the bean.
     */
    interface EtCallBack {
        fun afterTextChanged(str: String)
    }
}
