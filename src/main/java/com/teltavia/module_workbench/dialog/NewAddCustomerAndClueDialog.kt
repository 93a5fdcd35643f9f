/*
 * A bottom-sliding dialog that lists add-customer and add-clue options in a RecyclerView. initView
 * creates the adapter and attaches it with a 24dp left and right divider. setOcrType or setType
 * then replaces the list with entries from LocalData, and setOnClickSelectListener wires item
 * taps. Because the adapter is null until initView runs, all three setters silently do nothing
 * before that.
 */
package com.teltavia.module_workbench.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_workbench.R
import com.teltavia.module_workbench.adapter.DialogCustomerAndClueAdapter

/**
 *des:新的crm添加dialog
 **/
class NewAddCustomerAndClueDialog(context: Context) :
    BaseDialog(context, com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom) {

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_new_add_customer_clue_view
    }

    /**
     * Stays null until initView, which is why every setter uses a safe call.
     */
    private var mAdapter: DialogCustomerAndClueAdapter? = null
    private var recyclerView: RecyclerView? = null
    override fun initView(view: View?) {
        mAdapter = DialogCustomerAndClueAdapter()
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context,
                DensityUtil.dp2px(24f),
                DensityUtil.dp2px(24f)
            )
        )
    }
    /**
     * 设置ocr OCR类型
     * */
     fun setOcrType(ocrType: Int) {
        // setNewInstance replaces the whole list. This variant passes the caller's ocrType with
        // the flag true.
        mAdapter?.setNewInstance(LocalData.getNewAddCustomerAndClueData(ocrType, true))
    }
     fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }
     fun  setType() {
        // Same source as setOcrType but with type 0 and the flag false.
        mAdapter?.setNewInstance(LocalData.getNewAddCustomerAndClueData(0, false))
    }
}
