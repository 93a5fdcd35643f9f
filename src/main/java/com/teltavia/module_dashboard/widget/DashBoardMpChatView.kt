/*
 * A FrameLayout that shows a distribution as a donut pie chart with a list under it, plus a
 * dropdown for choosing how the data is grouped. The constructor inflates the layout and
 * configures the chart once. After that, every update goes through setData. It wires the dropdown
 * to the caller's SelectCallBack and builds one pie slice per item from its rate. It also puts the
 * sum of the counts in the centre and, when there are items, binds the same entries to the list,
 * where a tap opens a clue or inquiry list depending on the title. tv_status holds the chosen
 * grouping name, and both getList and setData read it back.
 */
package com.teltavia.module_dashboard.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.teltavia.common_core.bean.ClueAndInquiryDistribution
import com.teltavia.common_core.bean.ClueAndInquiryItem
import com.teltavia.common_core.bean.HeadUserInfo
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.popu.BasePopupWindow
import com.teltavia.common_core.dialog.popu.ListPopup
import com.teltavia.common_core.language.isChinaLg
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.utils.getDecimalStr
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.ChatAdapter

class DashBoardMpChatView : FrameLayout {

    /**
     * 线索分布排行榜
     * 询盘分布排行榜
     */

    private var chatAdapter: ChatAdapter? = null

    private var chart_recyclerview: RecyclerView? = null
    private var ll_pop: LinearLayout? = null
    private var iv_array: ImageView? = null
    /**
     * Public so callers can read or preset the chosen option. getList matches option names against
     * its text, and setData copies it into each item's currentSelectStr.
     */
    var tv_status: TextView? = null
    private var tv_title: TextView? = null
    private var chart: PieChart? = null

    /**
     * 头像数据
     */
    private var clueHeadInfo: List<HeadUserInfo>? = null

    /**
     * Palette used when there is data, in entry order. setData appends one more colour, making 21,
     * and MPAndroidChart reuses colours by index modulo that size, so a 22nd slice repeats the
     * first colour. ChatAdapter receives this same array.
     */
    val VORDIPLOM_COLORS = intArrayOf(

        Color.parseColor("#647BFF"),
        Color.parseColor("#907AFF"),
        Color.parseColor("#01AFC7"),
        Color.parseColor("#FF80AB"),
        Color.parseColor("#FF7A45"),
        Color.parseColor("#4298FF"),
        Color.parseColor("#A25EF5"),
        Color.parseColor("#08C7AE"),
        Color.parseColor("#7ABB00"),
        Color.parseColor("#FF9B16"),

        Color.parseColor("#64B4FF"),
        Color.parseColor("#B388FF"),
        Color.parseColor("#53D86A"),
        Color.parseColor("#8FD100"),
        Color.parseColor("#FFB800"),
        Color.parseColor("#7BF2FF"),
        Color.parseColor("#EA80FC"),
        Color.parseColor("#1DF1BC"),
        Color.parseColor("#BCEA15"),
        Color.parseColor("#FED500")

    )

    /**
     * Used only for the empty placeholder. That case has a single slice, so it always takes the
     * first of these identical colours.
     */
    val NO_VORDIPLOM_COLORS = intArrayOf(

        Color.parseColor("#8EA8FA"),
        Color.parseColor("#8EA8FA"),
        Color.parseColor("#8EA8FA")

        )

    /**
     * Receives the id of the picked option, such as "1", "2", "3" or "5" from getList, or an empty
     * string if the popup hands back a null item.
     */
    interface SelectCallBack {
        fun selectPosition(position: String)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(
        context: Context,
        attr: AttributeSet?,
        defStyle: Int
    ) : super(context, attr, defStyle) {
        // The view is inflated with this view as root, so the layout attaches here and the
        // returned view is this FrameLayout. The lookups below therefore search its children.
        val inflate = LayoutInflater.from(context).inflate(R.layout.dashboard_mp_chat_view, this)
        chart_recyclerview = inflate.findViewById(R.id.chart_recyclerview)
        ll_pop = inflate.findViewById(R.id.ll_pop)
        iv_array = inflate.findViewById(R.id.iv_array)
        tv_status = inflate.findViewById(R.id.tv_status)
        tv_title = inflate.findViewById(R.id.tv_title)
        chart = inflate.findViewById(R.id.chart)
        // This must run after the chart lookup above, because initChat only acts through the chart
        // field.
        initChat()
    }

