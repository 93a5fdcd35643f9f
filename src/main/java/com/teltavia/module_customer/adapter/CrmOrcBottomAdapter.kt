/*
 * Renders OCR result items as rows of "key:" and value, with the iv_ocr_select image reflecting
 * each item's select flag. Only that icon is registered for child clicks, and the adapter itself
 * never changes select.
 */
package com.teltavia.module_customer.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.could.ocrdemo.model.ResultItem
import com.teltavia.module_customer.R

class CrmOrcBottomAdapter : BaseQuickAdapter<ResultItem, BaseViewHolder>(R.layout.item_crm_ocr_bottoom_move_view) {
    init {
        addChildClickViewIds(R.id.iv_ocr_select)
    }

    override fun convert(holder: BaseViewHolder, item: ResultItem) {
        val tvKey = holder.getView<TextView>(R.id.tv_key)
        val tvValue = holder.getView<TextView>(R.id.tv_value)
        val ivOcrSelect = holder.getView<ImageView>(R.id.iv_ocr_select)
        tvKey.text = "${item.keyStr}:"
        tvValue.text = item.valueStr
        ivOcrSelect.isSelected = item.select
    }

}
