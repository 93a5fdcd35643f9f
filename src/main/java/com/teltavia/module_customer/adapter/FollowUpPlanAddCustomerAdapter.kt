/*
 * Binds the rows of the customer list inside the add/edit follow-up plan form, where each row has
 * a label, a value field and a right-hand icon. convert applies the read-only state, an optional
 * max length, the required-field label and the value text or hint in that order. It then routes
 * every tap to a PlanSelectPositionListener registered through setSelectPosition. The adapter
 * never edits its own data list: row insertion and row refresh are left to the listener. The only
 * state written back is item.values, updated by a TextWatcher kept in the EditText's tag so that
 * recycled views can drop the old watcher.
 */
package com.teltavia.module_customer.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.FollowUpPlanFieldBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.maxLength
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R

//添加、编辑跟进计划中，添加客户item适配器
class FollowUpPlanAddCustomerAdapter :
    BaseQuickAdapter<FollowUpPlanFieldBean, BaseViewHolder>(R.layout.item_add_followup_plan_add_customer_view) {

    /**
     * Stays null until setSelectPosition is called; every callback uses a safe call, so taps
     * before that do nothing.
     */
    private var selectPosition: PlanSelectPositionListener? = null

    /**
     * Row cap checked against data.size before asking the listener to insert a row; at 20 rows a
     * tap on the icon shows a toast instead, with this number in its text.
     */
    private var maxSize: Int = 20   //最大数

    /**
     * 设置是否只读
     * */
    private fun isOnlyRead(
        flag: Int, layout: ConstraintLayout?, view: TextView?,
        imageView: ImageView?
    ) {
        // Flag 0 enables the container, value view and icon; any other value disables them, not
        // only 1. Null views are skipped.
        when (flag) {
            0 -> { // 0:可编辑
                if (layout != null) {
                    layout.isEnabled = true
                }
                if (layout != null) {
                    layout.isEnabled = true
                }
                if (view != null) {
                    view.isEnabled = true
                }
                if (view != null) {
                    view.isEnabled = true
                }
                if (imageView != null) {
                    imageView.isEnabled = true
                }
                if (imageView != null) {
                    imageView.isEnabled = true
                }
            }
            else -> { // 1:只读
                if (layout != null) {
                    layout.isEnabled = false
                }
                if (layout != null) {
                    layout.isEnabled = false
                }
                if (view != null) {
                    view.isEnabled = false
                }
                if (view != null) {
                    view.isEnabled = false
                }
                if (imageView != null) {
                    imageView.isEnabled = false
                }
                if (imageView != null) {
                    imageView.isEnabled = false
                }
            }
        }
    }


    /**
     * 设置填选文字是否是提示内容
     * */
    private fun isToHint(hint: String?, value: View?, bean: FollowUpPlanFieldBean) {
        // The hint parameter receives item.values; an empty value clears the field and shows
        // colDefaultValue as hint, while a non-empty one is shown as the text itself.
        if (hint.isNullOrEmpty()) {
            // EditText is a subclass of TextView, so its branch has to come first or the TextView
            // branch would catch editable fields too.
            when (value) {
                is EditText -> {
                    // 先移除可能存在的 TextWatcher
                    val oldWatcher = value.getTag() as? TextWatcher
                    // Rows are recycled, so the watcher from an earlier bind is removed first;
                    // otherwise typing here would also write into the previous row's bean.
                    if (oldWatcher != null) {
                        value.removeTextChangedListener(oldWatcher)
                    }

                    // 清空内容
                    value.setText("")

                    // 创建新的 TextWatcher 并添加
                    val newWatcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            // Every edit is copied into bean.values, so typed text survives the
                            // row being scrolled off and rebound.
                            if (s.toString().isEmpty()) {
                                bean.values = ""
                            } else {
                                bean.values = s.toString()
                            }
                        }
                    }

                    value.addTextChangedListener(newWatcher)
                    // The tag holds the current watcher so the next bind of this view can find and
                    // remove it.
                    value.setTag(newWatcher)

                    value.hint = bean.colDefaultValue
                }

                is TextView -> {
                    // Plain TextViews get no watcher because this adapter never edits them; their
                    // value arrives through the listener.
                    value.hint = bean.colDefaultValue
                    value.text = ""
                }
            }
        } else {
            when (value) {
                is EditText -> {
                    val oldWatcher = value.getTag() as? TextWatcher
                    if (oldWatcher != null) {
                        value.removeTextChangedListener(oldWatcher)
                    }

                    // The old watcher is already removed here, so showing the stored value does
                    // not write it back into the bean.
                    value.setText(hint)
                    val newWatcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            if (s.toString().isEmpty()) {
                                bean.values = ""
                            } else {
                                bean.values = s.toString()
                            }
                        }
                    }

                    value.addTextChangedListener(newWatcher)
                    value.setTag(newWatcher)
                }

                is TextView -> {
                    value.text = hint
                }
            }
        }
    }


    /**是否必填*/
    private fun mustInput(mustInput: Int, cname: String?, tvView: TextView, bean: FollowUpPlanFieldBean) {
        // A mustInput of 1 gives 8dp left padding and a "*" prefix, e.g. cname "Customer" becomes
        // a red "*" followed by "Customer". Any other value gives 16dp padding and plain text. A
        // required row with an empty cname gets an empty label with no star.
        when (mustInput) {
            1 -> {//必填
                tvView.setPadding(DensityUtil.dp2px(8f), 0, 0, 0)
                if (cname.isNullOrEmpty()) {
                    tvView.text = ""
                } else {
                    val spString = "*"
                    toSpannable(cname, tvView, spString)
                }
            }

            else -> {//非必填
                tvView.setPadding(DensityUtil.dp2px(16f), 0, 0, 0)
                tvView.text = cname
            }
        }
    }


    /**
     * Builds the two-span label with SpannableBuilder on the adapter's context: the marker in
     * clo_EA4335 and the name in clo_60000000, both sized sp_15.
     */
    private fun toSpannable(resourceText: String?, tvView: TextView, spString: String) {
        val builder = SpannableBuilder.create(context)
        tvView.text  = builder
            .append(spString, R.dimen.sp_15, R.color.clo_EA4335)
            .append(resourceText, R.dimen.sp_15, R.color.clo_60000000)
            .build()
    }

    fun setSelectPosition(listener: PlanSelectPositionListener) {
        selectPosition = listener
    }

    /**
     * The casts below need cs_parent to be a ConstraintLayout, tv_select a TextView and iv_right
     * an ImageView; any other view type throws ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: FollowUpPlanFieldBean) {
        val view: View = holder.getView(R.id.cs_parent)
        val tvLeftView: View = holder.getView(R.id.tv_left)
        val tvSelectView: View = holder.getView(R.id.tv_select)
        val ivRightView: View = holder.getView(R.id.iv_right)
        holder.apply {
            isOnlyRead(
                flag = item.isOnlyRead,
                layout = view as ConstraintLayout,
                view = tvSelectView as TextView,
                imageView = ivRightView as ImageView,
            )//否可以编辑

            // The length limit is applied only when colMaxLength is non-null.
            item.colMaxLength?.let {
                maxLength(it, tvSelectView) //最大输入长度
            }
            mustInput(item.mustInput, item.cname, tvLeftView as TextView, item) //是否必填
            isToHint(item.values, tvSelectView, item) //是否是提示内容
            // Selected means the row has a cname, and the same test chooses the icon's click
            // behaviour below.
            ivRightView.isSelected = !item.cname.isNullOrEmpty()

            // This runs after isToHint, so for a row without cname the hint becomes
            // colDefaultValue, or an empty hint when that is null.
            if(item.cname.isNullOrEmpty()){
                tvSelectView.hint = item.colDefaultValue ?: ""
            }

            view.setOnClickListener {
                // layoutPosition is read at click time rather than bind time, so the reported
                // index reflects rows inserted since the bind.
                selectPosition?.clickItemListener(item, layoutPosition)
            }
            tvSelectView.setOnClickListener {
                selectPosition?.clickItemListener(item, layoutPosition)
            }
            ivRightView.setOnClickListener {
                // Quick repeated taps are dropped whenever CommonUtil.isFastClickAdd reports a
                // fast click.
                if (CommonUtil.isFastClickAdd()) return@setOnClickListener
                if (!item.cname.isNullOrEmpty()) {
                    // Example: with 19 rows, tapping row 3's icon asks the listener to insert at
                    // index 4; with 20 rows the toast is shown instead.
                    if (data.size < maxSize) {
                        selectPosition?.addPlanItem(
                            FollowUpPlanFieldBean(CommonUtil.getString(R.string.attach_customer)).apply {
                                this.colDefaultValue = item.colDefaultValue
                                this.colType = "followupPlan"
                            },
                            layoutPosition + 1
                        )
                    } else {
                        ToastUtils.show(resStr(R.string.add_up_home, maxSize.toString()))
                    }
                } else {
                    // A row without cname does not add a row; it asks the listener to refresh
                    // itself at its current position.
                    selectPosition?.refreshCurrentPosition(item, layoutPosition)
                }
            }
        }
    }



    /**
     * Callbacks through which the owner handles taps on a row or its value field, inserts a new
     * bean at a given index, and refreshes a row whose icon was tapped while it had no cname.
     */
    interface PlanSelectPositionListener {
        fun clickItemListener(item: FollowUpPlanFieldBean, position: Int)
        fun addPlanItem(item : FollowUpPlanFieldBean, position: Int)
        fun refreshCurrentPosition(item : FollowUpPlanFieldBean, position: Int)

    }
}
