/*
 * Binds a FirstCommonSearchNode row for a node adapter and reports taps on it. convert writes
 * item.searchName and mirrors isSelect onto the title and the iv_select image. onClick passes the
 * node and its position to clickCommonSearchFirstListener. itemViewType 1 must match the type the
 * adapter gives these nodes.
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

class FirstCommonSearchProvider(
    var listener: PopuWindowUtil.ClickCommonSearchType,
) : BaseNodeProvider() {

    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_provider_first_common_search_view

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        // Throws ClassCastException if a node of another type reaches this provider. After the
        // cast, data is smart-cast, so isSelect needs no further cast.
        val entity = data as FirstCommonSearchNode
        val name = entity.item.searchName
        val textView = helper.getView<TextView>(R.id.tv_title)
        textView.text = name
        textView.isSelected = data.isSelect
        val imageView = helper.getView<AppCompatImageView>(R.id.iv_select)
        // Both branches set visibility because view holders are recycled, so each bind has to
        // reset the image from the current node.
        if (data.isSelect){
            imageView.visibility = View.VISIBLE
        }else{
            imageView.visibility = View.GONE
        }
        imageView.isSelected = data.isSelect
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        val entity = data as FirstCommonSearchNode
        if (listener != null) {
            listener?.clickCommonSearchFirstListener(entity, position)
        }
    }

}
