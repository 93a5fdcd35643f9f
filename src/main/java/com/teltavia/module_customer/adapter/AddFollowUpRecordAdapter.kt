/*
 * Shows the fields of a follow-up record as list rows and writes what the user enters or picks
 * back into each FollowUpRecordFieldBean. convert chooses one of three row layouts from itemType:
 * a row that opens a picker or selection page, a single-line input, or a large multi-line input.
 * Text rows share one watcher routine, isEtView, which keeps bean.values and bean.isCustomToServer
 * up to date, trimmed to the field's length limit. Selection rows report their position through
 * SelectPositionListener before they open a page, so the host must call setSelectPosition first
 * for that report to happen. The time picker writes into the bean directly and then refreshes the
 * whole list.
 */
package com.teltavia.module_customer.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.FollowUpRecordFieldBean
import com.teltavia.common_core.common.utils.maxLength
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.common.utils.showIcon
import com.teltavia.common_core.common.utils.toFollowAdapterValues
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.PickerViewUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.followup.AddFollowUpRecordActivity
import com.teltavia.module_customer.followup.textNumber
import com.teltavia.module_customer.search.SelectAssociatedActivity
import com.teltavia.module_customer.xunpan.MultiSelectPageActivity
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity

import java.util.Date

/**
 * The adapter starts with no data; rows are supplied later as FollowUpRecordFieldBean items whose
 * itemType must be 1, 2 or 3, because only those types are registered and handled in convert.
 */
