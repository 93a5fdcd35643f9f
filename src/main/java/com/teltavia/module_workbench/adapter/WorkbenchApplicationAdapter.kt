/*
 * Binds each workbench application entry into a grid cell by setting its icon from the entry's
 * drawable resource id and its name as the label. It serves as the inner adapter that
 * WorkbenchMoreApplicationAdapter creates for each banner page.
 */
package com.teltavia.module_workbench.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WorkbenchApplicationEntity
import com.teltavia.module_workbench.R

class WorkbenchApplicationAdapter : BaseQuickAdapter<WorkbenchApplicationEntity, BaseViewHolder>(R.layout.item_workbench_application_view) {
    override fun convert(holder: BaseViewHolder, item: WorkbenchApplicationEntity) {
        val llParent = holder.getView<LinearLayout>(R.id.ll_parent)
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        // item.res is used as a drawable resource id, so it must be a valid resource or
        // setImageResource cannot load it.
        ivPic.setImageResource(item.res);
        tvName.text = item.name;
    }

}
