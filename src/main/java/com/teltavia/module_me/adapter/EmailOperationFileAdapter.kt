/*
 * Shows the mail operation guide as a three-level tree. getItemType maps each node class to type
 * 1, 2 or 3, and BaseNodeAdapter hands the row to the provider registered for that type. All three
 * providers receive the same click listener that was passed to the constructor.
 */
package com.teltavia.module_me.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.module_me.adapter.provider.ClickEmailOperationListener
import com.teltavia.module_me.adapter.provider.FirstEmailOperationNode
import com.teltavia.module_me.adapter.provider.FirstEmailOperationProvider
import com.teltavia.module_me.adapter.provider.SecondEmailOperationNode
import com.teltavia.module_me.adapter.provider.SecondEmailOperationProvider
import com.teltavia.module_me.adapter.provider.ThirdEmailOperationNode
import com.teltavia.module_me.adapter.provider.ThirdEmailOperationProvider

/**
 * 功能描述: 邮件操作指引文件列表
 */
class EmailOperationFileAdapter(listener: ClickEmailOperationListener): BaseNodeAdapter() {
    /**
     * Node classes outside the three levels get -1, and no provider is registered here for that
     * type.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is FirstEmailOperationNode -> 1
            is SecondEmailOperationNode -> 2
            is ThirdEmailOperationNode -> 3
            else -> -1
        }
    }

    init {
        addNodeProvider(FirstEmailOperationProvider(listener))
        addNodeProvider(SecondEmailOperationProvider(listener))
        addNodeProvider(ThirdEmailOperationProvider(listener))
    }

    companion object {
        val EXPAND_COLLAPSE_PAYLOAD = 110
    }
}
