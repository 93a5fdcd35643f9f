/*
 * Shows a drop-down popup under an anchor view that lists HomeFilterDialogItem rows with one
 * marked as selected, sized to fill the space between the anchor's bottom edge and the bottom of
 * the screen. The show function works out that height, builds the popup, attaches the adapter to
 * its list, loads the items and marks the starting selection, then shows it. Selection lives in
 * each item's isSelect flag, which the adapter's convert reads to style the row. Tapping a row's
 * parent view sends that item to the SelectCallBack, moves the mark to that row and closes the
 * popup.
 */
package com.teltavia.module_dashboard.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.HomeFilterDialogItem
import com.teltavia.common_core.dialog.CustomPopupWindow
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.utils.StatusBarUtil
import com.teltavia.module_dashboard.R

object PopuWindowUtil {


    /**
     * 计算弹窗高度：锚点View底部到屏幕底部的距离，显示虚拟导航栏时再减去导航栏高度
     */
    private fun getPopuWindowHeight(view: View, context: Context): Int {
        // location[1] is the anchor's top edge in screen coordinates.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val locationY = location[1]
        val measuredHeight = view.measuredHeight
        // Casts the context to Activity, so a non-Activity context throws ClassCastException here.
        var isHaveNavigationBar = StatusBarUtil.checkNavigationBarShow(context, (context as Activity).window) // 是否显示虚拟 底部虚拟按键
        return if (isHaveNavigationBar) {
            val navigationBarHeight = StatusBarUtil.getNavigationBarHeight(context)
            // Example: real screen height 2400, anchor top 200, anchor height 120 and navigation
            // bar 130 give a popup height of 1950.
            ArmsUtil.getRealScreenHeight(context) - locationY - measuredHeight - navigationBarHeight
        } else {
            ArmsUtil.getRealScreenHeight(context) - locationY - measuredHeight
        }
    }



    /**
     * When item is null, the entry at index position (3 by default) of list becomes the starting
     * selection, so list then needs more than position entries or get throws.
     */
    fun initCustomerUpdateTimePopuWindow(
        context: Context,
        showView: View,
        item: HomeFilterDialogItem? = null,
        list: MutableList<HomeFilterDialogItem>? = null,
        position:Int = 3,
        back: SelectCallBack? = null
    ) {
        val popuWindowHeight = getPopuWindowHeight(showView, context)
        val builder = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.popuwindow_dashboard_updata_time_layout)
            .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setheight(popuWindowHeight)
            .build()
        // The list view is looked up in the popup's own content layout.
        val recyclerView = builder.getItemView(R.id.recycler_view) as RecyclerView
        val mAdapter = CustomerUpDataTimeAdapter()
        // 构造分割线
        recyclerView.addItemDecoration(LineItemDecoration(context, 0))
        recyclerView.adapter = mAdapter
        // This position is the tapped row's index and shadows the function parameter of the same
        // name.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(view.id == R.id.ll_item_parent){
                val data = adapter.data[position]
                data?.let { back?.selectPosition(it) }
                // The Int overload clears every other flag first, so only the tapped row stays
                // marked.
                mAdapter.setSelectPosition(position)
            }
            // Runs after the callback for each child click, closing the popup.
            builder.dismiss()
        }
        // The selection flags set below are written onto these item objects.
        mAdapter.setNewInstance(list)
        if (item != null) {
            // This overload marks items whose id matches but clears no flags, so any flag already
            // true in list stays set.
            mAdapter.setSelectPosition(item)
        } else {
            val defaultPosition = list?.get(position)
            mAdapter.setSelectPosition(defaultPosition)
        }
        builder.showAsDropDown(showView, 0, 0, 0)
    }

    class CustomerUpDataTimeAdapter :
        BaseQuickAdapter<HomeFilterDialogItem, BaseViewHolder>(R.layout.item_popu_window_dashboard_updata_time_view) {

        /**
         * Every row with a matching id is marked; a null item only refreshes the list.
         */
        fun setSelectPosition(item: HomeFilterDialogItem?) {
            item?.let {
                for ((index,data) in this.data.withIndex()) {
                    if (data.id == item.id){
                        this.data[index].isSelect = true
                    }
                }
            }
            notifyDataSetChanged()
        }

        /**
         * A negative position clears all flags; a position at or past the item count throws.
         */
        fun setSelectPosition(position: Int) {
            if (position >= 0) {
                for (i in 0 until data.size) {
                    data[i].isSelect = false
                }
                data[position].isSelect = true
            } else {
                for (i in 0 until data.size) {
                    data[i].isSelect = false
                }
            }
            notifyDataSetChanged()
        }

        init {
            // Registering this id is what makes the child-click listener fire for row taps.
            addChildClickViewIds(R.id.ll_item_parent)
        }

        override fun convert(holder: BaseViewHolder, item: HomeFilterDialogItem) {
            val tv_name = holder.getView<TextView>(R.id.tv_name)
            val iv_select = holder.getView<ImageView>(R.id.iv_select)
            val iv_right_select = holder.getView<ImageView>(R.id.iv_right_select)

            // The arrow direction depends only on isAsc, not on whether the row is selected.
            if(item.isAsc){
                iv_select.setImageResource(R.drawable.updata_time_up_select)
            }else{
                iv_select.setImageResource(R.drawable.updata_time_down_select)
            }

            tv_name.text = item.value
            // The check icon on the right shows only for the selected row.
            if (item.isSelect) {
                iv_select.isSelected = true
                tv_name.isSelected = true
                iv_right_select.visibility = View.VISIBLE
            } else {
                iv_select.isSelected = false
                tv_name.isSelected = false
                iv_right_select.visibility = View.GONE
            }

        }

    }

    /**
     * The callback receives the tapped HomeFilterDialogItem, typed as Any.
     */
    interface SelectCallBack {
        fun selectPosition(item: Any)
    }

}
