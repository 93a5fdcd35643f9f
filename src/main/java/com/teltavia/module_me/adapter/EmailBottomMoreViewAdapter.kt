/*
 * Lists the extra bottom-bar email tools as an icon plus a label. It reads only res and name from
 * EmailBottomToolsItem, which EmailAuxiliaryAdapter also binds.
 */
package com.teltavia.module_me.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_me.R
import com.teltavia.module_me.data.EmailBottomToolsItem

class EmailBottomMoreViewAdapter :
    BaseQuickAdapter<EmailBottomToolsItem, BaseViewHolder>(R.layout.item_email_bottoom_more_view) {
    override fun convert(holder: BaseViewHolder, item: EmailBottomToolsItem) {
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val tvTitle = holder.getView<TextView>(R.id.tv_name)
        // res must be a drawable resource id, because it is passed straight to setImageResource.
        ivPic.setImageResource(item.res)
        tvTitle.setText(item.name)
    }
}
