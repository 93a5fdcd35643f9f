/*
 * Shows email templates as cards, with the cover loaded from contentImgUrl through ImageLoader,
 * the template name and a selection highlight. The preview icon and the whole card are both
 * registered as clickable children, so the listener can tell the two taps apart by view id.
 */
package com.teltavia.module_me.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailTemplateItem
import com.teltavia.common_core.utils.glide.ImageLoader
import com.teltavia.module_me.R

class ChildEmailTemplateAdapter :
    BaseQuickAdapter<EmailTemplateItem, BaseViewHolder>(R.layout.item_child_email_template_view) {
    init {
        addChildClickViewIds(R.id.iv_proView)
        addChildClickViewIds(R.id.cs_parent)
    }

    override fun convert(holder: BaseViewHolder, item: EmailTemplateItem) {
        val csParent = holder.getView<ConstraintLayout>(R.id.cs_parent)
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)

        ImageLoader.getInstance().loadImage(item.contentImgUrl, ivCover)
        tvTitle.setText(item.templateName)
        // isSelected is read only here, so after it changes the item must be re-bound before the
        // card's selected state updates.
        csParent.setSelected(item.isSelected)
    }
}
