/*
 * Binds a ThirdCommonSearchNode row as the first- and second-level providers do, under
 * itemViewType 3 with its own layout. Taps report the node and its position to
 * clickCommonSearchThirdListener.
 */
package com.teltavia.module_customer.adapter.provider

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R
import com.teltavia.module_customer.dialog.PopuWindowUtil

class ThirdCommonSearchProvider(
    var listener: PopuWindowUtil.ClickCommonSearchType,
) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.item_provider_third_common_search_view

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        // Casting fails with ClassCastException for any other node type. After it, data is
        // smart-cast, which is why data.isSelect compiles.
        val entity = data as ThirdCommonSearchNode
        val name = entity.item.searchName
        val textView = helper.getView<TextView>(R.id.tv_title)
        textView.text = name
        textView.isSelected = data.isSelect
        val imageView = helper.getView<AppCompatImageView>(R.id.iv_select)
        // The check image is shown only for a selected node and is removed from layout otherwise.
        // Both cases are written because holders are reused.
        if (data.isSelect){
            imageView.visibility = View.VISIBLE
        }else{
            imageView.visibility = View.GONE
        }
        imageView.isSelected = data.isSelect
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val entity = data as ThirdCommonSearchNode
        if (listener != null) {
            listener?.clickCommonSearchThirdListener(entity, position)
        }
    }

}
