/*
 * Shows a bottom-sheet list of contacts taken from the bundle's "contacts" list and hands the
 * tapped one back through ResultOnItemClick. initView finds the views and wires up cancel only
 * when a view is supplied. It then fills the adapter and installs the item-click handler, which
 * reports the item and closes the dialog.
 */
package com.teltavia.module_customer.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teltavia.module_customer.R
import com.teltavia.common_core.bean.ContactsInfoItem
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.module_customer.adapter.ShowWhatsAppAdapter

class ShowWhatsAppDialog(var activity: Activity,var bundle: Bundle,var listener: ResultOnItemClick):BaseDialog(activity,com.teltavia.common_core.R.style.bottom_input_dialog,R.style.TranslateBottom) {
    private var recycler_view: RecyclerView? = null
    private var tv_cancel: TextView? = null
    private var mAdapter:ShowWhatsAppAdapter?=null
    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_whatsapp_view
    }

    override fun initView(view: View?) {
        view?.run {
            recycler_view=this.findViewById(R.id.recycler_view)
            tv_cancel=this.findViewById(R.id.tv_cancel)
            // Runs inside view?.run, so with a null view the cancel button never gets a listener.
            initListeners()
        }
        initAdapter()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initAdapter() {
        // The cast is unchecked and throws if "contacts" is missing. Elements of another type fail
        // only when they are read.
        val list:ArrayList<ContactsInfoItem> = bundle.getSerializable("contacts") as ArrayList<ContactsInfoItem>
        mAdapter = ShowWhatsAppAdapter().also {
            recycler_view?.adapter=it
        }
        initObserver()
        mAdapter?.setNewInstance(list)
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter?.run {
                // data falls back to null only when the adapter's data list is null.
                if (null != data) {
                    mAdapter?.data?.get(position)
                } else {
                    null
                }
            }
            // The listener is called even when the item is null, which is why the interface takes
            // a nullable parameter.
            listener.resultSelectWhatsApp(data)
            dismiss()
        }
    }

    private fun initListeners(){
        tv_cancel?.setOnClickListener {
            dismiss()
        }
    }

    private fun initObserver() {

    }

    /**
     * Called once per tap, just before the dialog dismisses itself.
     */
    interface ResultOnItemClick{
        fun resultSelectWhatsApp(item:ContactsInfoItem?)
    }

}
