/*
 * A single-choice picker built on SelectBaseDialog. It returns the tapped PublicAttrBean through
 * the listener lambda and then closes. getChildAdapter supplies a BaseSelectAdapter constructed
 * with true. After the parent's initChildView runs, the top bar's left icon and title are set and
 * the listeners are attached. topBar and selectAdapter are read as nullable, so any that are unset
 * are skipped.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.PublicAttrBean

class SingleSelectDialog(context: Context, bundle: Bundle, var listener: (PublicAttrBean?) -> Unit) : SelectBaseDialog(context, bundle) {


    override fun getChildAdapter(): BaseQuickAdapter<PublicAttrBean, BaseViewHolder> {
        return BaseSelectAdapter(true)
    }

    override fun initChildView(inflateView: View?) {
        // Runs first so the parent's setup is done before the top bar is customised here.
        super.initChildView(inflateView)
        topBar?.let {
            it.iv_left?.let {left->
                left.setImageResource(R.drawable.chat_close)
            }
        }
        topBar?.tv_title?.let {
            it.text = title
        }
        initListeners()
    }

    private fun initListeners() {
        topBar?.let {
            it.iv_left?.let {
                // Ignores taps on the close icon that come within 150 ms of the last accepted tap.
                // For example, taps at elapsed times 1000 and 1100 ms dismiss only once.
                // lastClickTime belongs to this one listener object.
                it.setOnClickListener(object : View.OnClickListener{
                    private var lastClickTime = 0L
                    override fun onClick(v: View?) {
                        if (SystemClock.elapsedRealtime() - lastClickTime < 150) {
                            return
                        }
                        lastClickTime = SystemClock.elapsedRealtime()
                        v?.let {
                            // 调用点击结束方法
                            dismiss()
                        }
                    }

                })
            }
        }

        selectAdapter?.let {
            it.setOnItemClickListener { adapter, view, position ->
                val publicAttrBean = selectAdapter?.data?.get(position)
                listener(publicAttrBean)
                dismiss()
            }
        }

    }

}
