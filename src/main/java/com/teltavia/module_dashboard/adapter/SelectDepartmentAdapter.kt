package com.teltavia.module_dashboard.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class SelectDepartmentAdapter(maxDeep: Int, listener: ClickSelectDepartmentType) : BaseNodeAdapter(){


    init {
        // The range 0..maxDeep is inclusive, so maxDeep+1 providers are registered, one for each
        // depth 0 to maxDeep.
        for (deep in 0..maxDeep) {
            //部门列表
            addNodeProvider(SelectDepartmentProvider(listener, deep))
        }
    }


    /**
     * 必须重写这个方法，否则无法获取节点子项对应的Provider（也就是onCreateDefViewHolder方法里的 getProviderByViewType(viewType)的值就获取不到）
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // The returned deep must match a registered provider's viewType. Other node types fall
        // back to 0.
        val node = data[position]
        if (node is SelectDepartmentNode) {
            return node.deep
        }
        return 0
    }

    companion object {
        /**
         * Payload passed to expandOrCollapse so only the toggle text is refreshed.
         */
        val EXPAND_COLLAPSE_PAYLOAD = 110 //点击收缩和展开的 payloads
    }

    /**
     * 接口回掉
     */
    interface ClickSelectDepartmentType{
        fun resultListener(node: SelectDepartmentNode)
    }

}
