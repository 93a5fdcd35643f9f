/*
 * Binds each ClueFieldBean row of a list to a social-platform picker and an account input. convert
 * sets the row title, with a leading asterisk when mustInput is 1, and fills the platform text and
 * account field. It enables or disables the row from isOnlyRead and wires two click handlers. A
 * tap on the platform area reports the row to the listener, then opens SingleSelectPageActivity
 * with request code 100. The right icon either asks the listener to refresh the row or to insert a
 * new platform row below it, and typed account text is written back into the bound item's
 * specialField.
 */
package com.teltavia.module_customer.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.maxLength
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_customer.R
import com.teltavia.module_customer.xunpan.SingleSelectPageActivity

class AddCluePlatFormAdapter : BaseQuickAdapter<ClueFieldBean, BaseViewHolder>(R.layout.item_clue_show_platform_view) {

    /**
     * Callbacks from the host; each position passed is the holder's layoutPosition at tap time.
     */
    interface TelSelectPositionListener {
        fun selectChildPos(position: Int)
        fun refreshCurrentPosition(item: ClueFieldBean, position: Int)
        fun addPlatformItem(item: ClueFieldBean, position: Int)
    }

    private var selectPosition: TelSelectPositionListener? = null

    fun setSelectPosition(listener: TelSelectPositionListener) {
        this.selectPosition = listener
    }

    /**
     * Shared by every row. When it is non-empty it is appended to the generic select hint; it is
     * read at bind time, so a change shows only after rows are rebound.
     */
    private var colDefaultValue = ""
    fun setValue(value: String) {
        colDefaultValue = value
    }

    override fun convert(holder: BaseViewHolder, item: ClueFieldBean) {
        val csParentSelect = holder.getView<View>(R.id.cs_parent_select)//平台
        val csParentInput = holder.getView<View>(R.id.cs_parent_input)//号码
        val selectLeft = holder.getView<View>(R.id.tv_left_select) as TextView
        val tvSelect = holder.getView<TextView>(R.id.tv_select)
        val llInput = holder.getView<View>(R.id.et_input)
        val ivRight = holder.getView<View>(R.id.iv_right) as ImageView

        tvSelect.text = item.values
        // The length limit is applied only when colMaxLength is non-null.
        item.colMaxLength?.let {
            maxLength(it, llInput)
        }
        mustInput( item.mustInput, item.cname, selectLeft,item)
        isToHint(item.specialField, llInput,item)
        //editText可编否
        if (item.isOnlyRead == 0) {
            // Only 0 counts as editable; any other isOnlyRead value disables both containers, the
            // input and the icon.
            csParentInput.isEnabled = true
            csParentSelect.isEnabled = true
            llInput.isEnabled = true
            ivRight.isEnabled = true
        } else {
            csParentInput.isEnabled = false
            csParentSelect.isEnabled = false
            llInput.isEnabled = false
            ivRight.isEnabled = false
        }
        //ivRight按钮选中状态
        ivRight.isSelected = !item.cname.isNullOrEmpty()
        //底部提示语句
        if (colDefaultValue.isEmpty()) {
            tvSelect.hint = resStr(R.string.please_select_a_social_platform)
        } else {
            tvSelect.hint = resStr(R.string.please_select) + colDefaultValue
        }

        csParentSelect.setOnClickListener {
            // The row is reported before the picker opens. The cast throws if the adapter's
            // context is not a BaseParentActivity.
            selectPosition?.selectChildPos(holder.layoutPosition)
            SingleSelectPageActivity.toStartActivity(
                (context as BaseParentActivity),
                "",
                item.cname,
                item.typeId,
                item.customerAttrId,
                item.values ?: "",
                100
            )
        }

        ivRight.setOnClickListener {
            // Repeated taps caught by the fast-click guard are dropped.
            if (CommonUtil.isFastClickAdd()) return@setOnClickListener
            // An empty cname sends the row back for refresh. Otherwise a blank platform row is
            // added just after this one: tapping row 2 asks to insert at 3.
            if (item.cname.isNullOrEmpty()) {
                selectPosition?.refreshCurrentPosition(item, holder.layoutPosition)
            } else {
                val position = holder.layoutPosition + 1
                val bean = ClueFieldBean(CommonUtil.getString(R.string.contacts_info))
                bean.showEditType = 1
                bean.typeId = 3
                bean.colType = "socialNetworkingPlatform"
                selectPosition?.addPlatformItem(bean, position)
            }

        }
    }

    private fun isToHint(s: String?, et: View, item:ClueFieldBean) {
        // Both branches drop the watcher kept in the tag before calling setText. Otherwise, in a
        // recycled view, setText would fire the old watcher, which captured the previous item, and
        // overwrite that item's specialField.
        if (s.isNullOrEmpty()) {
            if (et is EditText) {
                val textWatcher1 = et.tag
                if (textWatcher1 is TextWatcher) {
                    et.removeTextChangedListener(textWatcher1)
                }
                // An empty specialField clears the field, so text from an earlier bind does not
                // stay visible.
                et.setText("")
                val textWatcher: TextWatcher = object : TextWatcher {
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
                        //保存设置值
                        if (s.toString().isEmpty()) {
                            item.specialField = ""
                        } else {
                            item.specialField = s.toString()
                        }
                    }
                }
                // The watcher is stored in the tag so the next bind of this view can find and
                // remove it.
                et.addTextChangedListener(textWatcher)
                et.tag = textWatcher
                et.hint = resStr(R.string.please_enter_your_account)
            } else if (et is TextView) {
                et.hint = resStr(R.string.please_enter_your_account)
                et.text = ""
            }
        } else {
            if (et is EditText) {
                val textWatcher1 = et.tag
                if (textWatcher1 is TextWatcher) {
                    et.removeTextChangedListener(textWatcher1)
                }
                // The text is set while no watcher is attached, so binding does not echo into the
                // item; specialField is then assigned directly below.
                et.setText(s)
                val textWatcher: TextWatcher = object : TextWatcher {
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
                        //保存设置值
                        if (s.toString().isEmpty()) {
                            item.specialField = ""
                        } else {
                            item.specialField = s.toString()
                        }
                    }
                }
                et.addTextChangedListener(textWatcher)
                et.tag = textWatcher
                item.specialField = s
            } else if (et is TextView) {
                et.text = s
            }
        }
    }

    //必填字段转化
    private fun mustInput(
        mustInput: Int,
        cname: String?,
        tvTitle: TextView,
        bean: ClueFieldBean
    ) {
        // Required fields get 8dp of left padding to leave room for the asterisk, and optional
        // ones get 16dp. A required field with an empty cname shows a blank title with no
        // asterisk.
        if (mustInput == 1) {
            tvTitle.setPadding(DensityUtil.dp2px(8F), 0, 0, 0)
            if (cname.isNullOrEmpty()) {
                tvTitle.text = ""
            } else {
                toSpannable(cname, tvTitle, "*")
            }
        } else {
            tvTitle.setPadding(DensityUtil.dp2px(16F), 0, 0, 0)
            tvTitle.text = cname
        }
    }

    //转换必传字段
    private fun toSpannable(values: String?, view: TextView, symbol: String) {
        // The symbol is drawn first in clo_EA4335, then the title in clo_60000000, both at sp_15.
        view.text = SpannableBuilder.create(context)
            .append(symbol, R.dimen.sp_15, R.color.clo_EA4335)
            .append(values, R.dimen.sp_15, R.color.clo_60000000)
            .build()
    }
}
