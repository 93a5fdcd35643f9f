/*
 * Adapter for a multi-select filter list: each row's label comes from the item's type code, and a
 * check icon shows the item's isCustomSelect flag. Select-all and cancel-all change the flag on
 * every item and then redraw the whole list, so the list data is the only selection state.
 */
package com.teltavia.module_customer.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.FilterDynamicItemBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_customer.R

class FilterMultiSelectAdapter : BaseQuickAdapter<FilterDynamicItemBean, BaseViewHolder>(R.layout.item_multi_select_view) {
    init {
        addChildClickViewIds(R.id.ll_select)
    }

    /**
     * Marks every item selected and then redraws all rows; does nothing when data is null.
     */
    fun selectAllItem(){
        if(data != null){
            for(i in 0 until (data.size)){
                data[i].isCustomSelect = true
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Clears every item's flag in the same way as selectAllItem.
     */
    fun selectCancelAllItem(){
        if(data != null){
            for(i in 0 until (data.size)){
                data[i].isCustomSelect = false
            }
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: FilterDynamicItemBean) {
        val iv_select = holder.getView<ImageView>(R.id.iv_select)
        val tv_select = holder.getView<TextView>(R.id.tv_select)
        // Codes "1" to "5" show fixed string resources, and an empty code shows the "all" label.
        // "6" and any unrecognised code fall back to the item's own typeName.
        when(item.type){
            "6" ->{
                tv_select.text = item.typeName
            }
            "5" ->{
                tv_select.text = resStr(R.string.source)
            }
            "4" ->{
                tv_select.text = resStr(R.string.facebook_jh)
            }
            "3" ->{
                tv_select.text = resStr(R.string.website_jh)
            }
            "2" ->{
                tv_select.text = resStr(R.string.youjian)
            }
            "1" -> {
                tv_select.text = resStr(R.string.follow_up_record)
            }
            "" -> {
              tv_select.text = resStr(R.string.all)
            }
            else -> {
                tv_select.text = item.typeName
            }

        }
        // Set on every bind so a recycled row never keeps the previous item's check state.
        iv_select.isSelected = item.isCustomSelect
    }

}
