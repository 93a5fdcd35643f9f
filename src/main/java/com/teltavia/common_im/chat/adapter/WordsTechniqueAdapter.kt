/*
 * Shows a four-level tree of WordsTechnique nodes. Each level has its own provider, and all four
 * providers share one ClickCommentsType listener, so clicks on any level reach the same callback
 * object.
 */
package com.teltavia.common_im.chat.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.common_im.chat.bean.FirstWordsTechniqueNode
import com.teltavia.common_im.chat.bean.FourthWordsTechniqueNode
import com.teltavia.common_im.chat.bean.SecondWordsTechniqueNode
import com.teltavia.common_im.chat.bean.ThirdWordsTechniqueNode

class WordsTechniqueAdapter(listener: ClickCommentsType) : BaseNodeAdapter() {

    init {
        addNodeProvider(FirstWordsTechniqueProvider(listener))
        addNodeProvider(SecondWordsTechniqueProvider(listener))
        addNodeProvider(ThirdWordsTechniqueProvider(listener))
        addNodeProvider(FourthWordsTechniqueProvider(listener))
    }

    /**
     * Returns 1 to 4 by node class, in the same order the providers are added; any other node gets
     * -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val entity = data[position]
        return when (entity) {
            is FirstWordsTechniqueNode -> 1
            is SecondWordsTechniqueNode -> 2
            is ThirdWordsTechniqueNode -> 3
            is FourthWordsTechniqueNode -> 4
            else -> -1
        }
    }

    /**
     * One callback per tree level, each receiving the clicked node of that level.
     */
    interface ClickCommentsType {

        fun clickFirstListener(bean: FirstWordsTechniqueNode)

        fun clickSecondListener(bean: SecondWordsTechniqueNode)

        fun clickThirdListener(bean: ThirdWordsTechniqueNode)

        fun clickFourthListener(bean: FourthWordsTechniqueNode)

    }
}
