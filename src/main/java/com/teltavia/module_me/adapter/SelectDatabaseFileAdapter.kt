/*
 * Binds the rows of a folder-and-file list for picking database files, using the multi-item
 * adapter to inflate one of three layouts by item type. Folder rows (type 1) and file rows (type
 * 0) share the same name, time and size binding and the same select icon logic, while type 2 rows
 * get a layout but no binding. The isFileLib string passed to the constructor is stored once and
 * read on every bind to decide whether the select icon is shown.
 */
package com.teltavia.module_me.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.CHOOSE_ALL
import com.teltavia.common_core.bean.CHOOSE_NONE
import com.teltavia.common_core.bean.CHOOSE_PART
import com.teltavia.common_core.bean.EmailDatabaseFileItem
import com.teltavia.common_core.common.utils.FileUtils
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.getFileResImage
import com.teltavia.module_me.R

class SelectDatabaseFileAdapter(isFileLib: String) :
    BaseMultiItemQuickAdapter<EmailDatabaseFileItem, BaseViewHolder>(null) {
    /**
     * Set from the constructor parameter of the same name in init, which is why init writes it
     * through this; convert only compares it with "10".
     */
    private var isFileLib = ""

    init {
        // Both the whole row and the select icon report child clicks, so the click listener has to
        // tell them apart by view id.
        addChildClickViewIds(R.id.cs_parent)
        addChildClickViewIds(R.id.iv_select)
        this.isFileLib = isFileLib
        // Type 1 takes the folder layout, type 0 the file layout and type 2 the recipient line
        // layout; convert has no branch for type 2, so those rows keep their layout as inflated.
        addItemType(1, R.layout.item_select_database_folder_view)
        addItemType(0, R.layout.item_select_database_file_view)
        addItemType(2, R.layout.item_email_recipient_line_view)
    }

    override fun convert(holder: BaseViewHolder, item: EmailDatabaseFileItem) {
        when (item.itemType) {
            1 -> {
                val cslRootView: ConstraintLayout = holder.getView(R.id.cs_parent)
                val ivSelect: ImageView = holder.getView(R.id.iv_select)
                val ivFileFlag: ImageView = holder.getView(R.id.iv_file)
                val tvName: TextView = holder.getView(R.id.tv_name)
                val tvDesc: TextView = holder.getView(R.id.tv_desc)
                val tvSize: TextView = holder.getView(R.id.tv_size)


                tvName.text = item.filename
                tvDesc.text = item.operateTime
                // Size text is written only for a positive size; a zero or negative size clears
                // it.
                if (item.size > 0) {
                    tvSize.text = FileUtils.formatSize(item.size)
                } else {
                    tvSize.text = ""
                }
                // A value of "10" hides the select icon and shifts the content right by 16dp
                // converted to pixels; any other value shows the icon with no padding. Both
                // branches set both properties, so a reused row does not keep the other branch's
                // state.
                if (isFileLib == "10") {
                    ivSelect.visibility = View.GONE
                    cslRootView.setPadding(DensityUtil.dp2px((16.0f)), 0, 0, 0)
                } else {
                    cslRootView.setPadding(0, 0, 0, 0)
                    ivSelect.visibility = View.VISIBLE
                }
                // The icon follows whichever CHOOSE_ constant isSelectStatus is by identity; a
                // status matching none of the three leaves whatever image the view already had.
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
                ivFileFlag.setImageResource(R.drawable.email_file_icon)
            }

            0 -> {
                val cslRootView: ConstraintLayout = holder.getView(R.id.cs_parent)
                val ivSelect: ImageView = holder.getView(R.id.iv_select)
                val ivFileFlag: ImageView = holder.getView(R.id.iv_file)
                val tvName: TextView = holder.getView(R.id.tv_name)
                val tvDesc: TextView = holder.getView(R.id.tv_desc)
                val tvSize: TextView = holder.getView(R.id.tv_size)

                tvName.text = item.filename
                tvDesc.text = item.operateTime
                if (item.size > 0) {
                    tvSize.text = FileUtils.formatSize(item.size)
                } else {
                    tvSize.text = ""
                }
                if (isFileLib == "10") {
                    ivSelect.visibility = View.GONE
                    cslRootView.setPadding(DensityUtil.dp2px((16.0f)), 0, 0, 0)
                } else {
                    cslRootView.setPadding(0, 0, 0, 0)
                    ivSelect.visibility = View.VISIBLE
                }
                // File rows have no partial state: only CHOOSE_NONE and CHOOSE_ALL change the icon
                // here.
                if (item.isSelectStatus === CHOOSE_NONE) {
                    //待选择
                    ivSelect.setImageResource(R.drawable.multi_unselect_icon)
                } else if (item.isSelectStatus === CHOOSE_ALL) {
                    //已选中
                    ivSelect.setImageResource(R.drawable.multi_select_icon)
                }

                // Every branch ends in getFileResImage with the suffix, or with an empty string
                // when it is null, so the icon depends only on what that function returns for the
                // suffix.
                if (!TextUtils.isEmpty(item.suffix)) {
                    if ((item.suffix?.contains("png") == true) || (item.suffix?.contains("jpeg") == true) || (item.suffix?.contains(
                            "jpg"
                        ) == true) || (item.suffix?.contains("webp") == true) || (item.suffix?.contains("gif") == true)
                    ) {
                        ivFileFlag.setImageResource(getFileResImage(item.suffix ?: ""))
                    } else {
                        ivFileFlag.setImageResource(getFileResImage(item.suffix ?: ""))
                    }
                } else {
                    ivFileFlag.setImageResource(getFileResImage(item.suffix ?: ""))
                }
            }
        }
    }

}
