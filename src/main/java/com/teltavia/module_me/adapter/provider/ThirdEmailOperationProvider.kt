/*
 * Renders node type 3 of an email-operation node list and forwards its taps. convert writes the
 * node's title into the title view. onClick hands the node and its position to
 * clickEmailThirdListener, skipping the base onClick.
 */
package com.teltavia.module_me.adapter.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_me.R

class ThirdEmailOperationProvider(
    var listener: ClickEmailOperationListener
) :
    BaseNodeProvider() {
    /**
     * The casts in convert and onClick assume that only ThirdEmailOperationNode items carry this
     * type.
     */
    override val itemViewType: Int = 3
    override val layoutId: Int = R.layout.item_provider_third_operation_email_view
    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        (data as ThirdEmailOperationNode).run {
            helper.setText(R.id.title, title)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        (data as ThirdEmailOperationNode).run {
            listener?.clickEmailThirdListener(data, position)
        }
    }
}
