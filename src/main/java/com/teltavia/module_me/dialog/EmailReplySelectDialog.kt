/*
 * Shows the reply-type options from LocalData.getEmailSelectReplyTypeData in a bottom dialog and
 * passes row taps to a listener supplied by the caller. initView creates the adapter, attaches it
 * with a divider inset 24dp on each side, and then loads the rows. setOnClickSelectListener hands
 * the listener to mAdapter, so it must be called after initView has run; before that, mAdapter is
 * null and the call does nothing.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.adapter.DialogEmailReplySelectAdapter

class EmailReplySelectDialog(mContext: Context) :
    BaseDialog(
        mContext,
        R.style.bottom_input_dialog,
        com.teltavia.module_me.R.style.TranslateBottom
    ) {

    private var email_select_recycler_view: RecyclerView? = null
    private var mAdapter: DialogEmailReplySelectAdapter? = null


    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_email_reply_select_view

    }

    /**
     * If view is null, the recycler stays null and the safe calls below skip the adapter and the
     * divider. The adapter still receives its data.
     */
    override fun initView(view: View?) {
        mAdapter = DialogEmailReplySelectAdapter()
        email_select_recycler_view = view?.findViewById<RecyclerView>(com.teltavia.module_me.R.id.email_select_recycler_view)
        email_select_recycler_view?.adapter = mAdapter
        email_select_recycler_view?.apply {
            addItemDecoration(
                LineItemDecorationLeftRight(
                    this@EmailReplySelectDialog.context,
                    DensityUtil.dp2px(24F),
                    DensityUtil.dp2px(24F)
                )
            )
        }
        // Data is set last, after the RecyclerView and its divider are in place. setNewInstance
        // replaces whatever list the adapter held.
        mAdapter?.setNewInstance(LocalData.getEmailSelectReplyTypeData())
    }

    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }
}