    /**
     * Builds the two-line centre text: the total, formatted by getDecimalStr in sp_18, above a
     * smaller sp_12 label.
     */
    private fun generateCenterSpannableText(name: String, num: String): Spannable {
        var subStringText = ""
        // A name of two characters or fewer leaves the prefix empty. A title such as 线索分布 gives
        // the prefix 线索.
        if (name.length > 2) {
            subStringText = name.substring(0, 2)
        }

        var totality = "$subStringText${resStr(R.string.totality)}"
        // When isChinaLg reports true, the label keeps the prefix; when it reports false, only the
        // totality string is shown. If the lambda is not invoked, the prefixed form from the line
        // above stays.
        isChinaLg {
            totality = if (it) subStringText + resStr(R.string.totality) else resStr(R.string.totality)
        }




        return SpannableBuilder.create(context)
            .append(
                num.getDecimalStr(), R.dimen.sp_18,
                R.color.clo_6376B0
            )
            .append("\n$totality", R.dimen.sp_12, R.color.clo_6376B0)
            .build()
    }


    /**
     * Builds the dropdown options for a title. The clue check comes first, so a title that
     * contains both strings gets the clue options, and a title that contains neither gets an empty
     * list.
     */
    private fun getList(name: String): List<ClueAndInquiryItem> {

        val list: MutableList<ClueAndInquiryItem> = ArrayList()

        if (name.contains(resStr(R.string.clue_distribution))) {
            list.add(ClueAndInquiryItem(resStr(R.string.follow_up_status), "1", true))
            list.add(ClueAndInquiryItem(resStr(R.string.source_mode), "2", false))
            list.add(ClueAndInquiryItem(resStr(R.string.source_channel), "3", false))

        } else if (name.contains(resStr(R.string.inquiry_distribution))) {
            list.add(ClueAndInquiryItem(resStr(R.string.follow_up_status), "1", true))
            list.add(ClueAndInquiryItem(resStr(R.string.Inquiry_level), "5", false))
            list.add(ClueAndInquiryItem(resStr(R.string.source_mode), "2", false))
            list.add(ClueAndInquiryItem(resStr(R.string.source_channel), "3", false))

        }

        val selectName = tv_status?.text.toString()

        // An empty status keeps the default selection, which is the follow-up status row.
        // Otherwise only rows whose name equals the status are marked, so unmatched text clears
        // every mark.
        if (!TextUtils.isEmpty(selectName)) {
            for (clueAndInquiryItem in list) {
                clueAndInquiryItem.isSelect = TextUtils.equals(clueAndInquiryItem.name, selectName)
            }
        }

        return list
    }

    private fun initChat(){
        chart?.run {
            description.isEnabled = false

            setCenterTextSize(9f)
            isUsePercentValues = true

            setTransparentCircleColor(Color.WHITE)

            // Both radii are percentages of the chart radius, which leaves a 5-point translucent
            // band outside the hole.
            holeRadius = 52f
            transparentCircleRadius = 57f
            setDrawCenterText(true)
            // enable rotation of the chart by touch
            isRotationEnabled = true
            isHighlightPerTapEnabled = true
            setEntryLabelColor(CommonUtil.getColor(context, R.color.clo_6376B0))
            setEntryLabelTextSize(12f)

            legend.isEnabled = false


            setDragDecelerationFrictionCoef(0.95f)

            setExtraOffsets(8f, 8f, 8f, 8f)

            // Turns off all touch on the chart, so taps are handled only by the list below it.
            setTouchEnabled(false)
        }
    }

    /**
     * Called on every setData: it resets the title and replaces the click listener. The popup is
     * built on each click, so getList always reflects the current tv_status. The cast below
     * requires the view's context to be an Activity.
     */
    private fun initListeners(name: String, back: SelectCallBack) {
        tv_title?.text = name
        ll_pop?.setOnClickListener {
            ListPopup.Builder(
                context as Activity,
                object : ListPopup.OnListener<ClueAndInquiryItem?> {
                    override fun onSelected(
                        window: BasePopupWindow?,
                        position: Int,
                        item: ClueAndInquiryItem?

                    ) {
                        // The caller is notified before tv_status changes, so during the callback
                        // tv_status still holds the previous choice.
                        back.selectPosition(item?.id ?: "")
                        tv_status?.text = item?.name ?: ""
                    }

                    override fun showView(
                        itemView: TextView?,
                        leftLabel: LinearLayout?,
                        allListBean: ClueAndInquiryItem?
                    ) {
                        itemView?.text = allListBean?.name
                        leftLabel?.isSelected = allListBean?.isSelect ?: false
                    }

                }, 5)
                .addOnShowListener {
                    // The arrow turns to 90 degrees over 150 ms while the popup is open, and the
                    // dismiss listener turns it back to 0.
                    iv_array?.animate()?.setDuration(150)?.rotation(90f)?.start()
                }
                .addOnDismissListener {
                    iv_array?.animate()?.setDuration(150)?.rotation(0f)?.start()
                }
                .setList(getList(name))
                .setBackgroundDimAmount(0.45f)
                .setYOffset(-DensityUtil.dp2px(8f))
                .setGravity(Gravity.CENTER)
                .showAsDropDown(ll_pop)
        }
    }

