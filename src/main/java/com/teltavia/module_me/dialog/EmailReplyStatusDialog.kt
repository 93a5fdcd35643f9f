/*
 * Shows the caller's list of EmailIsReadStatusItem entries by name in a bottom dialog, and reports
 * the tapped item and its position through the nested OnClickSelectListener. initView finds the
 * RecyclerView, attaches EmailReplyAdapter with 24dp side-inset dividers, wires the tap handler
 * and then hands over list. The tap handler reads onClickSelectListener only when a row is tapped,
 * so setOnClickSelectListener works whether it is called before or after initView.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.EmailIsReadStatusItem
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight

class EmailReplyStatusDialog(
    context: Context,
    var list: MutableList<EmailIsReadStatusItem>
) :
    BaseDialog(context, R.style.bottom_input_dialog, com.teltavia.module_me.R.style.TranslateBottom) {

    private lateinit var recyclerView: RecyclerView
    private var emailReplyAdapter: EmailReplyAdapter? = null
    private var onClickSelectListener: OnClickSelectListener? = null


    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_email_reply_status_view
    }

    override fun initView(view: View?) {
        // The !! throws a NullPointerException if view is null or lacks recycler_view. That keeps
        // the lateinit field from being left unset.
        recyclerView = view?.findViewById(com.teltavia.module_me.R.id.recycler_view)!!
        emailReplyAdapter = EmailReplyAdapter()
        recyclerView.adapter = emailReplyAdapter

        recyclerView.apply {
            addItemDecoration(
                LineItemDecorationLeftRight(
                    this@EmailReplyStatusDialog.context,
                    DensityUtil.dp2px(24F),
                    DensityUtil.dp2px(24F)
                )
            )
        }
        // The tapped row is looked up in the adapter's current data by position. The listener is
        // then read at tap time; if none is set, the tap is ignored.
        emailReplyAdapter?.setOnItemClickListener { adapter, view, position ->
            emailReplyAdapter?.data?.get(position)?.let { item ->
                onClickSelectListener?.onSelectListener(item, position)
            }
        }

        // Rows are loaded only after the tap handler is attached, so every displayed row is
        // clickable.
        emailReplyAdapter?.setNewInstance(list)


    }

    /**
     * Only stores the listener; the tap handler set up in initView looks it up on each click.
     */
    fun setOnClickSelectListener(onClickSelectListener: OnClickSelectListener?) {
        this.onClickSelectListener = onClickSelectListener

    }

    /**
     * Callback for a tapped row, giving the item and its index in the adapter's data.
     */
    interface OnClickSelectListener {
        fun onSelectListener(item: EmailIsReadStatusItem, position: Int)
    }

    /**
     * Binds only the item's name into tv_name. Every other field of EmailIsReadStatusItem is
     * ignored.
     */
    class EmailReplyAdapter :
        BaseQuickAdapter<EmailIsReadStatusItem, BaseViewHolder>(com.teltavia.module_me.R.layout.item_dialog_email_reply_view) {
        override fun convert(holder: BaseViewHolder, item: EmailIsReadStatusItem) {
            holder.getView<TextView>(com.teltavia.module_me.R.id.tv_name).text = item.name
        }

    }
}
