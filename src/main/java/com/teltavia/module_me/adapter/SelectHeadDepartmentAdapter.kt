/*
 * Binds the rows of a department and person picker for email recipients, choosing a layout per
 * EmailRecipientItemType. Department rows show a three-state select icon and, when they have
 * subdepartments, a count and a right arrow; person rows show a two-state icon and the full name.
 * Clicks on the row container and on the select icon are both reported as child clicks.
 */
package com.teltavia.module_me.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.CHOOSE_PART
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.bean.EmailRecipientData.EmailRecipientItemType
import com.teltavia.module_me.R

class SelectHeadDepartmentAdapter :
    BaseMultiItemQuickAdapter<EmailRecipientData, BaseViewHolder>(null) {

    init {
        addChildClickViewIds(R.id.ll_parent)
        addChildClickViewIds(R.id.iv_select)
        // SHOW_LINE has a layout but no convert branch, so its rows are inflated and never bound.
        addItemType(EmailRecipientItemType.SHOW_DEPARTMENT, R.layout.item_email_recipient_department_view)
        addItemType(EmailRecipientItemType.SHOW_PERSONAL, R.layout.item_email_recipient_personal_view)
        addItemType(EmailRecipientItemType.SHOW_LINE, R.layout.item_email_recipient_line_view)
    }

    override fun convert(holder: BaseViewHolder, item: EmailRecipientData) {
        when (item.itemType) {
            EmailRecipientItemType.SHOW_DEPARTMENT -> {
                val ivSelect: ImageView = holder.getView(R.id.iv_select)
                val tvName: TextView = holder.getView(R.id.tv_name)
                val ivRight: ImageView = holder.getView(R.id.iv_right)

                // A status matching none of the three constants by identity leaves the previous
                // image in place.
                if (item.isSelectStatus === CHOOSE_NONE) {
                    //待选择
                    ivSelect.setImageResource(R.drawable.multi_unselect_icon)
                } else if (item.isSelectStatus === CHOOSE_PART) {
                    //部分
                    ivSelect.setImageResource(R.drawable.multi_half_select_icon)
                } else if (item.isSelectStatus === CHOOSE_ALL) {
                    //已选中
                    ivSelect.setImageResource(R.drawable.multi_select_icon)
                }

                // The all item never shows a count or an arrow. Other rows show them only when
                // departmentCount is above zero: name "Sales" with count 3 gives "Sales(3)" and a
                // visible arrow, while count 0 gives "Sales" and no arrow.
                if (item.isAllItemFlag) {
                    tvName.text = item.name
                    ivRight.visibility = View.GONE
                } else {
                    if (item.departmentCount > 0) {
                        ivRight.visibility = View.VISIBLE
                        tvName.text = item.name + "(" + item.departmentCount + ")"
                    } else {
                        ivRight.visibility = View.GONE
                        tvName.text = item.name
                    }
                }
            }
            // Person rows have only unselected and selected icons, so CHOOSE_PART or any other
            // status leaves the icon as it was; the label comes from fullname rather than name.
            EmailRecipientItemType.SHOW_PERSONAL -> {
                val ivSelect: ImageView = holder.getView(R.id.iv_select)
                val tvName: TextView = holder.getView(R.id.tv_name)
                //没有选择和已选的
                if (item.isSelectStatus === CHOOSE_NONE) {
                    //待选择
                    ivSelect.setImageResource(R.drawable.multi_unselect_icon)
                } else if (item.isSelectStatus === CHOOSE_ALL) {
                    //已选中
                    ivSelect.setImageResource(R.drawable.multi_select_icon)
                }
                tvName.text = item.fullname
            }
        }
    }
}
