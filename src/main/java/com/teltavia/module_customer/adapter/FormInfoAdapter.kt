/*
 * Shows a LeaveMessage as a read-only key/value row, with the key as label and the value passed
 * through toGang. A divider above the row is visible only when item.isFirst is true. Its height
 * depends on adapter position: 8dp for position 0 and 4dp for every other row. The height is set
 * on every bind so recycled views do not keep another row's spacing.
 */
package com.teltavia.module_customer.adapter

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.LeaveMessage
import com.teltavia.common_core.common.utils.toGang
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_customer.R

class FormInfoAdapter :
        BaseQuickAdapter<LeaveMessage, BaseViewHolder>(R.layout.item_show_customer_xunpan_common_show_big_text_view){
         override fun convert(holder: BaseViewHolder, item: LeaveMessage) {
              holder.apply {
                   val constraintLayout = getView<ConstraintLayout>(R.id.cs_parent)
                   val viewLine = getView<View>(R.id.view_line)
                   val tvLeft = getView<TextView>(R.id.tv_left)
                   val tvSelect = getView<TextView>(R.id.tv_select)
                   val params = viewLine.layoutParams
                   // Example: position 0 with isFirst true gives a visible 8dp divider; position 5
                   // with isFirst true gives 4dp; isFirst false hides it whatever its height.
                   if(holder.layoutPosition == 0) {
                        params.height = DensityUtil.dp2px(8f)
                   }else{
                        params.height = DensityUtil.dp2px(4f)
                   }
                   // Reassigning layoutParams makes the view request layout with the new height.
                   viewLine.layoutParams = params
                   if(item.isFirst){
                        viewLine.visibility = View.VISIBLE
                   }else{
                        viewLine.visibility = View.GONE
                   }
                   tvLeft.text = item.key
                   // A null value leaves the text null through the safe call, which a TextView
                   // shows as empty.
                   tvSelect.text = item.value?.toGang()
              }
         }



}
