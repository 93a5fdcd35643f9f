/*
 * Two-level comment tree adapter: it registers one provider for first-level nodes and one for
 * second-level nodes. It passes the same ClickCommentsType listener to both, and it picks a
 * provider by the node's class.
 */
package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.module_customer.adapter.provider.FirstFollowUpInfoCommentsNode
import com.teltavia.module_customer.adapter.provider.FirstFollowUpInfoCommentsProvider
import com.teltavia.module_customer.adapter.provider.SecondFollowUpInfoCommentsNode
import com.teltavia.module_customer.adapter.provider.SecondFollowUpInfoCommentsProvider

class FollowUpInfoCommentsAdapter(listener : ClickCommentsType) : BaseNodeAdapter() {
    init {
        addNodeProvider(FirstFollowUpInfoCommentsProvider(listener))
        addNodeProvider(SecondFollowUpInfoCommentsProvider(listener))
    }

    interface ClickCommentsType {
        fun clickFirstListener(node : FirstFollowUpInfoCommentsNode)
        fun clickSecondListener(node : SecondFollowUpInfoCommentsNode)
    }

    /**
     * First-level nodes map to 1 and second-level nodes to 2; any other node class gets -1, which
     * matches neither value.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when(data[position]){
            is FirstFollowUpInfoCommentsNode ->{
                1
            }
            is SecondFollowUpInfoCommentsNode ->{
                2
            }
            else -> -1
        }
    }

}
