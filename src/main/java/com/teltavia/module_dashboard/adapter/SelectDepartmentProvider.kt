/*
 * Draws one department row in a tree picker. SelectDepartmentAdapter registers one instance per
 * depth, and viewType holds that depth. Nodes are routed here through their deep value. The full
 * convert sets the depth indent, the selected marker, the title colour for enabled or disabled
 * rows, and an expand/collapse toggle for rows that have children. Tapping the toggle expands or
 * collapses the node with EXPAND_COLLAPSE_PAYLOAD, so the payload convert refreshes only the
 * toggle text. A row click is passed to the listener unless the department is disabled.
 */
package com.teltavia.module_dashboard.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_dashboard.R

/**
 * 部门provider
 */
class SelectDepartmentProvider(
    var listener: SelectDepartmentAdapter.ClickSelectDepartmentType,
    var viewType: Int
):BaseNodeProvider() {

    /**
     * 此方法用于设置 BaseProviderMultiAdapter 中对应的 itemType 的值。
     * 呈树级结构的 Adapter，itemType 一般为树深度，便于根据 itemType 确认当前树的深度。
     */
    override val itemViewType: Int
        get() {
            // This must match SelectDepartmentNode.deep, because the adapter's getItemType returns
            // deep to pick the provider.
            return viewType
        }

    override val layoutId: Int
        get() = R.layout.item_provider_select_department

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        super.onClick(helper, view, data, position)
        if (data is SelectDepartmentNode) {
            // Disabled departments ignore clicks, so the listener never receives them.
            if (data.item.disabled) {
                return
            }
            listener.resultListener(data)
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Every node bound here must be a SelectDepartmentNode; any other type makes this cast
        // throw.
        val node: SelectDepartmentNode = item as SelectDepartmentNode
        val llParent : LinearLayout = helper.getView(R.id.ll_parent)
        val tvTitle : TextView = helper.getView(R.id.tv_title)
        val ivTag : ImageView = helper.getView(R.id.iv_tag)
        val tvStatus : TextView = helper.getView(R.id.tv_status)

        // Only nodes with at least one child show the toggle. Leaf rows hide it, and because GONE
        // is used, it takes no space.
        if (item.childNode != null && item.childNode!!.size > 0) {
            tvStatus.visibility = View.VISIBLE
            setArrowSpin(tvStatus, item, false)
        }else{
            tvStatus.visibility = View.GONE
        }

        //按层级缩进，每级13dp
        val levelIndent = DensityUtil.dp2px(13f)
        // The indent is depth times 13dp. For example, a depth-2 row gets 26dp of left padding.
        llParent.setPadding(viewType * levelIndent,0,0,0)
        //设置选中状态
        ivTag.isSelected = item.item.isSelect
        //设置数据
        tvTitle.text = node.item.name
        //禁用情况下
        if (!item.item.disabled) {
            // Disabled rows get the grey text colour. It is set in both branches so that recycled
            // rows do not keep the wrong colour.
            tvTitle.setTextColor(CommonUtil.getColor(context, R.color.clo_333333))
        } else {
            tvTitle.setTextColor(CommonUtil.getColor(context, R.color.clo_999999))
        }

        // The click listener is attached again on every full bind, so it always reads the holder's
        // current position.
        tvStatus?.setOnClickListener {
            //点击展开或收起
            getAdapter()?.let {
                // The payload makes the toggled row rebind through the payload overload of
                // convert, which updates only the toggle text.
                it.expandOrCollapse(
                    helper.position,
                    true,
                    true,
                    SelectDepartmentAdapter.EXPAND_COLLAPSE_PAYLOAD
                )
            }
        }
    }

    /**
     * 带 Payload 的局部刷新
     */
    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode,
        payloads: List<Any>
    ) {
        // Payloads other than EXPAND_COLLAPSE_PAYLOAD are ignored, so such a bind changes nothing
        // on the row.
        for(obj in payloads){
            if(obj is Int && obj == SelectDepartmentAdapter.EXPAND_COLLAPSE_PAYLOAD){
                //刷新展开/收起文字
                setArrowSpin(helper.getView<TextView>(R.id.tv_status), item, true)
            }
        }
    }

    /**
     * 设置展开/收起文字
     */
    private fun setArrowSpin(
        tvStatus: TextView?,
        item: BaseNode,
        isAnimate: Boolean
    ) {
        val node: SelectDepartmentNode = item as SelectDepartmentNode


        // The label names the next action: an expanded node shows "collapse", and a collapsed node
        // shows "expand".
        if (node.isExpanded) {
            tvStatus?.let {
                it.text = resStr(R.string.collapse)
            }
        } else {
            tvStatus?.let {
                it.text = resStr(R.string.expand)
            }
        }

    }




}
