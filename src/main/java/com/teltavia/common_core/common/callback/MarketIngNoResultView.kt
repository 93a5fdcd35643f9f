/*
 * Inflates the no-result layout into this LinearLayout and puts msg, by default the
 * no-search-result string, on its text view. A value of 0 keeps the layout's own top drawable; any
 * other value goes to setTopDrawableIsSelect with the clo_c4c4c4 color.
 */
package com.teltavia.common_core.common.callback

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dordevex.baselib.widget.DrawableTextView
import com.teltavia.common_core.R
import com.teltavia.common_core.common.utils.CommonUtil

class MarketIngNoResultView(context: Context, msg:String = CommonUtil.getString(R.string.no_search_result), value:Int = 0) : LinearLayout(context) {
    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.view_marketing_no_result_view, this)
        val dtvNoData = inflate.findViewById<DrawableTextView>(R.id.dtv_no_data)
        dtvNoData.text = msg
        if(value!=0){
            dtvNoData.setTopDrawableIsSelect(value, CommonUtil.getColor(context,R.color.clo_c4c4c4))
        }

    }
}
