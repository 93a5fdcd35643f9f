/*
 * Offers the logout choices from LocalData.getLogOutData in a bottom dialog, with the list chosen
 * by the isOnLine flag given at construction. It reuses the reply-select layout and its recycler
 * id, with dividers inset 24dp on each side. setOnClickSelectListener goes straight to mAdapter,
 * so it only takes effect after initView has run.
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
import com.teltavia.module_me.adapter.DialogLogoutSelectAdapter

class LogOutDialog(mContext: Context, var isOnLine: Boolean) : BaseDialog(
    mContext,
    R.style.bottom_input_dialog,
    com.teltavia.module_me.R.style.TranslateBottom
) {

    private var email_select_recycler_view: RecyclerView? = null
    private var mAdapter: DialogLogoutSelectAdapter? = null


    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_email_reply_select_view

    }

    override fun initView(view: View?) {
        mAdapter = DialogLogoutSelectAdapter()
        email_select_recycler_view = view?.findViewById(com.teltavia.module_me.R.id.email_select_recycler_view)
        email_select_recycler_view?.adapter = mAdapter
        email_select_recycler_view?.apply {
            addItemDecoration(
                LineItemDecorationLeftRight(
                    this@LogOutDialog.context,
                    DensityUtil.dp2px(24F),
                    DensityUtil.dp2px(24F)
                )
            )
        }
        // isOnLine is read only here. Changing the var after initView does not rebuild the rows.
        mAdapter?.setNewInstance(LocalData.getLogOutData(isOnLine))
    }

    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }
}
