/*
 * Binds each phone string as a read-only row: the input is disabled with its clear icon hidden,
 * and the right icon is set INVISIBLE so it still takes its space. An empty item shows "-", but
 * the raw item, including an empty one, is what goes to CopyView on long press.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.CopyView
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.widget.ClearEditText
import com.teltavia.module_customer.R

class AddTelInfoAdapter  :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_customer_xunpan_show_tel_view){
    override fun convert(holder: BaseViewHolder, item: String) {
      val csParent=holder.getView<ConstraintLayout>(R.id.cs_parent)
        val tvLeft=holder.getView<TextView>(R.id.tv_left)
        val etInput=holder.getView<ClearEditText>(R.id.et_input)//展示的Tel
        val ivRight=holder.getView<ImageView>(R.id.iv_right)
        etInput.setHideClearIcon(true)
        etInput.isEnabled = false
        ivRight.visibility = View.INVISIBLE
        tvLeft.setPadding(DensityUtil.dp2px(16.0f),0,0,0)
        etInput.setText(if(item.isNotEmpty())item else "-")
        // Only the row at layoutPosition 0 shows the tel label; every other row sets the label to
        // blank, because a recycled holder may still carry it.
        if(holder.layoutPosition == 0){
            tvLeft.text=resStr(R.string.tel)
        }else{
            tvLeft.text=""
        }
        csParent?.let { CopyView.onLongClick(it,context,item) }
    }
}