    /**
     * 标题为线索分布或询盘分布时，点击条目跳转到对应列表
     */
    private fun showChartRecyclerView( bundle: Bundle){
        // A new adapter is made on each call, so listeners from earlier data are dropped. The
        // title read here was set by initListeners earlier in setData.
        chart_recyclerview?.visibility = VISIBLE
        val name = tv_title?.text.toString()
        chatAdapter = ChatAdapter(VORDIPLOM_COLORS,true)
        chart_recyclerview?.adapter = chatAdapter
        // Which list a tap opens depends on the title. A title that matches neither string leaves
        // the items without a click handler.
        if (name.contains(resStr(R.string.clue_distribution))) {


            chatAdapter?.setOnItemClickListener { adapter, view, position ->
                val chartItem = chatAdapter?.data?.get(position)
                // The item's data is the ClueAndInquiryDistribution that setData attached to the
                // PieEntry. clueHeadInfo is read at tap time, so heads set after setData are still
                // passed.
                if (chartItem != null){
                    RouterUtil.launchClueListActivity(
                        4,
                        chartItem.data,
                        clueHeadInfo,bundle)
                }
            }


        }else if (name.contains(resStr(R.string.inquiry_distribution))) {


            chatAdapter?.setOnItemClickListener { adapter, view, position ->
                val chartItem = chatAdapter?.data?.get(position)
                if (chartItem != null){
                    RouterUtil.launchInquiryListActivity(
                        4,
                        chartItem.data,
                        clueHeadInfo,bundle)
                }
            }


        }
    }


    /**
     * 设置 线索分布 / 询盘分布 的头像
     */
    fun setClueHeads(list: List<HeadUserInfo>?){
        // Only stores the reference; it is read later when a list item is tapped.
        this.clueHeadInfo = list
    }

    /**
     * hasData is true when the list has entries: true fills the legend list and uses the full
     * palette, false draws a single placeholder ring.
     */
    fun setData(list: List<ClueAndInquiryDistribution>, title: String, listener: SelectCallBack, bundle: Bundle) {
        // Runs before the entries are built, so the title used by showChartRecyclerView is
        // current.
        initListeners(title, listener)

        val entries = ArrayList<PieEntry>()
        var hasData = false
        if (list.isNotEmpty()) {

            hasData = true

            // NOTE: The order of the entries when being added to the entries array determines their position around the center of
            // the chart.
            var total = 0
            for (i in list.indices) {
                val value = list[i]
                value.run {
                    // Each item records the current dropdown choice without surrounding spaces.
                    currentSelectStr = tv_status?.text.toString().trim()
                }
                // The slice size is the rate string parsed to a float; a null rate counts as 0,
                // and a non-numeric rate throws NumberFormatException. The chart is set to percent
                // values, so rates are scaled against their sum.
                entries.add(PieEntry(
                    (value.rate ?: "0").toFloat(),
                    value.typeValue ?: "",
                    value
                ))
                // The centre shows counts, not rates. For counts 3, 5 and 2 it shows 10.
                total += value.count
            }
            chart?.centerText = generateCenterSpannableText(title, total.toString())

        } else {
            // With no items, the list is hidden and a single slice of 1 draws a full ring. The
            // empty name gives the label no prefix.
            chart_recyclerview?.visibility = GONE
            entries.add(PieEntry(1f, ""))
            chart?.centerText = generateCenterSpannableText("", "0")
        }


        val dataSet = PieDataSet(entries, "")

        chart?.setDrawEntryLabels(false)

        if (hasData) {

            // This binds a new, empty adapter; it is filled with the entries further down.
            showChartRecyclerView(bundle)

            dataSet.setDrawValues(false)

        }else{
            dataSet.setDrawValues(false)
        }


        val colors = ArrayList<Int>()

        if (hasData){
            for (color in VORDIPLOM_COLORS) {
                colors.add(color)
            }
        }else{
            for (color in NO_VORDIPLOM_COLORS) {
                colors.add(color)
            }
        }
        // The extra colour makes 21 colours when there is data and 4 when there is not.
        colors.add(ColorTemplate.getHoloBlue())

        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(chart))
        data.setValueTextSize(11f)
        if (hasData) {
            data.setValueTextColor(CommonUtil.getColor(context, R.color.clo_6376B0))

            // The list shows the same PieEntry objects as the chart, so list rows and slices share
            // order and colours.
            chatAdapter?.setNewInstance(entries)

        } else {
            // Values are already off for the data set, and the transparent text keeps the
            // placeholder free of any percentage.
            data.setValueTextColor(CommonUtil.getColor(context, R.color.transparent))
        }
        chart?.data = data

        // Replays a 1400 ms vertical animation on every setData. The highlight reset that follows
        // clears any selection left from earlier data.
        chart?.animateY(1400, Easing.EaseInOutQuad);
        // undo all highlights
        chart?.highlightValues(null)

        chart?.invalidate()

    }

}
