/*
 * Shows a bottom dialog that lists the contacts passed in the bundle under "contacts". The user
 * can tick any number of them, and confirming hands the ticked entries' emails to the create-email
 * screen. initView binds the views and attaches the close and confirm listeners, then builds the
 * adapter. The confirm listener reads mAdapter only when tapped, so attaching it before the
 * adapter exists works. Selection lives in each item's isCustomSelect flag, and isTvEnabled keeps
 * the confirm button's enabled state in step with it.
 */
package com.teltavia.module_customer.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.ContactsInfoItem
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.module_customer.adapter.ShowContactAdapter

/**
 * 根据邮箱邀约客户，展示联系人弹框
 */
class ShowContactDialog(var activity: Activity, var bundle: Bundle) : BaseDialog(
    activity, R.style.bottom_input_dialog, com.teltavia.module_customer.R.style.TranslateBottom
) {

    private var recycler_view: RecyclerView? = null
    private var iv_close: AppCompatImageView? = null
    private var tv_ok: TextView? = null

    // 列表适配器
    private var mAdapter: ShowContactAdapter? = null

    /**
     * Layout that BaseDialog inflates; its root view is what initView receives.
     */
    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_customer.R.layout.dialog_show_contact_view
    }

    override fun initView(view: View?) {
        if (null != view) {
            recycler_view = view.findViewById(com.teltavia.module_customer.R.id.recycler_view);
            iv_close = view.findViewById(com.teltavia.module_customer.R.id.iv_close)
            tv_ok = view.findViewById(com.teltavia.module_customer.R.id.tv_ok)
            initListeners()
        }

        // Runs even when view is null; the views then stay null, the safe calls below do nothing,
        // and only the adapter is built.
        initAdapter()
    }

    /**
     * 初始化列表
     */
    private fun initAdapter() {
        val contacts = bundle.getSerializable("contacts") as ArrayList<ContactsInfoItem>
        mAdapter = ShowContactAdapter()
        recycler_view?.adapter = mAdapter

        mAdapter!!.setNewInstance(contacts)
        // A tap flips that row's flag, redraws the list and re-checks the confirm button. Ticking
        // one of three unticked rows makes isTvEnabled() find it and enable the button, and
        // unticking it disables the button again.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val info: ContactsInfoItem = mAdapter!!.data[position]
            info.isCustomSelect = !info.isCustomSelect
            adapter.notifyDataSetChanged()
            val viewEnabled = isTvEnabled()
            tv_ok?.isEnabled = viewEnabled
            tv_ok?.isSelected = viewEnabled
        }

        // Passing true clears every item's flag and returns false, so the dialog opens with
        // nothing ticked and confirm disabled, whatever flags the items arrived with.
        val viewEnabled = isTvEnabled(true)
        tv_ok?.isEnabled = viewEnabled
        tv_ok?.isSelected = viewEnabled
    }

    /**
     * 初始化点击事件
     */
    private fun initListeners() {
        iv_close?.setOnClickListener {
            this@ShowContactDialog.dismiss()
        }

        // Collects the emails of ticked items in list order and routes them to the create-email
        // screen with request code 100; mContext must be a BaseParentActivity for the cast to
        // succeed.
        tv_ok?.setOnClickListener {
            if (null != mAdapter && null != mAdapter!!.data) {
                val emailList = ArrayList<String>()
                for (contactsInfoItem in mAdapter!!.data) {
                    if (contactsInfoItem.isCustomSelect) {
                        emailList.add(contactsInfoItem.email)
                    }
                }
                //添加邮箱和发送邮件选择器
                val bundleEmail = Bundle()
                bundleEmail.putSerializable("emailList", emailList)
                bundleEmail.putInt("emailType", 3)
                RouterUtil.launchCreateEmail(mContext as BaseParentActivity, bundleEmail, 100)
            }
            // Dismisses after launching, and also when the adapter is null, in which case nothing
            // is launched.
            this@ShowContactDialog.dismiss()
        }
    }

    /**
     * isEnabled 为 true 时清除全部选中并返回 false，否则返回是否存在选中项
     */
    private fun isTvEnabled(isEnabled: Boolean = false): Boolean {
        var isFound = false
        if (null != mAdapter && null != mAdapter!!.data) {
            for (contactsInfoItem in mAdapter!!.data) {
                if (isEnabled) {
                    contactsInfoItem.isCustomSelect = false
                } else {
                    if (contactsInfoItem.isCustomSelect) {
                        isFound = true
                        break
                    }
                }
            }
        }
        return isFound
    }
}