class AddFollowUpRecordAdapter :
    BaseMultiItemQuickAdapter<FollowUpRecordFieldBean, BaseViewHolder>(null) {
    init {
        addItemType(1, R.layout.item_add_followup_record_select_click_view)
        addItemType(2, R.layout.item_add_followup_record_small_input_view)
        addItemType(3, R.layout.item_add_followup_record_big_input_view)
    }

    /**
     * Binds one EditText to one bean: s is the starting text, and back, if given, sees every edit
     * before the bean is updated.
     */
    private fun isEtView(
        s: String?,
        text: EditText,
        bean: FollowUpRecordFieldBean,
        back: EtCallBack? = null
    ) {
        // The previous watcher is kept in the view's tag. Removing it first stops a view bound
        // again from still writing into the bean it showed before.
        if (text.tag != null && text.tag is TextWatcher) {
            text.removeTextChangedListener(text.tag as TextWatcher)
        }
        val watcher = object : TextWatcher {

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) { }

            override fun afterTextChanged(editable: Editable?) {
                // back receives the text before it is trimmed; showBigInputItem relies on that to
                // spot and cut text that is too long.
                var str = editable.toString()
                back?.afterTextChanged(str)
                // The limit is 200 unless colMaxLength is set; toInt throws NumberFormatException
                // if colMaxLength is not a number.
                var max = 200
                // Clearing the field clears both the shown value and the value sent to the server.
                if (str.isEmpty()) {
                    bean.values = ""
                    bean.isCustomToServer = ""
                } else {
                    val length = str.length
                    if (!TextUtils.isEmpty(bean.colMaxLength)) {
                        max = bean.colMaxLength!!.toInt()
                    }
                    // For example, with colMaxLength "50" and 55 typed characters, both bean
                    // fields get the first 50 characters, while the EditText itself is left as it
                    // is.
                    if (length > max) {
                        str = str.substring(0, max)
                        bean.values = str
                        bean.isCustomToServer = str
                    } else {
                        bean.values = str
                        bean.isCustomToServer = str
                    }
                }
            }
        }
        // The watcher is added before setText, so setting the starting text below runs
        // afterTextChanged once and copies it into the bean.
        text.addTextChangedListener(watcher)
        text.tag = watcher
        if (!TextUtils.isEmpty(s)) {
            text.setText(s)
        } else {
            text.setText("")
        }
    }

    // 是否只可以读
    private fun isOnlyRead(i: Int, group: ViewGroup?, view: View) {
        // Only 0 means editable; any other value disables both the field and its container.
        if (i == 0) {
            view.isEnabled = true
            group?.isEnabled = true
        } else {
            view.isEnabled = false
            group?.isEnabled = false
        }
    }

    // 是否必填
    private fun mustInput(i: Int, s: String?, view: TextView) {
        // A value of 1 marks the field as required: a red "*" goes in front of the name and the
        // left padding is 8dp instead of 16dp. A required field with an empty name shows no text
        // at all.
        if (i == 1) {
            view.setPadding(DensityUtil.dp2px(8f), 0, 0, 0)
            if (TextUtils.isEmpty(s)) {
                view.text = ""
            } else {
                toSpannable(s, view, "*")
            }
        } else {
            view.setPadding(DensityUtil.dp2px(16f), 0, 0, 0)
            view.text = s
        }
    }

    private fun setHint(view: TextView, s: String?) {
        // With no default value, an EditText keeps a hint it already has, or else gets the "please
        // fill in" text; any other TextView gets the "please select" text.
        if (TextUtils.isEmpty(s)) {
            if (view is EditText) {
                if (TextUtils.isEmpty(view.hint)) {
                    view.hint = resStr(R.string.please_fill_in)
                }
            } else {
                view.hint = resStr(R.string.please_select)
            }
        } else {
            view.hint = s
        }
    }

    // 大输入类型模式
    private fun showBigInputItem(holder: BaseViewHolder, bean: FollowUpRecordFieldBean) {
        val view: ViewGroup = holder.getView(R.id.ll_parent)
        val view1: TextView = holder.getView(R.id.tv_left)
        val etInput: EditText = holder.getView(R.id.et_input)
        val tvTextIndex: TextView = holder.getView(R.id.tv_text_index)

        if (bean != null) {
            isOnlyRead(bean.isOnlyRead, view, etInput)
            setHint(etInput, bean.colDefaultValue)
            mustInput(bean.mustInput, bean.cname, view1)
            // This is the same limit isEtView works out; the callback below uses it to cut the
            // visible text as well.
            var maxLength = 200
            if (!TextUtils.isEmpty(bean.colMaxLength)) {
                maxLength = bean.colMaxLength!!.toInt()
            }
            isEtView(bean.values, etInput, bean,
                object : EtCallBack {
                    override fun afterTextChanged(text: String) {
                        val length = text.length
                        val maxIndex = maxLength
                        // Calling setText with the cut text runs the watcher again with at most
                        // maxIndex characters. That second pass updates the counter, so the toast
                        // shows once for each time the text is cut.
                        if (length > maxIndex) {
                            val s = text.substring(0, maxIndex)
                            etInput.setText(s)
                            etInput.setSelection(maxIndex)
                            ToastUtils.show(
                                resStr(
                                    R.string.follow_up_content_length_exceeded_word_limit,
                                    maxIndex.toString()
                                )
                            )
                        } else {
                            textNumber(length, context, tvTextIndex, bean.colMinLength)
                        }
                    }
                })
            // Asks the parent not to intercept touches while a finger is down, so the multi-line
            // field can scroll inside the list. Returning false lets the EditText still handle the
            // event itself.
            etInput.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                    else ->{}
                }
                false
            }
            // Rows whose bean has hasFieldList get a taller input, 260dp against 126dp.
            if (bean.hasFieldList) {
                etInput.layoutParams.height = DensityUtil.dp2px(260f)
            }else{
                etInput.layoutParams.height = DensityUtil.dp2px(126f)
            }

        }
    }

    // 点击选择的模式
    private fun showClickSelectItem(holder: BaseViewHolder, bean: FollowUpRecordFieldBean) {
        val view: ConstraintLayout = holder.getView(R.id.cs_parent)
        val view1: TextView = holder.getView(R.id.tv_click_left)
        val view2: TextView = holder.getView(R.id.tv_click_select)
        val view3: ImageView = holder.getView(R.id.iv_right)
        if (bean != null) {
            isOnlyRead(bean.isOnlyRead, view, view2)
            setHint(view2, bean.colDefaultValue)
            mustInput(bean.mustInput, bean.cname, view1)
            // Applies the column length limit to the shown value only when colMaxLength is
            // present.
            bean.colMaxLength?.let { maxLength(it, view2) }
        }
        view3.showIcon(bean.storageName, "companyId", R.drawable.icon_chat_search)
        // colType chooses what tapping the row does; any value not listed falls through to the
        // single-select page.
        when (bean.colType) {
            "client" -> {
                view.setOnClickListener {
                    // Records which row opened the page before it is launched.
                    selectPosition?.selectPos(holder.layoutPosition)
                    SelectAssociatedActivity.toStart(context, "", 300)
                }
            }

            "selectMultiple" -> {//多个类型选择
                toMultiNextActivity(holder,view,bean)
            }

            "followUptime" -> {
                view.setOnClickListener {
                    // Passes Date(0) and the two 1 arguments into PickerViewUtil unchanged.
                    PickerViewUtil.selectCurrentTime(
                        context,
                        Date(0),
                        object : PickerViewUtil.OnSelectClickListener {
                            override fun selectListener(
                                date: Date,
                                yearMonthDay: String,
                                yearMonthDayTimeMinSecond: String
                            ) {
                                val time = date.time
                                val currentTimeMillis = System.currentTimeMillis()
                                // A time after the present is refused with a toast, and the bean
                                // stays unchanged. Otherwise the epoch milliseconds go to the
                                // server field and the formatted text becomes the shown value.
                                if (time > currentTimeMillis) {
                                    ToastUtils.show(resStr(R.string.cannot_select_more_than_the_current_date_and_time))
                                } else {
                                    bean.isCustomToServer = time.toString()
                                    bean.values = yearMonthDayTimeMinSecond
                                }
                                // Runs whether or not the time was accepted, so every row is bound
                                // again.
                                notifyDataSetChanged()
                            }
                        },
                        1,
                        1
                    ).show()
                }
            }

            "followUpWay" -> {
                view.setOnClickListener {
                    selectPosition?.selectPos(holder.layoutPosition)
                    // This branch opens a page only when hosted by AddFollowUpRecordActivity; in
                    // any other host the tap does nothing after reporting the position.
                    if (context is AddFollowUpRecordActivity) {
                        SingleSelectPageActivity.toStartActivity(
                            context as AddFollowUpRecordActivity,
                            bean.specialField,
                            resStr(R.string.follow_up_method),
                            1011, 0, bean.values, 100
                        )
                    }
                }
            }
            else -> {
                toSingleNextActivity(holder,view,bean)
            }
        }
        // The stored value is shown through toFollowAdapterValues; a null value shows as an empty
        // string.
        val i = bean.values?.let { it.toFollowAdapterValues() } ?: ""
        view2.text = i
    }

    //转到多选页面
    private fun toMultiNextActivity(holder: BaseViewHolder,layout1: ConstraintLayout,bean: FollowUpRecordFieldBean){
        layout1.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            if (context is BaseParentActivity) {
                // Only typeId 999 sends specialField, with null turned into ""; every other type
                // sends an empty string. The current server value, isCustomToServer, is passed so
                // the page can show what is already chosen.
                if (bean.typeId == 999) {
                    MultiSelectPageActivity.toStartActivity(
                        context as BaseParentActivity,
                        bean.specialField ?: "",
                        bean.cname,
                        bean.typeId, 0, bean.isCustomToServer ?: "",
                        101
                    )
                } else {
                    MultiSelectPageActivity.toStartActivity(
                        context as BaseParentActivity,
                        "",
                        bean.cname,
                        bean.typeId, 0, bean.isCustomToServer ?: "",
                        101
                    )
                }
            }
        }
    }

    //转到单选界面
    private fun toSingleNextActivity(holder: BaseViewHolder,layout1: ConstraintLayout,bean: FollowUpRecordFieldBean){
        layout1.setOnClickListener {
            selectPosition?.selectPos(holder.layoutPosition)
            if (context is BaseParentActivity) {
                // Same 999 rule as the multi-select page, but here customerAttrId and the shown
                // values are passed instead of 0 and isCustomToServer.
                if (bean.typeId == 999) {
                    SingleSelectPageActivity.toStartActivity(
                        context as BaseParentActivity,
                        bean.specialField ?: "", bean.cname,
                        bean.typeId, bean.customerAttrId, bean.values ?: "",
                        100
                    )
                } else {
                    SingleSelectPageActivity.toStartActivity(
                        context as BaseParentActivity,
                        "",
                        bean.cname,
                        bean.typeId, bean.customerAttrId, bean.values ?: "",
                        100
                    )
                }
            }
        }
    }

    //     小输入类型
    private fun showInputItem(holder: BaseViewHolder, bean: FollowUpRecordFieldBean) {
        val view: ConstraintLayout = holder.getView(R.id.cs_parent)
        val view1: TextView = holder.getView(R.id.tv_left)
        val view2: EditText = holder.getView(R.id.et_input)
        val view3: ImageView = holder.getView(R.id.iv_right)
        if (bean != null) {
            val view4 = view1
            // mustInput below sets this text again, so the text it produces is what finally shows.
            view4.text = bean.cname
            setHint(view2, bean.colDefaultValue)
            isOnlyRead(bean.isOnlyRead, view, view2)
            mustInput(bean.mustInput, bean.cname, view4)
            // Binds the text after the hint and read-only state are set; the length limit is
            // applied afterwards only when colMaxLength is present.
            isEtView(bean.values, view2, bean)
            bean.colMaxLength?.let { maxLength(it, view2) }
        }
    }

    private fun toSpannable(s: String?, view: TextView, s1: String) {
        val spSize = R.dimen.sp_15
        // The marker s1 uses colour clo_EA4335 and the label uses clo_666666, both at size sp_15.
        view.text = SpannableBuilder.create(context)
            .append(s1, spSize, R.color.clo_EA4335)
            .append(s, spSize, R.color.clo_666666)
            .build()
    }

    /**
     * Stays null until setSelectPosition is called, and every use is null-safe, so rows simply
     * skip reporting their position until then.
     */
    private var selectPosition: SelectPositionListener? = null
    fun setSelectPosition(listener: SelectPositionListener) {
        this.selectPosition = listener
    }

    interface SelectPositionListener {
        fun selectPos(position: Int)
    }

    interface EtCallBack {
        fun afterTextChanged(text: String)
    }

    override fun convert(holder: BaseViewHolder, item: FollowUpRecordFieldBean) {
        // Rows are not recycled, so each holder keeps the bean and listeners bound to it here.
        holder.setIsRecyclable(false)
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
        }
    }


}
