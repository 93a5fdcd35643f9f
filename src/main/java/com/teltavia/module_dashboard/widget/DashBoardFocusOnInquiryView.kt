/*
 * Wraps a FocusOnInquiryView together with a more link. Construction inflates the layout and looks
 * up both children, and setData pushes a list into the inner view's adapter. mAdapter fetches that
 * adapter again on each access instead of caching it.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.teltavia.common_core.bean.FocusOnInquiryData
import com.teltavia.common_core.common.callback.MarketIngSmallEmptyView
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.FocusOnInquiryAdapter

/**
 *@use: 仪表盘关注询盘
 */
class DashBoardFocusOnInquiryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    private var inquiry_view: FocusOnInquiryView?=null
    private var ll_more:LinearLayout?=null

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_focus_on_inquiry_view, this)
        inquiry_view = inflate.findViewById(R.id.inquiry_view)
        ll_more = inflate.findViewById(R.id.ll_more)

    }

    val lLMoreView:LinearLayout? get() {
        return ll_more
    }

    val mAdapter: FocusOnInquiryAdapter? get() {
        return inquiry_view?.getAdapter()
    }

    fun setData(list: MutableList<FocusOnInquiryData>?) {
        // A null or empty list installs the small empty view first, and the list is still handed
        // to the adapter afterwards.
        if(list==null||list.size==0){
            inquiry_view?.getAdapter()?.setEmptyView(MarketIngSmallEmptyView(context))
        }
        inquiry_view?.getAdapter()?.setNewInstance(list)
    }
}
