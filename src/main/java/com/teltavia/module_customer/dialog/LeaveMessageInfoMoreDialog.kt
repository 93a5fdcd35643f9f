/*
 * Builds the bottom sheet of extra actions for a leave-message detail screen and reports the
 * tapped action to a SelectCurrentPosition listener before closing. The action list is rebuilt
 * from the current user's permission lists each time initData runs, then handed to
 * ChatInfoMoreAdapter, which shows only each entry's name. Each ChatInfoMoreBean carries a string
 * code, "0", "9", "10" or "-1", alongside its label.
 */
package com.teltavia.module_customer.dialog

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ChatInfoMoreBean
import com.teltavia.common_core.bean.filterCustomerId
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BottomBaseSheetDialog
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.isMarketingStationVersion
import com.teltavia.common_im.R

/**
 * 留言详情，更多 dialog
 */
class LeaveMessageInfoMoreDialog : BottomBaseSheetDialog() {

    private var mlist: MutableList<ChatInfoMoreBean>? = mutableListOf()
    private var mAdapter: ChatInfoMoreAdapter? = null
    private var resultListener: SelectCurrentPosition? = null

    /**
     * Always yields remark ("0") first and cancel ("-1") last. "9" is added when the clue list
     * holds 10687 or 10702, and "10" when the company list holds 10741 and
     * isMarketingStationVersion() is false. With no permissionsAttribute only the two fixed
     * entries remain, and a missing sub-list counts as lacking those ids.
     */
    private fun filterList():List<ChatInfoMoreBean>{
        val list = ArrayList<ChatInfoMoreBean>()
        list.add(ChatInfoMoreBean(resStr(R.string.remark), "0"))
        MarketingUserManager.getInstance().permissionsAttribute?.let {
            val listCompanyForNewAndGH = it.listCompanyForNewAndGH
            val listClue = it.listClue
            val isHighSeasShow = listCompanyForNewAndGH?.filterCustomerId(10741) ?: false
            val isClueContentShow = listClue?.filterCustomerId(10687) ?: false
            val isClueAdd = listClue?.filterCustomerId(10702) ?: false
            if (isClueContentShow || isClueAdd){
                list.add(ChatInfoMoreBean(resStr(R.string.new_clue), "9"))
            }
            if (isHighSeasShow && !isMarketingStationVersion()){
                list.add(ChatInfoMoreBean(resStr(R.string.new_customer), "10"))
            }
        }
        list.add(ChatInfoMoreBean(resStr(R.string.cancel), "-1"))
        return list
    }

    override fun getClosedImageResource(): Int = 0

    override fun getChildInflater(): Int = R.layout.dialog_chat_more_layout

    override fun initBottomSheetBehavior() {
    }

    override fun initChildView(view: View?) {
        view?.let {
            val mRecyclerView = it.findViewById<RecyclerView>(R.id.recycler_view)

            // The same 24 dp inset is passed for both sides of each divider line.
            val itemSize = DensityUtil.dp2px(24f)

            mAdapter = ChatInfoMoreAdapter()
            mRecyclerView.addItemDecoration(
                LineItemDecorationLeftRight(
                    requireContext(), itemSize, itemSize, R.color.clo_f0f0f0
                )
            )
            // initData fills mlist before setNewInstance hands it to the adapter, so the rows
            // reflect the permissions held at the moment the view is created.
            initData()
            mRecyclerView.adapter = mAdapter
            mAdapter?.apply {
                setNewInstance(mlist)
            }?.setOnItemClickListener { adapter, _, position ->
                val bean = adapter.data[position] as ChatInfoMoreBean
                // The whole tapped bean goes to the listener, then the sheet closes whether or not
                // a listener is set.
                resultListener?.resultCurrentPosition(bean)
                dismiss()
            }
        }
    }

    class ChatInfoMoreAdapter : BaseQuickAdapter<ChatInfoMoreBean, BaseViewHolder>(R.layout.item_dialog_chat_more_view) {
        override fun convert(holder: BaseViewHolder, item: ChatInfoMoreBean) {
            holder.getView<TextView>(R.id.tv_).text = item.name
        }
    }

    /**
     * Clears and refills mlist from filterList; it changes mlist but makes no adapter notify call
     * of its own.
     */
    fun initData() {
        mlist?.clear()
        mlist?.addAll(filterList())
    }


    interface SelectCurrentPosition {
        fun resultCurrentPosition(bean: ChatInfoMoreBean)
    }

    fun setOnSelectListener(listener: SelectCurrentPosition) {
        this.resultListener = listener
    }
}
