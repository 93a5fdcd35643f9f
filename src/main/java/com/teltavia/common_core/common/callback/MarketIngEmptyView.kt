/*
 * Inflates the marketing empty layout into this LinearLayout and sets msg on its message view. If
 * no message is given, msg is the no-data string read from the application resources.
 */
package com.teltavia.common_core.common.callback

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.CommonUtil

class MarketIngEmptyView (context: Context, msg:String = CommonUtil.getString(R.string.no_data)) :LinearLayout(context){
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_marketing_empty_view, this)
        val tvMessage = inflate.findViewById<TextView>(R.id.tv_no_data)
        val ivEmpty = inflate.findViewById<ImageView>(R.id.iv_empty)
        tvMessage.text = msg
    }
}
