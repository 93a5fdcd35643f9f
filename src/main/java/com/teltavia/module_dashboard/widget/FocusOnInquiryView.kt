/*
 * Inflates a layout holding a RecyclerView and attaches a FocusOnInquiryAdapter during
 * construction. It loads no data itself; the host reaches the list and adapter through the two
 * getters to fill and configure them.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.FocusOnInquiryAdapter

class FocusOnInquiryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var recycler_view: RecyclerView? = null
    fun getRecyclerView() = recycler_view

    private var mAdapter: FocusOnInquiryAdapter? = null
    /**
     * Returns null only if init has not finished; after construction the adapter is always set.
     */
    fun getAdapter() = mAdapter

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.focus_on_inquiry_view, this)
        recycler_view = inflate.findViewById(R.id.recycler_view)
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = FocusOnInquiryAdapter()
        recycler_view?.adapter = mAdapter
    }
}
