/*
 * Shows a list of BaseBottomData entries in a RecyclerView inside a dialog built with the
 * bottom_input_dialog and TranslateBottom styles. The adapter is only created in initView, so a
 * select listener must be attached after the view has been initialised.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.BaseBottomData
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight

class BaseBottomDialog(context: Context, var mList : MutableList<BaseBottomData>) : BaseDialog(
    context,
    R.style.bottom_input_dialog,
    R.style.TranslateBottom
) {
    private var mAdapter : BaseBottomSelectAdapter? = null
    private var recyclerView : RecyclerView? = null
    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_base_bottom_select_view
    }

    override fun initView(view: View?) {
        mAdapter = BaseBottomSelectAdapter()
        recyclerView = view?.findViewById(R.id.email_select_recycler_view)
        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(context,
                DensityUtil.dp2px(24f), DensityUtil.dp2px(24f))
        )

        // The caller's mList is handed to the adapter as its data.
        mAdapter?.setNewInstance(mList)
    }

    /**
     * Does nothing if called before initView, because mAdapter is still null then.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?){
        mAdapter?.setOnItemClickListener(listener)
    }
}
