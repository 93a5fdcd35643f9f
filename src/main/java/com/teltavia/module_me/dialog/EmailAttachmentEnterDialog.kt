/*
 * Bottom-sheet dialog that lists entries from LocalData.getNewAddCustomerAndClueData in a
 * RecyclerView with 24dp inset dividers. initView builds the adapter and fills it. Row taps go to
 * the listener given through setOnClickSelectListener.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.adapter.DialogEmailAttachmentEnterAdapter

class EmailAttachmentEnterDialog(context: Context) : BaseDialog(
    context,
    R.style.bottom_input_dialog,
    com.teltavia.module_me.R.style.TranslateBottom
) {
    private var mAdapter: DialogEmailAttachmentEnterAdapter? = null
    private var recyclerView: RecyclerView? = null

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_email_is_read_view
    }

    override fun initView(view: View?) {
        mAdapter = DialogEmailAttachmentEnterAdapter()
        recyclerView = view?.findViewById(com.teltavia.module_me.R.id.recyclerView)

        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context,
                DensityUtil.dp2px(24F),
                DensityUtil.dp2px(24F)
            )
        )
        // The list is read again each time initView runs, and nothing is cached in the dialog.
        mAdapter?.setNewInstance(LocalData.getNewAddCustomerAndClueData())
    }

    /**
     * mAdapter is only assigned in initView. A listener set before then is dropped by the safe
     * call, so this has to be called after the view has been set up.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }
}
