package com.teltavia.module_dashboard.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.DashBoardDate
import com.teltavia.module_dashboard.R

/**
 * One row per date option of SelectDateDialog, showing only its name. The custom ("-1") and
 * cancel rows are plain rows too; the click listener tells them apart.
 */
class DialogSelectDateAdapter :
    BaseQuickAdapter<DashBoardDate, BaseViewHolder>(R.layout.item_dialog_base_bottom_select_view) {
    override fun convert(holder: BaseViewHolder, item: DashBoardDate) {
        holder.setText(R.id.tv_title, item.name)
    }
}
