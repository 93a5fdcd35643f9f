/*
 * Shows a multi-choice list on top of SelectBaseDialog: tapping a row flips its isCustomSelect
 * flag, and the confirm button hands every flagged item back through listener. The base class
 * loads the items and pre-flags some of them. This class only restyles the top bar and adds the
 * click handlers, which is why initListeners runs after super.initChildView has created
 * selectAdapter. Confirming passes the chosen beans plus a comma-joined label string, then
 * dismisses.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr

class MultiSelectDialog(context: Context, bundle: Bundle, var listener: (MutableList<PublicAttrBean>, String) -> Unit) :
    SelectBaseDialog(context, bundle) {


    private fun initListeners() {
        topBar.iv_left?.let {
            it.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(v: View?) {
                    // Ignores a second tap within 150 ms of the previous one, measured on the
                    // monotonic elapsedRealtime clock; each button's listener keeps its own
                    // lastClickTime.
                    if (SystemClock.elapsedRealtime() - lastClickTime < 150) return
                    lastClickTime = SystemClock.elapsedRealtime()

                    if (v == null)
                        return
                    //处理事件

                    dismiss()
                }
            })
        }

        topBar.tv_right?.let {
            it.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime: Long = 0

                override fun onClick(v: View?) {
                    if (SystemClock.elapsedRealtime() - lastClickTime < 150) return
                    lastClickTime = SystemClock.elapsedRealtime()

                    if (v == null)
                        return
                    //处理事件
                    val list = mutableListOf<PublicAttrBean>()
                    // Items are visited in adapter order, so labels keep list order, and a comma
                    // goes in only once the buffer already holds text; e.g. a selected item with
                    // attrName "Red" and one with empty attrName and name "Blue" give "Red,Blue".
                    var buffer  = StringBuffer()

                    selectAdapter?.data?.let {
                        for (i in 0 until it.size) {
                            if (it.get(i).isCustomSelect) {
                                list.add(it.get(i))
                                if (!TextUtils.isEmpty(buffer)){
                                    buffer.append(",")
                                }
                                buffer.append(if (it.get(i).attrName.isNullOrEmpty()) it.get(i).name else it.get(i).attrName)
                            }
                        }
                    }

                    // Still called when nothing is flagged, with an empty list and an empty
                    // string.
                    listener.invoke(list, buffer.toString())



                    dismiss()
                }
            })
        }


        selectAdapter?.setOnItemClickListener { adapter, view, position ->
            selectAdapter?.data?.get(position)?.let {
                // Flips the flag in place, then the whole list is redrawn so the row shows its new
                // state.
                it.isCustomSelect = !it.isCustomSelect
            }
            selectAdapter?.notifyDataSetChanged()
        }


    }


    override fun getChildAdapter(): BaseQuickAdapter<PublicAttrBean, BaseViewHolder> {
        return BaseSelectAdapter(false)
    }

    override fun initChildView(view: View?) {
        super.initChildView(view)
        topBar.iv_left?.setImageResource(R.drawable.chat_close)
        topBar.tv_title?.text = title
        topBar.tv_right?.setTextColor(CommonUtil.getColor(context,R.color.clo_4285F2))
        topBar.tv_right?.text = resStr(R.string.ok)

        initListeners()

    }
}
