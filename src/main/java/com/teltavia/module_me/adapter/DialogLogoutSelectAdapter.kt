/*
 * Fills each row of the logout option dialog from its item, so every row sets its own label, text
 * color and text size rather than sharing one style from the layout.
 */
package com.teltavia.module_me.adapter

import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.LogOutItem
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.module_me.R

class DialogLogoutSelectAdapter :
    BaseQuickAdapter<LogOutItem, BaseViewHolder>(R.layout.item_dialog_email_reply_select_view) {
    override fun convert(holder: BaseViewHolder, item: LogOutItem) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        tvTitle.setText(item.name)
        // resId is a color resource id, resolved to a color value through CommonUtil.getColor with
        // the adapter's context.
        tvTitle.setTextColor(CommonUtil.getColor(context, item.resId))
        // COMPLEX_UNIT_SP scales textSize by the user's font setting, so a value of 16 gives 16sp
        // text.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize)

    }
}
