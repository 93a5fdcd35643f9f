package com.teltavia.module_customer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.module_customer.R

/**
 * 共享设置 adapter. ShareSettingActivity only holds it; item_share_setting_view has no views to
 * fill, so a row shows the layout as it is.
 */
class ShareSettingAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_share_setting_view) {

    override fun convert(holder: BaseViewHolder, item: String) {
    }
}
