/*
 * An adapter for a list of phone-number rows, each backed by a CustomerFieldBean. Each row shows a
 * label, with a red star when the field is required, and a ClearEditText. The EditText's watcher
 * writes every edit into both the bean's values and its customToServer field. As with the platform
 * rows, the current watcher lives in the view's tag and is swapped on each bind. The right icon
 * either asks the host listener to refresh the row or hands it a new editable phone row to insert
 * below. The default hint set through setValue is copied into every row this adapter creates.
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
import com.teltavia.common_core.bean.CustomerFieldBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.maxLength
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.widget.ClearEditText
import com.teltavia.module_customer.R

class AddTelAdapter : BaseQuickAdapter<CustomerFieldBean, BaseViewHolder>(R.layout.item_customer_xunpan_show_tel_view) {

    /**
     * The adapter only reports positions; the host does the actual refresh or insertion.
     */
    interface TelSelectPositionListener {
        //刷新当前条目内容
        fun refreshCurrentPosition(item: CustomerFieldBean, pos: Int)

        //添加电话条目
        fun addTelItem(viewBean: CustomerFieldBean, position: Int)
    }

    private var selectPosition: TelSelectPositionListener? = null
    /**
     * Only used for rows created by the add button; existing rows take their hint from their own
     * bean.colDefaultValue.
     */
    private var colDefaultValue: String = ""


    /**
     * State 0 makes the field editable and any other value disables it; a null view is a no-op.
     */
    private fun isOnlyRead(state: Int, et: EditText?) {
        if (state == 0) {
            et?.isEnabled = true
            et?.isEnabled = true
        } else {
            et?.isEnabled = false
            et?.isEnabled = false
        }
    }

    /**
     * Keeps values and customToServer equal: each edit sets both, and clearing the text sets both
     * to "".
     */
    private fun isToHint(s: String?, view: View, bean: CustomerFieldBean) {
        if (s.isNullOrEmpty()) {
            if (view is EditText) {
                val oldWatcher = view.tag
                if (oldWatcher is TextWatcher) view.removeTextChangedListener(oldWatcher)
                // This setText runs with the old watcher removed and the new one not yet attached,
                // so it does not touch the bean.
                view.setText("")
                val temWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isEmpty()) {
                            bean.values = ""
                            bean.customToServer = ""
                        } else {
                            bean.values = s.toString()
                            bean.customToServer = s.toString()
                        }
                    }
                }
                view.addTextChangedListener(temWatcher)
                view.tag = temWatcher
                view.hint = bean.colDefaultValue
            } else if (view is TextView) {
                view.hint = bean.colDefaultValue
                view.text = ""
            }
        } else {
            if (view is EditText) {
                val oldWatcher = view.tag
                if (oldWatcher is TextWatcher) view.removeTextChangedListener(oldWatcher)
                view.setText(s)
                val temWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isEmpty()) {
                            bean.values = ""
                            bean.customToServer = ""
                        } else {
                            bean.values = s.toString()
                            bean.customToServer = s.toString()
                        }
                    }
                }
                view.addTextChangedListener(temWatcher)
                view.tag = temWatcher
                // The setText above ran without a watcher, so customToServer is synced here.
                // values already equals s because convert passes item.values in.
                bean.customToServer = s
            } else if (view is TextView) {
                view.text = s
                // The TextView branch also syncs customToServer, so it never lags behind values.
                bean.customToServer = s
            }
        }
    }

    /**
     * Same rule as on the platform rows: flag 1 gives 8dp padding and a "*" prefix, otherwise 16dp
     * padding and plain text.
     */
    private fun mustInput(flag: Int, s: String?, view: TextView, bean: CustomerFieldBean) {
        if (flag == 1) {
            view.setPadding(DensityUtil.dp2px(8f), 0, 0, 0)
            if (s.isNullOrEmpty()) {
                view.text = ""
            } else {
                toSpannable(s, view, "*")
            }
        } else {
            view.setPadding(DensityUtil.dp2px(16f), 0, 0, 0)
            view.text = s
        }
    }

    private fun toSpannable(s: String, view: TextView, markStr: String) {
        view.text = SpannableBuilder.create(context).append(markStr, R.dimen.sp_15, R.color.clo_EA4335)
                .append(s, R.dimen.sp_15, R.color.clo_60000000).build()
    }

    fun setSelectPosition(listener: TelSelectPositionListener) {
        this.selectPosition = listener
    }

    fun setValue(value: String) {
        this.colDefaultValue = value
    }

    override fun convert(holder: BaseViewHolder, item: CustomerFieldBean) {
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val tvLeft = holder.getView<View>(R.id.tv_left)
        // The cast throws if et_input in this layout is not a ClearEditText.
        val etInput = holder.getView<View>(R.id.et_input) as ClearEditText
        val ivRight = holder.getView<View>(R.id.iv_right) as ImageView
        etInput.hideClearIcon = true


        item.colMaxLength?.let { it.maxLength(etInput) }
        mustInput(item.mustInput, item.cname, tvLeft as TextView, item)
        isToHint(item.values, etInput, item)
        ivRight.isSelected = !item.cname.isNullOrEmpty()
        // Runs after isToHint, so a row with no name shows its default hint even when it already
        // has text.
        if (item.cname.isNullOrEmpty()) {
            etInput.hint = item.colDefaultValue
        }
        // Applied on every bind because a recycled view may still be disabled from a read-only
        // row.
        isOnlyRead(item.isOnlyRead, etInput)

        ivRight.setOnClickListener {
            if (CommonUtil.isFastClickAdd()) return@setOnClickListener
            if (item.cname.isNullOrEmpty())
                selectPosition?.refreshCurrentPosition(item, holder.layoutPosition)
            else {
                //添加下一个item
                val bean = CustomerFieldBean(CommonUtil.getString(R.string.contacts_info)).apply {
                    showEditType = 1
                    isOnlyRead = 0
                    colDefaultValue = this@AddTelAdapter.colDefaultValue
                    colType = "phone"
                }
                selectPosition?.addTelItem(bean, holder.layoutPosition + 1)
            }
        }
    }
}
