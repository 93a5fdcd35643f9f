/*
 * Renders node type 1 of an email-operation node list and forwards its taps. convert writes the
 * node's title into the title view. onClick runs the base click handling first, then passes the
 * node and its adapter position to clickEmailFirstListener.
 */
package com.teltavia.module_me.adapter.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_me.R

class FirstEmailOperationProvider(
    var listener: ClickEmailOperationListener
) :
    BaseNodeProvider() {
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.item_provider_first_operation_email_view
    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        (data as FirstEmailOperationNode).run {
            helper.setText(R.id.title, title)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        (data as FirstEmailOperationNode).run {
            listener?.clickEmailFirstListener(data, position)
        }
    }
}
