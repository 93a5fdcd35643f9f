/*
 * Shows a dashboard funnel chart of clue, inquiry and transaction counts, or a small empty
 * placeholder when all three sum to zero. The constructors inflate a layout holding both the chart
 * and the placeholder container. setData picks which one is visible and feeds the chart a callback
 * that supplies per-row widths and colors and handles taps. clueHeadInfo is read only when a row
 * is tapped, so setClueHeads may be called before or after setData.
 */
package com.teltavia.module_dashboard.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.teltavia.common_core.bean.ClueInquiryConversionFunnelBean
import com.teltavia.common_core.bean.FunnelData
import com.teltavia.common_core.bean.HeadUserInfo
import com.teltavia.common_core.common.callback.MarketIngSmallEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.widget.funne.FunnelView
import com.teltavia.common_core.widget.funne.HalfWidthCallback
import com.teltavia.module_dashboard.R

/**
 * 营销驾驶舱 线索漏斗图
 */
class DashBoardFunnelView : LinearLayout {
    /**
     * Both views are looked up once in the three-argument constructor and stay null if the layout
     * lacks those ids.
     */
    private var funnel_view: FunnelView? = null
    private var empty_view: FrameLayout? = null

    /**
     * Every constructor ends in the three-argument one, so the layout is always inflated.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with this as the parent attaches the layout and returns this view, so the id
        // lookups search the new children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_funnel_view, this)
        funnel_view = inflate.findViewById(R.id.funnel_view)
        empty_view = inflate.findViewById(R.id.empty_view)
    }


    /**
     * The half-width, in pixels, given to the row whose count equals widthBase in setData.
     */
    internal var viewMaxWidth = DensityUtil.dp2px(105f)

    internal var clueHeadInfo: List<HeadUserInfo>? = null

    /**
     * Stored without copying, and read when a funnel row is tapped rather than here.
     */
    fun setClueHeads(list: List<HeadUserInfo>?) {
        clueHeadInfo = list
    }

    /**
     * The bundle is not read here; it is passed to RouterUtil.launchClueListActivity when a clue
     * or inquiry row is tapped.
     */
    fun setData(data: ClueInquiryConversionFunnelBean, bundle: Bundle) {
        if (data.clueCount + data.inquiryCount + data.transactionCount > 0) {
            funnel_view?.visibility = View.VISIBLE
            empty_view?.visibility = View.GONE
            val funnelData = FunnelData.getFunnelData(
                data.clueCount, data.inquiryCount,
                data.transactionCount
            )
            // When clueCount is zero, the larger remaining count becomes the base. For example, 0
            // clues, 30 inquiries and 10 deals give a base of 30, so the inquiry row gets the full
            // viewMaxWidth and the deal row one third of it.
            val widthBase = if (data.clueCount > 0) data.clueCount.toFloat()
            else maxOf(data.inquiryCount.toFloat(), data.transactionCount.toFloat())
            funnel_view?.setChartData(
                funnelData, object : HalfWidthCallback {
                    // Half widths are scaled against the clue count (or the largest other count
                    // when there are no clues), so a non-empty clue row gets the full
                    // viewMaxWidth. For example, with 200 clues, 50 inquiries and 20
                    // deals, the rows get 1.0, 0.25 and 0.1 of viewMaxWidth.
                    override fun getHalfStrategy(value: Float, count: Int, position: Int): Float {
                        // Any position other than 0, 1 or 2 gets a fixed half-width of 5.
                        return when (position) {
                            0 -> {
                                //成交
                                data.transactionCount.toFloat() / widthBase * viewMaxWidth
                            }
                            1 -> {
                                //询价
                                data.inquiryCount.toFloat() / widthBase * viewMaxWidth
                            }
                            2 -> {
                                //线索
                                data.clueCount.toFloat() / widthBase * viewMaxWidth
                            }
                            else -> {
                                5f
                            }
                        }
                    }

                    // Positions 1 and 2 share one color; position 0 and any other position share a
                    // second color.
                    override fun getSelectColor(position: Int): Int {
                        return when (position) {
                            0 -> {
                                //成交
                                CommonUtil.getColor(this@DashBoardFunnelView.context, R.color.clo_666666)
                            }
                            1 -> {
                                CommonUtil.getColor(this@DashBoardFunnelView.context, R.color.clo_436ef6)
                            }
                            2 -> {
                                CommonUtil.getColor(this@DashBoardFunnelView.context, R.color.clo_436ef6)
                            }
                            else -> {
                                CommonUtil.getColor(this@DashBoardFunnelView.context, R.color.clo_666666)
                            }
                        }
                    }
                    // Only positions 1 and 2 open the list screen; they differ only in the first
                    // argument, 3 or 2. The call passes clueHeadInfo as it stands at tap time.
                    override fun selectPosition(position: Int) {
                        when (position) {
                            //1 询价 2 线索
                            1 -> {
                                RouterUtil.launchClueListActivity(
                                    3,
                                    null,
                                    clueHeadInfo,
                                    bundle
                                )
                            }
                            2 -> {
                                RouterUtil.launchClueListActivity(
                                    2,
                                    null,
                                    clueHeadInfo,
                                    bundle
                                )
                            }
                            else -> {
                                //0 成交不跳转
                            }
                        }
                    }
                })
        } else {
            // Existing children are removed before a new placeholder is added, so repeated empty
            // updates leave exactly one placeholder.
            funnel_view?.visibility = View.GONE
            empty_view?.removeAllViews()
            empty_view?.addView(MarketIngSmallEmptyView(context))
            empty_view?.visibility = View.VISIBLE
        }
    }
}
