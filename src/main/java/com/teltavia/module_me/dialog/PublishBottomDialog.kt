package com.teltavia.module_me.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltavia.common_core.R
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight

/**
 * Subclasses supply the rows through getData and handle taps through onItemClick; the base class
 * only wires the list.
 */
open class PublishBottomDialog(
    mContext: Context
) :
    BaseDialog(
        mContext,
        R.style.bottom_input_dialog,
        com.teltavia.module_me.R.style.TranslateBottom
    ) {

    private var recyclerView: RecyclerView? = null
    private var mAdapter: PublishBottomAdapter? = null

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_email_add_template_view
    }

    override fun initView(view: View?) {
        mAdapter = PublishBottomAdapter()
        recyclerView = view?.findViewById(com.teltavia.module_me.R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.apply {
            addItemDecoration(
                LineItemDecorationLeftRight(
                    this@PublishBottomDialog.context,
                    DensityUtil.dp2px(24F),
                    DensityUtil.dp2px(24F)
                )
            )
        }
        // Clicks are forwarded to the overridable onItemClick, so subclasses never need the
        // adapter itself.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        mAdapter?.setNewInstance(getData())
    }

    /**
     * Called once from initView; the default returns an empty list, so the sheet shows no rows
     * unless this is overridden.
     */
    open fun getData(): MutableList<PublishBottomItem> {
        val list = arrayListOf<PublishBottomItem>()
        return list
    }

    /**
     * Does nothing by default.
     */
    open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}
