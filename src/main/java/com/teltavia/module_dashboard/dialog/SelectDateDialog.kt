/*
 * Shows a bottom dialog that lists dashboard date options taken from
 * LocalData.getDashBoardDateData, with isYearMonth choosing which set is loaded. initView creates
 * the adapter, attaches it to the list with inset dividers and fills it. setOnClickSelectListener
 * passes a click listener on to that adapter and does nothing while mAdapter is still null, so
 * call it after initView has run.
 */
package com.teltavia.module_dashboard.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.DialogSelectDateAdapter

class SelectDateDialog(mContext: Context, isYearMonth: Boolean = false) : BaseDialog(mContext, com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var mAdapter: DialogSelectDateAdapter? = null
    private var recycler_view: RecyclerView? = null //数据列表
    /**
     * Read only in initView, so changing it afterwards does not reload the list.
     */
    var isYearMonth: Boolean = isYearMonth


    override fun getMlayoutInflater() = R.layout.dialog_select_date_view

    override fun initView(view: View?) {
        mAdapter = DialogSelectDateAdapter()
        recycler_view = view?.findViewById(R.id.recycler_view)
        recycler_view?.adapter = mAdapter
        // Dividers are inset 24dp from both the left and right edges.
        recycler_view?.addItemDecoration(LineItemDecorationLeftRight(context, DensityUtil.dp2px( 24f), DensityUtil.dp2px(24f)))
        mAdapter?.setNewInstance(LocalData.getDashBoardDateData(isYearMonth))
    }

    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

}
