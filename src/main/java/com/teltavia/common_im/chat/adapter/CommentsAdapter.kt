/*
 * Shows three levels of comment nodes in one tree adapter. It registers one provider per level,
 * hands each provider the same click listener, and maps each node class to a numeric view type.
 */
package com.teltavia.common_im.chat.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.common_im.chat.bean.FirstCommentsNode
import com.teltavia.common_im.chat.bean.SecondCommentsNode
import com.teltavia.common_im.chat.bean.ThirdCommentsNode

class CommentsAdapter(listener: ClickCommentsType) : BaseNodeAdapter() {
    init {
        addNodeProvider(FirstCommentsProvider(listener))
        addNodeProvider(SecondCommentsProvider(listener))
        addNodeProvider(ThirdCommentsProvider(listener))
    }


    /**
     * Maps the node class to a view type: 1, 2 or 3 for the three comment levels and -1 for any
     * other node. FirstCommentsProvider's default type of 1 matches the first level.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is FirstCommentsNode -> 1
            is SecondCommentsNode -> 2
            is ThirdCommentsNode -> 3
            else -> -1
        }
    }

    companion object {
        val EXPAND_COLLAPSE_PAYLOAD = 110
    }

    /**
     * Callbacks shared by the providers, one per comment level.
     */
    interface ClickCommentsType {
        fun clickFirstListener(node: FirstCommentsNode)

        fun clickSecondListener(node: SecondCommentsNode)

        fun clickThirdListener(node: ThirdCommentsNode)
    }
}
