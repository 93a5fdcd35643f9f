/*
 * Header view that inflates its layout and exposes the next row, the date label, the money row and
 * the money label through read-only getters. It sets no listeners or text itself, so the host
 * wires clicks and fills the labels.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.module_dashboard.R

class DashBoardTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var ll_next:LinearLayout? = null
    val lLNextView get() = ll_next
    private var tv_date:TextView? = null
    val tvDateView get() = tv_date
     private  var ll_money:LinearLayout? = null
    val lLMoneyView get() = ll_money
    private var tv_money:TextView? = null
    val tvMoneyView get() = tv_money
    /**
     * Looked up in init but, unlike the other views, not exposed through a getter.
     */
    private var iv_money_array:ImageView? = null

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dashboard_top_vew, this)

        ll_next = inflate.findViewById(R.id.ll_next)
        tv_date = inflate.findViewById(R.id.tv_date)
        ll_money = inflate.findViewById(R.id.ll_money)
        tv_money = inflate.findViewById(R.id.tv_money)
        iv_money_array = inflate.findViewById(R.id.iv_money_array)
    }

}
