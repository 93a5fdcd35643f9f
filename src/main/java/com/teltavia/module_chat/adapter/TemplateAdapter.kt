/*
 * Shows EditParamsBean rows as a title plus an input and writes every edit straight back into that
 * row's bean.parameter. Each bound EditText keeps its current watcher in its tag, so rebinding a
 * recycled view can first detach the watcher that belonged to the previous item.
 */
package com.teltavia.module_chat.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EditParamsBean
import com.teltavia.module_chat.R

class TemplateAdapter: BaseQuickAdapter<EditParamsBean, BaseViewHolder>(R.layout.item_template_edit_view) {

    private fun isEtView(s: String?, text: EditText, bean: EditParamsBean) {
        // Without this removal, a recycled EditText would keep the old row's watcher and write
        // typed text into the wrong bean.
        if(text.tag?.let{
                it is TextWatcher
            } == true){
            text.removeTextChangedListener(text.tag  as TextWatcher)
        }
        val watcher =  object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if(s.toString().isEmpty()){
                    bean.parameter = ""
                }else{
                    bean.parameter = s.toString()
                }
            }
        }
        // The watcher is attached before setText, so setting the initial text also runs
        // afterTextChanged and writes that same value back into bean.parameter.
        text.addTextChangedListener(watcher)
        text.tag = watcher
        if (!TextUtils.isEmpty(s)) {
            text.setText(s)
        } else {
            text.setText("")
        }
    }


    override fun convert(holder: BaseViewHolder, item: EditParamsBean) {
        val title = holder.getView<TextView>(R.id.tv_left)
        val content = holder.getView<EditText>(R.id.et_input)
        title.text = item.title
        isEtView(item.parameter, content,item)
    }
}
