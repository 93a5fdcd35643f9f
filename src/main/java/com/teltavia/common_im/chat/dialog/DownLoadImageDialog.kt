/*
 * A bottom sheet that lists a "save to album" entry (code "0") and a "cancel" entry (code "-1").
 * initChildView creates the adapter, fills mlist through initData and hands that list to the
 * adapter. A tap passes the tapped bean to the listener set with setOnSelectListener, then closes
 * the sheet. The listener must be registered before the user taps, or the tap only dismisses.
 */
package com.teltavia.common_im.chat.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.ChatInfoMoreBean
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BottomBaseSheetDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_im.R

class DownLoadImageDialog(
    var bundle: Bundle
) : BottomBaseSheetDialog() {
    private var mlist: MutableList<ChatInfoMoreBean>? = arrayListOf()
    private var mAdapter: ChatInfoMoreAdapter? = null
    private var resultListener: SelectCurrentPosition? = null
    /**
     * The bundle is not read, so the result is always the same two entries in this order. The
     * second constructor value is the code a listener can tell the choices apart by.
     */
    private fun filterList(bundle: Bundle): MutableList<ChatInfoMoreBean> {
        val data = mutableListOf<ChatInfoMoreBean>()
        data.add(ChatInfoMoreBean(resStr(R.string.save_to_album), "0"))
        data.add(ChatInfoMoreBean(resStr(R.string.cancel), "-1"))
        return data
    }

    override fun initChildView(view: View?) {
        view?.run {
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
            val bothLeftArgin = DensityUtil.dp2px(24f)
            val space = bothLeftArgin
            mAdapter = ChatInfoMoreAdapter()
            recyclerView.addItemDecoration(
                LineItemDecorationLeftRight(
                    requireContext(),
                    bothLeftArgin,
                    space,
                    R.color.clo_f0f0f0
                )
            )
            // mlist is filled here, before setNewInstance below gives it to the adapter.
            initData(bundle)
            recyclerView.adapter = mAdapter
            mAdapter?.run {
                setNewInstance(mlist)
                // position indexes the adapter's own data, so it matches the order built in
                // filterList; with no listener set, the tap just closes the sheet.
                setOnItemClickListener { adapter, _, position ->
                    val item = adapter.data[position] as ChatInfoMoreBean
                    resultListener?.resultCurrentPosition(item)
                    dismiss()
                }
            }
        }
    }

    fun initData(bundle: Bundle) {
        // Clearing first keeps repeated calls from stacking duplicate entries.
        mlist?.clear()
        val data = filterList(bundle)
        mlist?.addAll(data)
    }

    fun setOnSelectListener(listener: SelectCurrentPosition) {
        resultListener = listener
    }

    override fun initBottomSheetBehavior() {
    }

    override fun getChildInflater(): Int {
        return R.layout.dialog_chat_more_layout
    }

    override fun getClosedImageResource(): Int {
        return 0
    }

    interface SelectCurrentPosition {
        fun resultCurrentPosition(bean: ChatInfoMoreBean)
    }

    class ChatInfoMoreAdapter : BaseQuickAdapter<ChatInfoMoreBean, BaseViewHolder>(
        R.layout.item_dialog_chat_more_view
    ) {
        override fun convert(holder: BaseViewHolder, item: ChatInfoMoreBean) {
            holder.getView<TextView>(R.id.tv_).text = item.name
        }
    }

}
