/*
 * A read-only list of a contact's social platforms. It reuses the editable platform row layout:
 * input is disabled, the add icon is hidden, and empty names or values show "-". Only the first
 * row carries the section label, and long-pressing either half of a row copies its text.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.AddContactParamsBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.CopyView
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_customer.R

class AddPlatFormInfoAdapter : BaseQuickAdapter<AddContactParamsBean, BaseViewHolder>(R.layout.item_customer_xunpan_show_platform_view) {
    override fun convert(holder: BaseViewHolder, item: AddContactParamsBean) {
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent_select)
        val csParentInput = holder.getView<ConstraintLayout>(R.id.cs_parent_input)
        val tvLeftSelect = holder.getView<TextView>(R.id.tv_left_select)
        val tvSelect = holder.getView<TextView>(R.id.tv_select)
        val etInput = holder.getView<EditText>(R.id.et_input)
        val ivRight = holder.getView<ImageView>(R.id.iv_right)

        // Other rows clear the label explicitly because a recycled view may still hold it from row
        // 0.
        if (holder.layoutPosition == 0) tvLeftSelect.text =  resStr(R.string.res_contacts_socialNetworkingPlatform) else tvLeftSelect.text = ""
        tvLeftSelect.setPadding(DensityUtil.dp2px(16f), 0, 0, 0)
        etInput.isEnabled = false
        // INVISIBLE rather than GONE keeps the icon's space, so columns line up with the editable
        // layout.
        ivRight.visibility = View.INVISIBLE
        // Null or empty falls back to "-", the same as the value below.
        tvSelect.text = if (!item.attrName.isNullOrEmpty()) item.attrName else "-"
        etInput.setText(if (!item.attrValue.isNullOrEmpty()) item.attrValue else "-")

        // Long-pressing the name half copies attrName; the input half copies attrValue.
        csParent?.let { CopyView.onLongClick(it, context, item.attrName) }
        csParentInput?.let { CopyView.onLongClick(it, context, item.attrValue) }
    }
}
