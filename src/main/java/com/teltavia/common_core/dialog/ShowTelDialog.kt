/*
 * A bottom-sheet dialog that shows a phone number and starts a call when its row is tapped. The
 * number is kept only in tv_tel: setTelNumber writes it there and the click handler reads it back.
 * A blank number shows a toast instead of calling.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.CallPhoneUtils
import com.teltavia.common_core.utils.ToastUtils

class ShowTelDialog(context: Context):BaseDialog(context, R.style.bottom_input_dialog, R.style.TranslateBottom){

    private var ll_tel:LinearLayout?=null
    private var tv_tel:TextView?=null
    private var tv_cancel:TextView?=null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_tel_view
    }

    override fun initView(inflateView: View?) {
        inflateView?.run {
            ll_tel=findViewById(R.id.ll_tel)
            tv_tel=findViewById(R.id.tv_tel)
            tv_cancel=findViewById(R.id.tv_cancel)
        }

        initListeners()
    }

    private fun initListeners() {

        ll_tel?.setOnClickListener {
            // The text is trimmed, so a number made only of spaces counts as empty and shows the
            // toast.
            val trim = tv_tel?.text.toString().trim()
            if (!TextUtils.isEmpty(trim)) {
                CallPhoneUtils.callPhone(context, trim)
            }else{
                ToastUtils.show(resStr( R.string.service_is_not_open_please_look_forward_to))
            }
        }

        tv_cancel?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Has no effect until initView has bound tv_tel, because the write is a safe call on the
     * field.
     */
    fun setTelNumber(number:String){
        tv_tel?.text=number
    }
}
