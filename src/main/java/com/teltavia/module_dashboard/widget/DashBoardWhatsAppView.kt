/*
 * Inflates a list with a see-all row and fills it through DashBoardWhatsAppAdapter. The see-all
 * row is exposed so the host can handle its click, and setData replaces the list contents.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.WhatsAppStatementsBean
import com.teltavia.common_core.common.callback.MarketIngSmallEmptyView
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.DashBoardWhatsAppAdapter

/**
 * whatsapp
 */
class DashBoardWhatsAppView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the root returned by inflate, which is this view because the layout is attached to it.
     */
    private var inflate:View? = null;

    private var recycler_view: RecyclerView? = null
    private var ll_see_all: LinearLayout? = null
    val llAll get() = ll_see_all

    private var mAdapter:DashBoardWhatsAppAdapter? = null

    init {
        // Both lookups depend on this inflate having run first.
        inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_whatsapp_view, this)
        recycler_view = inflate?.findViewById(R.id.follow_up_recycler_view)
        ll_see_all = inflate?.findViewById(R.id.ll_see_all)
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = DashBoardWhatsAppAdapter()
        recycler_view?.adapter = mAdapter
        mAdapter?.setOnItemClickListener { adapter, view, position ->

        }

    }

    /**
     * The empty view is set before the data, so a null or empty list shows the placeholder. A null
     * list is still passed to setNewInstance.
     */
    fun setData(list: MutableList<WhatsAppStatementsBean>?) {

        if (list == null || list.isEmpty()) {
            mAdapter?.setEmptyView(MarketIngSmallEmptyView(context))
        }
        mAdapter?.setNewInstance(list)
    }

}
