/*
 * Binds each BaseBottomData to a row title, applying the item's colour resource and text size only
 * when each is positive.
 */
package com.teltavia.common_core.dialog

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.BaseBottomData
import com.teltavia.common_core.common.utils.CommonUtil

class BaseBottomSelectAdapter : BaseQuickAdapter<BaseBottomData, BaseViewHolder>(R.layout.item_dialog_base_bottom_select_view) {
    override fun convert(holder: BaseViewHolder, item: BaseBottomData) {
        val tv = holder.getView<TextView>(R.id.tv_title)
        tv.text = item.name
        // A resId of zero or less keeps the layout's default text colour.
        if (item.resId > 0){
            tv.setTextColor(CommonUtil.getColor(context, item.resId))
        }
        // textSize is taken in sp, so a value of 16f renders as 16sp.
        if (item.textSize > 0f){
            tv.setTextSize((TypedValue.COMPLEX_UNIT_SP),item.textSize)
        }
    }
}
