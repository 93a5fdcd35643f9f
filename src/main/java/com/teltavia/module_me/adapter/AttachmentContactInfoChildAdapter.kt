/*
 * Binds one attachment record to a row, showing a file-type icon, the file name or a fallback
 * label, the source email subject and the creation time. The subject view is registered as a
 * clickable child, so taps on it go to the adapter's child-click listener rather than only the
 * row's item click.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ContactPersonEmailItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.module_me.R

class AttachmentContactInfoChildAdapter :
    BaseQuickAdapter<ContactPersonEmailItem, BaseViewHolder>(
        R.layout.item_contact_attachmentl_view
    ) {
    init {
        // Only tv_email_content is registered, so the icon, title and date raise no child-click
        // events.
        addChildClickViewIds(R.id.tv_email_content)
    }
    override fun convert(holder: BaseViewHolder, item: ContactPersonEmailItem) {
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val tvEmailTitle = holder.getView<TextView>(R.id.tv_email_title)
        val tvEmailDate = holder.getView<TextView>(R.id.tv_email_date)
        val tvEmailContent = holder.getView<TextView>(R.id.tv_email_content)


        // getFileResImage maps fileType to a drawable resource id.
        ivPic.setImageResource(getFileResImage(item.fileType))
        // TextUtils.isEmpty is true for both null and "", so either case shows the
        // no_attachment_name placeholder.
        if (!TextUtils.isEmpty(item.fileName)) {
            tvEmailTitle.setText(item.fileName)
        } else {
            tvEmailTitle.setText(resStr(R.string.no_attachment_name))
        }

        tvEmailContent.setText(item.fromSubject)

        tvEmailDate.setText(item.createTime)


    }
}
