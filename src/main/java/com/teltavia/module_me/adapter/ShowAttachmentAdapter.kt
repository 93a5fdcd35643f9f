/*
 * Lists mail attachments with a type icon, a title made of name and size, and a trailing arrow
 * whose visibility is one switch for the whole adapter.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.MailAttachment
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.module_me.R

class ShowAttachmentAdapter :
    BaseQuickAdapter<MailAttachment, BaseViewHolder>(R.layout.item_show_email_info_attachment_view, null) {

    /**
     * Read on every bind; the setter does not call notifyDataSetChanged, so a change reaches only
     * rows bound after it.
     */
    private var isShowNextIcon = true
    fun isShowNextIcon(
        isShowNextIcon: Boolean
    ) {
        this.isShowNextIcon = isShowNextIcon
    }

    override fun convert(
        holder: BaseViewHolder,
        item: MailAttachment
    ) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val ivHead = holder.getView<ImageView>(R.id.iv_head)
        val ivArray = holder.getView<ImageView>(R.id.iv_array)

        // An empty or null fileName falls back to the no_attachment_name string; either way
        // fileSize is appended in parentheses as it is, so "a.pdf" with a size of 2M gives
        // "a.pdf(2M)".
        if (TextUtils.isEmpty(item.fileName)) {
            tvTitle.text = CommonUtil.getString(R.string.no_attachment_name) + "(" + item.fileSize + ")"
        } else {
            tvTitle.text = item.fileName + "(" + item.fileSize + ")"
        }
        ivHead.setImageResource(getFileResImage(item.fileType))
        if (isShowNextIcon) {
            ivArray.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the arrow's space in the layout.
            ivArray.visibility = View.INVISIBLE
        }

    }
}
