/*
 * Lists web chat form fields as name and value rows. For fields stored under a10010, a10012 or
 * a10052, it marks the value view selected according to flags in a Bundle given through setBundle.
 */
package com.teltavia.common_im.chat.adapter

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.WebChatForm
import com.teltavia.common_im.R

class LeaveMessageAdapter : BaseQuickAdapter<WebChatForm, BaseViewHolder>(R.layout.item_leave_a_message_view){

    /**
     * Read on every bind, so setBundle has to come before the rows are bound.
     */
    private var mBundle :Bundle? =null

    fun setBundle(bundle: Bundle?){
        mBundle = bundle
    }

    override fun convert(holder: BaseViewHolder, item: WebChatForm) {
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_value = holder.getView<TextView>(R.id.tv_value)
        when (item.storageName){
            "a10010","a10012","a10052"->{
                val highSeas = mBundle?.getString("highSeas")
                val boolean = mBundle?.getString("isLeaveMessage")
                // isLeaveMessage decides when present, otherwise highSeas does. The value is
                // selected unless that flag equals "1", so with no bundle these rows are selected.
                if (boolean==null){
                    tv_value?.isSelected= !TextUtils.equals(highSeas,"1")
                }else{
                    tv_value?.isSelected= !TextUtils.equals(boolean,"1")
                }
            }
            else -> {
                tv_value?.isSelected = false
            }
        }
        tv_name?.text = item.cname
        tv_value?.text = item.values
    }
}
