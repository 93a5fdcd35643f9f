/*
 * Passes each text change to an EtCallBack, then writes the same text into the bean's display and
 * server values. This all happens in onTextChanged, not after the change.
 */
package com.teltavia.module_customer.adapter

import android.text.Editable
import android.text.TextWatcher
import com.teltavia.common_core.bean.CustomerFieldBean

class IsToHintWatcher4(private var callBack: NewAddCustomerAdapter.EtCallBack,private var item: CustomerFieldBean): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val str = s.toString()

        // Called first, so the callback sees the new text before item.values and
        // item.customToServer are updated.
        callBack.afterTextChanged(str)

        if (str.isEmpty()) {
            item.values = ""
            item.customToServer = ""
        } else {
            item.values = str
            item.customToServer = str
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

}
