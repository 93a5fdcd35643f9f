/*
 * Binds the knowledge-base files already picked for a mail: name, operate time, formatted size and
 * a type icon chosen from the suffix. The remove icon is registered for child clicks so the host
 * can drop the file from the selection.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailDatabaseFileItem
import com.teltavia.common_core.common.utils.FileUtils
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.module_me.R

/**
 * 功能描述: 选择文件 选中的知识库文件列表
 */
class HasSelectDatabaseFileAdapter : BaseQuickAdapter<EmailDatabaseFileItem, BaseViewHolder>(R.layout.item_has_select_database_file_view) {

    init {
        addChildClickViewIds(R.id.iv_remove)
    }

    override fun convert(holder: BaseViewHolder, item: EmailDatabaseFileItem) {
        val iv_file = holder.getView<ImageView>(R.id.iv_file)
        val iv_remove = holder.getView<ImageView>(R.id.iv_remove)
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_date = holder.getView<TextView>(R.id.tv_desc)
        val tv_size = holder.getView<TextView>(R.id.tv_size)
        tv_name.text = item.getFilename()
        tv_date.text = item.getOperateTime()
        // Only a positive size is formatted with FileUtils.formatSize. A size of zero or less
        // shows an empty text.
        if (item.getSize() > 0)
            tv_size.text =  FileUtils.formatSize(item.getSize())
        else
            tv_size.text = ""

        // Every path resolves the icon with getFileResImage on the suffix, and a null suffix is
        // passed as an empty string. Image suffixes are matched with contains, so any suffix
        // holding png, jpeg, jpg, webp or gif takes the inner branch.
        if (TextUtils.isEmpty(item.getSuffix())){
            iv_file.setImageResource(getFileResImage(item.getSuffix() ?: ""))
        } else {
            if (item.getSuffix()?.contains("png") == true || item.getSuffix()?.contains("jpeg") == true
                || item.getSuffix()?.contains("jpg") == true || item.getSuffix()?.contains("webp") == true
                || item.getSuffix()?.contains("gif") == true) {
                iv_file.setImageResource(getFileResImage(item.getSuffix() ?: ""))
            } else {
                iv_file.setImageResource(getFileResImage(item.getSuffix() ?: ""))
            }
        }
    }

}
