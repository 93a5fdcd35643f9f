/*
 * Mirrors the edit text into a CustomerFieldBean once a change is done, so the bean's display
 * value and its server value always hold the same current text.
 */
package com.teltavia.module_customer.adapter

import android.text.Editable
import android.text.TextWatcher
import com.teltavia.common_core.bean.CustomerFieldBean

class IsToHintWatcher2(private var item: CustomerFieldBean): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Empty input clears both fields; any other text replaces both fields whole.
        if (s.toString().isEmpty()) {
            item.values = ""
            item.customToServer = ""
        } else {
            item.values = s.toString()
            item.customToServer = s.toString()
        }
    }

}
