/*
 * Inflates the marketing empty-state layout into this LinearLayout and shows msg in its text view,
 * falling back to the no-data string from the application resources when no message is given.
 */
package com.teltavia.common_core.common.callback

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.CommonUtil

class MarketIngCenterEmptyView(context: Context, msg:String = CommonUtil.getString(R.string.no_data)) :LinearLayout(context){
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_marketing_empty2_view, this)
        val dtvNoData = inflate.findViewById<DrawableTextView>(R.id.dtv_no_data)
        dtvNoData.text = msg
    }
}
