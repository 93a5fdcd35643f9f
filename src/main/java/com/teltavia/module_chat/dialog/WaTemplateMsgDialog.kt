/*
 * Previews a template message taken from the bundle and collects user-entered values for its
 * placeholders. showView hands each HEADER, BODY, FOOTER and BUTTONS component to the
 * PreViewMessageView. It also turns every "{{" found in a TEXT header or in the body into an
 * EditParamsBean row, shown in a RecyclerView through TemplateAdapter. On send, the filled values
 * are grouped by component type into a map for OnCallBackListener. initView must look up the views
 * before initData runs, because showView writes into them.
 */
package com.teltavia.module_chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.module_chat.R
import com.teltavia.common_core.bean.EditParamsBean
import com.teltavia.common_core.bean.TemplateMessageData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_chat.adapter.TemplateAdapter
import com.teltavia.module_chat.widget.PreViewMessageView

class WaTemplateMsgDialog(var activity: Activity, var bundle: Bundle) : BaseDialog(
    activity, com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var preview_view: PreViewMessageView? = null
    private var ll_edit: LinearLayout? = null
    private var tv_top_title: TextView? = null
    private var iv_close: ImageView? = null
    private var recycler_view: RecyclerView? = null
    private var templateAdapter: TemplateAdapter? = null
    private var templateMessage: TemplateMessageData? = null
    private var tv_send: TextView? = null
    private var mListener: OnCallBackListener? = null
    /**
     * Rebuilt on each showView call: cleared first, then filled by isEditText in component order,
     * and finally given to the adapter.
     */
    private var recordEditParams = mutableListOf<EditParamsBean>()

    interface OnCallBackListener {
        fun resultSelectText(text: Map<String, Any>)
    }

    fun setOnCallBackListener(listener: OnCallBackListener) {
        mListener = listener
    }


    private fun initData() {
        // The bundle must hold a TemplateMessageData under "templateMessage". A missing entry
        // makes this non-null cast throw.
        templateMessage = bundle.getSerializable("templateMessage") as TemplateMessageData
        showView(templateMessage)
    }


    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
        tv_send?.setOnClickListener {
            // For example, adapter rows HEADER "Ann", BODY "42", BODY "Fri" give {"HEADER":
            // ["Ann"], "BODY": ["42", "Fri"]}, with values kept in adapter order.
            val params: MutableMap<String, Any> = ArrayMap()
            val bodys: MutableList<String> = ArrayList()
            val headers: MutableList<String> = ArrayList()
            if (templateAdapter != null) {
                val list = templateAdapter!!.data
                for (item in list) {
                    val editParam = item
                    if (editParam.type.equals("HEADER")) {
                        headers.add(editParam.parameter)
                    } else if (editParam.type.equals("BODY")) {
                        bodys.add(editParam.parameter)
                    }
                    // Any empty row aborts the whole send with a toast, so partly filled lists are
                    // dropped and the listener is not called.
                    if (TextUtils.isEmpty(editParam.parameter)) {
                        ToastUtils.show(resStr(R.string.please_fill_in_the_required_parameters))
                        return@setOnClickListener
                    }
                }
            }

            // A key appears only when it has values. With no placeholders the adapter stays null
            // and the listener receives an empty map.
            if (headers.size > 0)
                params["HEADER"] = headers
            if (bodys.size > 0)
                params["BODY"] = bodys
            mListener?.resultSelectText(params)
        }
    }

    // Adds one edit parameter for every "{{" placeholder in the text
    private fun isEditText(body: String, type: String) {
        // Each split yields one more piece than there are "{{" markers. For example, "Hi {{1}},
        // order {{2}}" splits into three pieces and adds "Param 1" and "Param 2". Text without
        // "{{" gives one piece and adds nothing. Numbering restarts at 1 on each call, so header
        // and body rows can share names.
        val strArray = body.split("{{").toTypedArray()
        if (strArray.size > 1) {
            for (index in strArray.indices) {
                if (index != strArray.size - 1) {
                    val editParams = EditParamsBean(type, "Param ${index + 1}", "")
                    recordEditParams.add(editParams)
                }
            }
        }
    }


    private fun showView(templateMessage: TemplateMessageData?) {
        recordEditParams.clear()
        templateMessage?.apply {
            components?.apply {
                if (size >= 0) {
                    forEach { subBean ->
                        subBean?.apply {
                            when(this.type){
                                "HEADER" -> {
                                    // Only TEXT-format headers get edit rows, but every header is
                                    // passed to the preview.
                                    if (this.format.equals("TEXT")) {
                                        val text = this.text
                                        isEditText(text, type)
                                    }
                                    preview_view?.setHeader(this)
                                }
                                "BODY" -> {
                                    val bodyStr = this.text
                                    preview_view?.setBody(this.text)
                                    isEditText(bodyStr, type)
                                }
                                "FOOTER" -> {
                                    preview_view?.setFooter(this.text)
                                }
                                "BUTTONS" -> {
                                    preview_view?.setButtons(buttons.toMutableList())
                                }
                            }
                        }
                    }
                }
            }
        }

        // The edit area is shown only when at least one placeholder was found. Otherwise it is
        // hidden and no adapter is created.
        if (recordEditParams.isNotEmpty()) {
            ll_edit?.visibility = View.VISIBLE
            templateAdapter = TemplateAdapter().apply {
                setNewInstance(recordEditParams)
            }
            recycler_view?.layoutManager = LinearLayoutManager(context)
            recycler_view?.adapter = templateAdapter
        } else {
            ll_edit?.visibility = View.GONE
        }
    }



    override fun getMlayoutInflater(): Int = R.layout.dialog_chat_template_msg_view
    /**
     * Views are bound before initData so that showView can fill the preview and the list.
     */
    override fun initView(view: View?) {
        view?.apply {
            iv_close = findViewById(R.id.iv_close)
            tv_top_title = findViewById(R.id.tv_top_title)
            ll_edit = findViewById(R.id.ll_edit)
            recycler_view = findViewById(R.id.recycler_view)
            preview_view = findViewById(R.id.preview_view)
            tv_send = findViewById(R.id.tv_send)
            initListeners()
        }
        initData()
        initListeners()
    }

}
