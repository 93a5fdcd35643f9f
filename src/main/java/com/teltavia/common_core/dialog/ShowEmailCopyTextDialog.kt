/*
 * A bottom-sheet dialog that copies an email address, a nickname, or both, taken from a
 * CustomerSendItem passed in the Bundle under "copyItem". initView binds the views from the
 * inflated layout and then calls initListeners. That order is needed because the listeners act on
 * the bound fields. Each copy action writes to the clipboard, dismisses the dialog and shows a
 * toast. Cancel only dismisses.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.CustomerSendItem
import com.teltavia.common_core.common.utils.ClipboardUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils

class ShowEmailCopyTextDialog(var mContext: Context, var bundle: Bundle):BaseDialog(mContext,R.style.bottom_input_dialog, R.style.TranslateBottom){

    private var tv_copy_email:TextView?=null
    private var tv_copy_nickName:TextView?=null
    private var tv_copy:TextView?=null
    private var tv_cancel:TextView?=null
    private var view_nickName: View? = null
    private var view_email: View? = null

    override fun getMlayoutInflater(): Int {
       return R.layout.dialog_show_copy_email_text_view
    }

    override fun initView(inflateView: View?) {
        inflateView?.run {
            tv_copy_email=findViewById(R.id.tv_copy_email)
            tv_copy_nickName=findViewById(R.id.tv_copy_nickName)
            tv_copy=findViewById(R.id.tv_copy)
            tv_cancel=findViewById(R.id.tv_cancel)
            view_nickName = findViewById(R.id.view_nickName)
            view_email = findViewById(R.id.view_email)
        }
        initListeners()
    }
    private fun copy(str:String){
        ClipboardUtils.copyText(str,mContext)
    }


    private fun initListeners() {
        // The cast makes a missing "copyItem" entry throw rather than give null, so every caller
        // must put a CustomerSendItem in the bundle under that key.
        val copyItem = bundle.getParcelable<CustomerSendItem>("copyItem") as CustomerSendItem
        copyItem.run {
            // Null is mapped to an empty string, so a null or empty mailNo hides the email row and
            // its companion view. Otherwise the rows keep the visibility set in the layout.
            if (TextUtils.isEmpty(this.mailNo ?: "")) {
                tv_copy_email?.visibility = View.GONE
                view_email?.visibility = View.GONE
            }
            if (TextUtils.isEmpty(this.nikeName ?: "")) {
                tv_copy_nickName?.visibility = View.GONE
                view_nickName?.visibility = View.GONE
            }
            tv_copy_email?.setOnClickListener {
                copy(this.mailNo ?: "")
                dismiss()
                ToastUtils.show(resStr( R.string.succeeded_in_copying_the_mailbox))
            }
            tv_copy_nickName?.setOnClickListener {
                copy(this.nikeName ?: "")
                dismiss()
                ToastUtils.show(resStr(R.string.succeeded_in_copying_the_nick))
            }
            tv_copy?.setOnClickListener {
                copy((this.nikeName?:"")+""+(this.mailNo?:""))
                dismiss()
                ToastUtils.show(resStr( R.string.copy_all_successfully))
            }
        }
        // Set outside the run block because cancelling does not need the item.
        tv_cancel?.setOnClickListener {
            dismiss()
        }
    }
}
