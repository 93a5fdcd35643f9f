/*
 * Bottom-sheet dialog that lists the sender addresses it is given and marks the one matching
 * selectEmailAddress as selected. When the view is set up, initView first sets each entry's
 * isSelect flag, then builds the adapter, hands it the same senderList, and wires the cancel
 * button to dismiss. Taps on rows go to whatever listener is passed through
 * setOnClickSelectListener.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.bean.SendEmailAddressData
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.adapter.DialogCreateEmailSenderAdapter

class CreateEmailSenderPeopleDialog(
    context: Context,
    var senderList: MutableList<SendEmailAddressData>,
    var selectEmailAddress: String? = ""
) : BaseDialog(
    context,
    com.teltavia.common_core.R.style.bottom_input_dialog,
    com.teltavia.module_me.R.style.TranslateBottom
) {
    private var mAdapter: DialogCreateEmailSenderAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var tv_cancel: TextView? = null

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_create_email_sender_view
    }

    override fun initView(view: View?) {
        // The flags have to be set before setNewInstance, so the first bind already shows the
        // right row as selected.
        filterData()

        mAdapter = DialogCreateEmailSenderAdapter()
        recyclerView = view?.findViewById(com.teltavia.module_me.R.id.recyclerView)
        tv_cancel = view?.findViewById(com.teltavia.module_me.R.id.tv_cancel)

        recyclerView?.adapter = mAdapter
        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context,
                DensityUtil.dp2px(24F),
                DensityUtil.dp2px(24F)
            )
        )

        mAdapter?.setNewInstance(senderList)

        tv_cancel?.setOnClickListener {
            dismiss()
        }
    }

    private fun filterData() {
        senderList.forEach {
            // Every entry is overwritten, so old selections are cleared. TextUtils.equals treats
            // two nulls as equal. With selectEmailAddress "a@x", only entries whose address is
            // "a@x" end up true.
            it.isSelect = TextUtils.equals(it.emailAddress, selectEmailAddress)
        }
    }

    /**
     * mAdapter exists only after initView has run. If this is called earlier, the safe call does
     * nothing and the listener is never attached.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

}
