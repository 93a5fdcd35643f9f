/*
 * Bottom dialog with two buttons: copy puts the bundle's "copyText" string on the clipboard,
 * closes the dialog and shows a success toast, while cancel only closes it.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.ClipboardUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils

class ShowCopyTextDialog(var mContext: Context, var bundle: Bundle) :
    BaseDialog(mContext, R.style.bottom_input_dialog, R.style.TranslateBottom) {
    private var tv_copy: TextView? = null
    private var tv_cancel: TextView? = null

    private fun initListeners() {
        tv_copy?.setOnClickListener {
            copy()
            dismiss()
            ToastUtils.show(resStr(com.teltavia.common_core.R.string.copy_success))
        }

        tv_cancel?.setOnClickListener {
            dismiss()

        }

    }

    private fun copy() {
        // A missing "copyText" key copies an empty string.
        val string = bundle.getString("copyText") ?: ""

        ClipboardUtils.copyText(string,mContext)

    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_copy_text_view
    }

    override fun initView(mView: View?) {
        // If mView is null both views stay null, and the safe calls in initListeners then attach
        // nothing.
        if (mView != null) {
            tv_copy = mView.findViewById(R.id.tv_copy)
            tv_cancel = mView.findViewById(R.id.tv_cancel)
        }

        initListeners()
    }
}
