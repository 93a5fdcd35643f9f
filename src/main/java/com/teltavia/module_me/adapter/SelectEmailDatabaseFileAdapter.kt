package com.teltavia.module_me.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailDatabaseFileButtonItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.module_me.R
import com.teltavia.module_me.email.databasefile.SelectEmailDatabaseFileActivityKt.getDataBaseFileMap

class SelectEmailDatabaseFileAdapter :
    BaseQuickAdapter<EmailDatabaseFileButtonItem, BaseViewHolder>(R.layout.item_select_email_database_file_view, null) {
    override fun convert(holder: BaseViewHolder, item: EmailDatabaseFileButtonItem) {
        val ivFile: ImageView = holder.getView(R.id.iv_file)
        val tvContent: TextView = holder.getView(R.id.tv_content)
        val ivEnter: ImageView = holder.getView(R.id.iv_enter)

        // An id found in dataBaseFileMap shows its string resource. A missing id falls back to -1,
        // so item.name is shown for it and when the map holds a negative
        // value.
        val res = getDataBaseFileMap()[item.id] ?: -1
        if (res >= 0) {
            tvContent.text = resStr(res)
        } else {
            tvContent.text = item.name
        }
    }

}
