/*
 * Binds OCR key/value results into rows with a label and an editable value, and writes every edit
 * back into the row's ResultItem. Rows are recycled, so each bind first removes the previous
 * TextWatcher, which it keeps in the EditText's tag, before attaching a new one tied to the
 * current item. Without that, typing in a reused row would also change items bound to it earlier.
 */
package com.teltavia.module_workbench.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.could.ocrdemo.model.ResultItem
import com.teltavia.module_workbench.R

class OcrResultRecyclerAdapter : BaseQuickAdapter<ResultItem, BaseViewHolder>(R.layout.item_ocr_result_view) {
    /**
     * The watcher is attached before setText, so setText itself triggers afterTextChanged and
     * writes the shown text back into item.valueStr.
     */
    private fun isEtView(s: String, et: EditText, item: ResultItem) {


        //如果存在
        if (et.tag != null && et.tag is TextWatcher) {
            et.removeTextChangedListener(et.tag as TextWatcher)
        }
        val mTextWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString().isEmpty()) {
                    item.valueStr = ""
                } else {
                    item.valueStr = editable.toString()
                }

            }
        }
        et.addTextChangedListener(mTextWatcher)
        et.tag = mTextWatcher
        // An empty s clears the field. This keeps a recycled row from showing the previous item's
        // value.
        if (!TextUtils.isEmpty(s)) {
            et.setText(s)
        } else {
            et.setText("")
        }
    }


    override fun convert(holder: BaseViewHolder, item: ResultItem) {
        val tvKey = holder.getView<TextView>(R.id.tv_key)
        val etValue = holder.getView<EditText>(R.id.et_value)
        // The key is shown with a colon appended, for example "Name:".
        tvKey.text = item.keyStr+":"
        isEtView(item.valueStr, etValue, item)

    }

}
