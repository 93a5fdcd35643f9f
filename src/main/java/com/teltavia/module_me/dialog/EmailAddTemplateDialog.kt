/*
 * Bottom menu with append-insert, overlay-insert and cancel rows. A tap on a row with an id hands
 * that item to block, and every tap dismisses the dialog.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_me.R

class EmailAddTemplateDialog(context: Context,var block:(PublishBottomItem) -> Unit) : PublishBottomDialog(context) {

    override fun getData(): MutableList<PublishBottomItem> {
        val list = mutableListOf<PublishBottomItem>()
        list.add(PublishBottomItem(resStr(R.string.append_insert),"1"))
        list.add(PublishBottomItem(resStr(R.string.overlay_insertion),"2"))
        // The empty id marks the cancel row, so onItemClick skips block for it.
        list.add(PublishBottomItem(resStr(R.string.cancel),""))
        return list
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemClick(adapter, view, position)
        val item = adapter.data[position] as PublishBottomItem
        // Only rows "1" and "2" reach block. Cancel just dismisses.
        if (!TextUtils.isEmpty(item.id)) {
            block.invoke(item)
        }
        dismiss()
    }

}
