/*
 * Expandable adapter for the mail folder tree in the side panel. getItemType turns each node's
 * class into levels 1, 2 and 3. The init block registers one EmailNavigationProvider per level
 * with the same numbers and shares the page's click listener among all three.
 */
package com.teltavia.marketing.main.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.marketing.main.adapter.provider.EmailNavigationProvider
import com.teltavia.marketing.main.adapter.provider.FirstEmailNode
import com.teltavia.marketing.main.adapter.provider.SecondEmailNode
import com.teltavia.marketing.main.adapter.provider.ThirdEmailNode
import com.teltavia.marketing.main.widget.MainEmailNavigationView

/**
 * 主页侧滑邮箱文件夹列表，三级节点
 */
class MainEmailNavigationAdapter(listener: MainEmailNavigationView.ClickEmailType) : BaseNodeAdapter() {

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Any other node class gives -1, and no provider is registered for -1.
        return when (data[position]) {
            is FirstEmailNode -> 1
            is SecondEmailNode -> 2
            is ThirdEmailNode -> 3
            else -> -1
        }
    }

    init {
        addNodeProvider(EmailNavigationProvider(1, listener))
        addNodeProvider(EmailNavigationProvider(2, listener))
        addNodeProvider(EmailNavigationProvider(3, listener))
    }
}
