/*
 * Shows a performance-completion card: a list adapter holding at most five rows, a money-type
 * dropdown and a date area whose clicks the host handles. Clicking the money row opens a ListPopup
 * built from getMoneyList, which marks the entry matching the current label as selected. Picking
 * an entry rewrites the label and passes the entry's id to the SelectCallBack stored by setData.
 * Until setData has run, that callback is null, so a pick only changes the label.
 */
package com.teltavia.module_dashboard.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.ClueAndInquiryItem
import com.teltavia.common_core.bean.PerformanceCompletionData
import com.teltavia.common_core.common.callback.MarketIngSmallEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.popu.BasePopupWindow
import com.teltavia.common_core.dialog.popu.ListPopup
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.PerformanceCompletionAdapter

/**
 * 业绩完成
 */
class DashBoardPerformanceCompletionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var recycler_view:RecyclerView? = null
    private var ll_more:LinearLayout? = null
    /**
     * Exposed so the host can attach its own click handling to the more row.
     */
    val lLMoreView get() = ll_more

    private var ll_money:LinearLayout? = null
    private var tv_money:TextView? = null
    private var iv_money_array:ImageView? = null
    private var ll_date:LinearLayout? = null
    /**
     * The date row and its label are exposed because this view attaches no listener to them; the
     * host handles date selection.
     */
    val lLDateView get() = ll_date
    private var tv_date:TextView? = null
    val tvDate get() = tv_date
    private var iv_date_array:ImageView? = null

    private var mAdapter:PerformanceCompletionAdapter? = null

    /**
     * Builds the two popup entries fresh on each open, with ids "1" and "2"; the first entry is
     * selected by default.
     */
    private fun getMoneyList():List<ClueAndInquiryItem> {
        val list = arrayListOf<ClueAndInquiryItem>()
        list.add(ClueAndInquiryItem(resStr(R.string.transaction_amount), "1", true))
        list.add(ClueAndInquiryItem(resStr(R.string.transaction_inquiry), "2", false))

        val trim = tv_money?.text.toString()
        // When the label already shows text, selection follows that text instead: if it shows the
        // second entry's name, the second becomes selected and the first is cleared. If no name
        // matches, nothing is selected.
        if (!TextUtils.isEmpty(trim)) {
           list.forEach {
               it.isSelect = TextUtils.equals(it.name, trim)
           }
        }
        return list;
    }

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dashboard_performance_completion_view, this)
        recycler_view = inflate.findViewById(R.id.recycler_view)
        ll_more = inflate.findViewById(R.id.ll_more)
        ll_money = inflate.findViewById(R.id.ll_money)
        tv_money = inflate.findViewById(R.id.tv_money)
        iv_money_array = inflate.findViewById(R.id.iv_money_array)
        ll_date = inflate.findViewById(R.id.ll_date)
        tv_date = inflate.findViewById(R.id.tv_date)
        iv_date_array = inflate.findViewById(R.id.iv_date_array)
        // The adapter is attached only after every child lookup above, because initListeners reads
        // those fields.
        initAdapter()
    }

    private fun initAdapter() {
        mAdapter = PerformanceCompletionAdapter()
        recycler_view?.adapter = mAdapter
        initListeners()
    }

    private fun initListeners() {

        ll_money?.setOnClickListener {

            ListPopup.Builder(context as Activity, object : ListPopup.OnListener<ClueAndInquiryItem> {
                override fun onSelected(
                    popupWindow: BasePopupWindow?,
                    position: Int,
                    data: ClueAndInquiryItem?
                ) {
                    // Passes an empty string as the id when the popup hands back null data.
                    tv_money?.text = data?.name ?: ""
                    listener?.selectPosition(data?.id ?: "")
                }

                override fun showView(textView: TextView?, linearLayout: LinearLayout?, data: ClueAndInquiryItem?) {
                    textView?.text = data?.name
                    // Highlights the row whose isSelect was set by getMoneyList.
                    linearLayout?.isSelected = data?.isSelect ?: false
                }
            }, android.view.Gravity.CENTER)
                .addOnShowListener(BasePopupWindow.OnShowListener {
                    // Turns the arrow upside down over 150 ms while the popup is open; the dismiss
                    // listener turns it back to 0.
                    iv_money_array?.animate()
                        ?.setDuration(150)
                        ?.rotation(180f)
                        ?.start()
                })
                .addOnDismissListener(BasePopupWindow.OnDismissListener {
                    iv_money_array?.animate()
                        ?.setDuration(150)
                        ?.rotation(0f)
                        ?.start()
                })
                .setList(getMoneyList())
                .setBackgroundDimAmount(0.45f)
                .setYOffset(-DensityUtil.dp2px(8F)) // 相对于施放对象的y轴偏移值
                .setGravity(android.view.Gravity.CENTER)
                .showAsDropDown(ll_money)
        }

    }

    /**
     * Stores the callback on every call, then fills the adapter; a null or empty list also
     * installs the small empty view.
     */
    fun setData(list:MutableList<PerformanceCompletionData>?,l:SelectCallBack) {

        listener = l

        if (list == null || list.isEmpty()) {
            mAdapter?.setEmptyView(MarketIngSmallEmptyView(context))
        }


        // Only the first five items are shown and tagged with fieldType 1; with 8 items, indices 0
        // to 4 are shown and the last three keep their fieldType.
        if ((list?.size ?: 0) > 5) {
           list?.subList(0,5)?.forEach { it.fieldType = 1 }
            // subList returns a view backed by the caller's list, so the adapter holds part of
            // that list rather than a separate copy.
            mAdapter?.setNewInstance(list?.subList(0,5))
        }else {
            list?.forEach { it.fieldType = 1 }
            mAdapter?.setNewInstance(list)
        }

    }

    interface SelectCallBack {
        fun selectPosition(position:String)
    }

    /**
     * Set only through setData.
     */
    private var listener:SelectCallBack? = null

}
