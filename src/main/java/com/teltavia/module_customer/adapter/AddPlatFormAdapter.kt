/*
 * An adapter for a list of social-platform rows, each backed by a CustomerFieldBean. On each row
 * the user opens a selection page to pick the platform, which shows in tv_select from item.values,
 * and types an account into et_input. A TextWatcher writes that account back into the bean's
 * specialField. Each EditText keeps its current watcher in its view tag, so every bind can remove
 * the watcher left by an earlier row before it attaches a new one. The host registers a listener
 * through setSelectPosition, and the right icon and the select area report row positions to it.
 * The host also calls setValue before binding to set the platform hint.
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
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_customer.R
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity

class AddPlatFormAdapter : BaseQuickAdapter<CustomerFieldBean, BaseViewHolder>(R.layout.item_customer_xunpan_show_platform_view) {

    /**
     * Callbacks the host implements; the adapter never inserts or changes list items itself and
     * only reports the row position.
     */
    interface TelSelectPositionListener {
        //刷新当前条目内容
        fun refreshCurrentPosition(item: CustomerFieldBean, pos: Int)

        //添加社交平台条目
        fun addPlatformItem(viewBean: CustomerFieldBean, position: Int)

        /**
         * Fired with the row's layout position just before the selection page opens, so the host
         * can match the result (request code 100) to that row.
         */
        fun selectChildPos(position: Int)
    }

    /**
     * Stays null until setSelectPosition is called; every call goes through ?., so clicks do
     * nothing without a listener.
     */
    private var selectPosition: TelSelectPositionListener? = null
    /**
     * Read at bind time: empty gives the generic "select a social platform" hint, otherwise the
     * "please select" string is followed by this value.
     */
    private var colDefaultValue: String = ""


    /**
     * Binds the account text to the view and, for an EditText, swaps in a fresh watcher tied to
     * this bean, so a recycled view stops writing into its previous row's bean.
     */
    private fun isToHint(s: String?, view: View, hintStr: Int, bean: CustomerFieldBean) {
        if (s.isNullOrEmpty()) {
            if (view is EditText) {
                val oldWatcher = view.tag
                if (oldWatcher is TextWatcher) view.removeTextChangedListener(oldWatcher)
                // The old watcher is already removed and the new one not yet added, so this
                // setText writes nothing into any bean.
                view.setText("")
                val temWatcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().isEmpty()) {
                            bean.specialField = ""
                        } else {
                            bean.specialField = s.toString()
                        }
                    }
                }
                view.addTextChangedListener(temWatcher)
                // The tag is how the next bind of this same view finds the watcher to remove.
                view.tag = temWatcher
                view.hint =  resStr(R.string.please_enter_your_account)
            } else if (view is TextView) {
                view.hint =  resStr(R.string.please_enter_your_account)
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
                            bean.specialField = ""
                        } else {
                            bean.specialField = s.toString()
                        }
                    }
                }
                view.addTextChangedListener(temWatcher)
                view.tag = temWatcher
                // Stored by hand because the setText above ran with no watcher attached.
                bean.specialField = s
            } else if (view is TextView) view.text = s
        }
    }

    /**
     * flag 1 marks a required field and gives 8dp left padding plus a red "*" prefix, so a name
     * "Platform" shows as "*Platform". A required field with an empty name shows nothing. Any
     * other flag gives 16dp padding and the plain text.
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

    /**
     * Two spans at sp_15: markStr in clo_EA4335, then the label in clo_60000000.
     */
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
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent_select)
        val csParentInput = holder.getView<ConstraintLayout>(R.id.cs_parent_input)
        val tvLeftSelect = holder.getView<TextView>(R.id.tv_left_select)
        val tvSelect = holder.getView<TextView>(R.id.tv_select)
        val etInput = holder.getView<EditText>(R.id.et_input)
        val ivRight = holder.getView<ImageView>(R.id.iv_right)



        tvSelect.text = item.values//初始化数据
        // The input length is limited only when colMaxLength is non-null.
        item.colMaxLength?.let { it.maxLength(etInput) }
        mustInput(item.mustInput, item.cname, tvLeftSelect, item)
        isToHint(item.specialField, etInput, R.string.tel, item)

        //刷新添加按钮
        ivRight.isSelected = !item.cname.isNullOrEmpty()

        if (colDefaultValue.isEmpty()) {
            tvSelect.hint =  resStr(R.string.please_select_a_social_platform)
        } else {
            tvSelect.hint =  resStr(R.string.please_select) + colDefaultValue
        }


        csParent.setOnClickListener {
            selectPosition?.selectChildPos(holder.layoutPosition)
            // The current values go along as selectValues, or "" when null, so the page can show
            // the existing choice.
            SingleSelectPageActivity.toStartActivity(context as BaseParentActivity, specialField = "", title = item.cname, type = item.typeId, productId = item.customerAttrId, selectValues = item.values ?: "", requestCode = 100)
        }



        ivRight.setOnClickListener {
            // When isFastClickAdd returns true, the tap is dropped, so rapid taps do not add
            // several rows.
            if (CommonUtil.isFastClickAdd()) return@setOnClickListener
            if (item.cname.isNullOrEmpty())
                selectPosition?.refreshCurrentPosition(item, holder.layoutPosition)
            else {
                //添加下一个item
                val bean = CustomerFieldBean(CommonUtil.getString(R.string.contacts_info)).apply {
                    showEditType = 1
                    typeId = 3
                    colType = "socialNetworkingPlatform"
                }
                // The new row goes directly below the tapped one, so tapping row 2 requests
                // insertion at 3.
                selectPosition?.addPlatformItem(bean, holder.layoutPosition + 1)
            }
        }
    }
}
