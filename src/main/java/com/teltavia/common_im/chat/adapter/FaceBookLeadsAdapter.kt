/*
 * Renders each LeadsDetails as a single text line reading "name: value". The label and colon share
 * one color, the value uses another, and all three parts use the same text size.
 */
package com.teltavia.common_im.chat.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.LeadsDetails
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_im.R

class FaceBookLeadsAdapter : BaseQuickAdapter<LeadsDetails, BaseViewHolder>(R.layout.item_dialog_face_book_leads_view) {

    /**
     * Builds the styled line. A null or empty right side is replaced by the default_gang_gang
     * string resource, and the value gets a leading space after the colon.
     */
    private fun toSpannable(view: TextView, left: String, right: String?) {
        var content = right
        if (content.isNullOrEmpty()) {//如果没有该字段就显示特殊格
            content = view.context.resources.getString(R.string.default_gang_gang)
        }
        view.text = SpannableBuilder.create(view.context)
                .append(left, R.dimen.sp_12, R.color.clo_90949D)
                .append(":", R.dimen.sp_12, R.color.clo_90949D)
                .append(" $content", R.dimen.sp_12, R.color.clo_333333)
                .build()
    }

    override fun convert(holder: BaseViewHolder, item: LeadsDetails) {
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        // Null fields become empty strings. A missing value therefore still reaches toSpannable
        // and is swapped for the placeholder, while a missing name makes the line start with the
        // colon.
        val name = item.name ?: ""
        val nameValue = item.value ?: ""
        tvDesc?.let {
            toSpannable(it, name, nameValue)
        }
    }
}
