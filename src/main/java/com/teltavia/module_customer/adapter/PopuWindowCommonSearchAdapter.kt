/*
 * Backs the common-filter popup with a three-level node tree. One provider per level is
 * registered, all sharing the same click listener. getItemType tells the base node adapter which
 * provider renders each node by mapping its node class to a view type.
 */
package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.module_customer.adapter.provider.FirstCommonSearchNode
import com.teltavia.module_customer.adapter.provider.FirstCommonSearchProvider
import com.teltavia.module_customer.adapter.provider.SecondCommonSearchNode
import com.teltavia.module_customer.adapter.provider.SecondCommonSearchProvider
import com.teltavia.module_customer.adapter.provider.ThirdCommonSearchNode
import com.teltavia.module_customer.adapter.provider.ThirdCommonSearchProvider
import com.teltavia.module_customer.dialog.PopuWindowUtil

/**
 * 常用筛选弹窗 adapter
 */
class PopuWindowCommonSearchAdapter(listener: PopuWindowUtil.ClickCommonSearchType) :
    BaseNodeAdapter() {

    /**
     * Rows are routed to providers by the type getItemType returns, so 1, 2 and 3 must match what
     * these providers declare.
     */
    init {
        addNodeProvider(FirstCommonSearchProvider(listener))
        addNodeProvider(SecondCommonSearchProvider(listener))
        addNodeProvider(ThirdCommonSearchProvider(listener))
    }


    /**
     * A node of any other class gets -1, for which no provider is registered here.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val item = data[position]
        return when (item) {
            is FirstCommonSearchNode -> 1
            is SecondCommonSearchNode -> 2
            is ThirdCommonSearchNode -> 3
            else -> -1
        }
    }


}
