/*
 * Fills a data briefing card with three metrics: clues, companies and transaction money.
 * Construction inflates the layout into this view and caches each child once. setData writes each
 * count as formatted text and passes each flag and rate to tagSpannableSize, which sets the
 * comparison text and shows or hides the matching arrow icon. Three getters expose the metric
 * containers to callers.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.common_core.bean.BriefReportBean
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.getDecimalStr
import com.teltavia.module_dashboard.R

/**
 *@use: 数据简报
 */
class DashBoardBriefingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var inflate: View? = null
    private var dp15 = DensityUtil.dp2px(15f)
    private var ll_clue: LinearLayout?=null
    private var ll_client: LinearLayout?=null
    private var ll_money: LinearLayout?=null
    private var tv_clue_title:TextView?=null
    private var tv_clue_content:TextView?=null
    private var tv_client_title:TextView?=null
    private var tv_client_content:TextView?=null
    private var tv_money_title:TextView?=null
    private var tv_money_content:TextView?=null
    private var tv_clue_number:TextView?=null
    private var tv_client_number:TextView?=null
    private var tv_money_number:TextView?=null
    private var iv_clue_status:ImageView?=null
    private var iv_client_status:ImageView?=null
    private var iv_money_status:ImageView?=null


    init {
        // inflate with this view as root attaches the layout and returns this view, so each lookup
        // below searches the attached children.
        inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_briefing_view, this)
        ll_clue = inflate?.findViewById(R.id.ll_clue)
        ll_client = inflate?.findViewById(R.id.ll_client)
        ll_money = inflate?.findViewById(R.id.ll_money)
        tv_clue_title = inflate?.findViewById(R.id.tv_clue_title)
        tv_clue_content = inflate?.findViewById(R.id.tv_clue_content)
        tv_client_title = inflate?.findViewById(R.id.tv_client_title)
        tv_client_content = inflate?.findViewById(R.id.tv_client_content)
        tv_money_title = inflate?.findViewById(R.id.tv_money_title)
        tv_money_content = inflate?.findViewById(R.id.tv_money_content)
        tv_clue_number = inflate?.findViewById(R.id.tv_clue_number)
        tv_client_number = inflate?.findViewById(R.id.tv_client_number)
        tv_money_number = inflate?.findViewById(R.id.tv_money_number)
        iv_clue_status = inflate?.findViewById(R.id.iv_clue_status)
        iv_client_status = inflate?.findViewById(R.id.iv_client_status)
        iv_money_status = inflate?.findViewById(R.id.iv_money_status)

    }

    /**
     * Each getter returns a cached container, which is null only if the layout has no view with
     * that id.
     */
    fun llClientView():LinearLayout?{
        return ll_client
    }

    fun llClueView(): LinearLayout? = ll_clue

    fun llMoneyView(): LinearLayout?=ll_money

    fun setData(data:BriefReportBean){
        tv_clue_number?.text=data.clue.count.getDecimalStr()
        tv_client_number?.text=data.company.count.getDecimalStr()
        // Only the money count is passed true to getDecimalStr, and its text gets a yuan sign in
        // front.
        tv_money_number?.text = "￥" + data.transactionMoney.count.getDecimalStr(true)

        // Each metric pairs its content text with its own status icon, and a null content view
        // skips that metric's icon update as well.
        tv_clue_content?.let { it.tagSpannableSize(data.clue.flag,data.clue.rate,iv_clue_status) }
        tv_client_content?.let { it.tagSpannableSize(data.company.flag,data.company.rate,iv_client_status) }
        tv_money_content?.let { it.tagSpannableSize(data.transactionMoney.flag,data.transactionMoney.rate,iv_money_status) }
    }

    /**
     * Flags 1 and 2 show the rate with a percent sign, so rate "12.5" becomes "12.5%", and they
     * show an up or a down arrow. Flag 0 hides the arrow and shows the same-as-last-month text.
     * Any other flag leaves both the text and the icon unchanged.
     */
    fun TextView.tagSpannableSize(type:Int,rate:String,status:ImageView?){
        // 0: 无变化 1:增加 2减少
        when(type){
            0->{
                status?.visibility=GONE
                this.text = "与上月持平"
            }
            1->{
                this.text = rate + "%"
                status?.visibility=VISIBLE
                status?.setImageResource(R.drawable.icon_wa_upp)
            }
            2->{
                this.text =rate+"%"
                status?.visibility=VISIBLE
                status?.setImageResource(R.drawable.icon_wa_downn)
            }
        }
    }
}
