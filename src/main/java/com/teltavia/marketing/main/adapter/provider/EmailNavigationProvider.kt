/*
 * Binds one folder row and sends its clicks onward. convert sends each of the three node classes
 * to showItem with its title, count and selection. The provider's own itemViewType sets the
 * indent. onClick calls the listener method that matches the clicked node's class.
 */
package com.teltavia.marketing.main.adapter.provider

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.marketing.R
import com.teltavia.marketing.main.widget.MainEmailNavigationView

/**
 * 侧滑邮箱的一行：名称与未读数，itemViewType 1、2、3 对应一、二、三级节点，按级缩进
 */
class EmailNavigationProvider(
    override val itemViewType: Int,
    var listener: MainEmailNavigationView.ClickEmailType
) : BaseNodeProvider() {

    override val layoutId: Int = R.layout.item_main_email_navigation_view

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        when (item) {
            is FirstEmailNode -> showItem(helper, item.title, item.msgCount, item.isSelect)
            is SecondEmailNode -> showItem(helper, item.title, item.msgCount, item.isSelect)
            is ThirdEmailNode -> showItem(helper, item.title, item.msgCount, item.isSelect)
        }
    }

    private fun showItem(helper: BaseViewHolder, title: String?, msgCount: Int, isSelect: Boolean) {
        val tvTitle = helper.getView<TextView>(R.id.title)
        tvTitle.text = title
        // The indent grows with the level, for example level 3 gives 16 × 3 = 48 dp of left
        // padding.
        tvTitle.setPadding(DensityUtil.dp2px(16f * itemViewType), 0, 0, 0)
        // The selected state is re-applied on each bind, so a rebind after a selection change
        // updates the row.
        helper.itemView.isSelected = isSelect
        //未读数，超过99显示99+
        val tvCount = helper.getView<TextView>(R.id.tv_count)
        // Examples: 0 or a negative count hides the badge, 5 shows "5" and 120 shows "99+".
        tvCount.visibility = if (msgCount > 0) View.VISIBLE else View.GONE
        tvCount.text = if (msgCount > 99) "99+" else msgCount.toString()
    }

    /**
     * The position comes from the adapter and is passed to the listener unchanged.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        when (data) {
            is FirstEmailNode -> listener.clickEmailFirstListener(data, position)
            is SecondEmailNode -> listener.clickEmailSecondListener(data, position)
            is ThirdEmailNode -> listener.clickEmailThirdListener(data, position)
        }
    }
}
