/*
 * A workbench header widget that shows whether chat is online, shows how many new visitor messages
 * there are, and lets the user switch the online state from a dropdown list. setData shows a real
 * count only when the NetEase IM client reports LOGINED; in every other case it shows a
 * placeholder. setOnLineListener wires both the state dropdown and the chat row to a
 * SelectCallBack, and the dropdown only hands the chosen item to that callback. showOnLineStatus
 * then updates the label, the status dot and the count, and stores the flag in
 * MarketingUserManager. recordLastNumber carries the last count across an offline-to-online
 * switch.
 */
package com.teltavia.module_workbench.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.teltavia.common_core.bean.OnLineItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.popu.BasePopupWindow
import com.teltavia.common_core.dialog.popu.ListPopup
import com.teltavia.common_core.language.resIdDrawable
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.module_workbench.R

class WorkbenchChatRemindView : LinearLayout {
    private var ll_pop: LinearLayout? = null
    private var view_online: View? = null
    private var tv_online_status: TextView? = null
    private var iv_array: ImageView? = null
    private var tv_count: TextView? = null
    private var ll_chat: LinearLayout? = null
    private var recordLastNumber = 0//记录在线时最后一次加载的消息数量，重新上线时恢复显示

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_work_bench_chat_remind, this)
        ll_pop = view.findViewById(R.id.ll_pop)
        view_online = view.findViewById(R.id.view_online)
        tv_online_status = view.findViewById(R.id.tv_online_status)
        iv_array = view.findViewById(R.id.iv_array)
        tv_count = view.findViewById(R.id.tv_count)
        ll_chat = view.findViewById(R.id.ll_chat)
        val iv_immediate_treatment = view.findViewById<ImageView>(R.id.iv_immediate_treatment)
        iv_immediate_treatment.resIdDrawable(R.drawable.btn_work_deal, R.drawable.btn_work_deal_en)
        // Shows the label with a dash placeholder until the first setData or showOnLineStatus
        // call.
        tv_count?.text = resStr(R.string.visitor_new_message) + " --"
    }

    /**
     * Counts above 99 are capped on screen, so 150 is shown as "99+". recordLastNumber still keeps
     * the real value of 150.
     */
    fun setData(lastNumber: Int) {
        val statusCode = NIMClient.getStatus()
        //判断网易IM是否在线
        if (statusCode == StatusCode.LOGINED) {
            tv_count?.let {
                if (lastNumber > 99) {
                    toSpannable(resStr(R.string.visitor_new_message), it, "99+")
                } else {
                    toSpannable(resStr(R.string.visitor_new_message), it, lastNumber.toString())
                }
                recordLastNumber = lastNumber
            }
        } else {
            // When IM is not logged in, the placeholder is shown and recordLastNumber is left
            // unchanged, so the earlier count can be restored later.
            setEmptyData()
        }
    }

    /**
     * 不在线时显示占位数量
     */
    private fun setEmptyData(emptyData: String? = "") {
        // The default empty string makes toSpannable substitute the default_gang_gang resource
        // text.
        tv_count?.let { toSpannable(resStr(R.string.visitor_new_message), it, emptyData) }
    }

    /**
     * Builds the message label and the number as two spans with the same size and color, with a
     * space between them.
     */
    private fun toSpannable(content: String, textView: TextView, insertData: String?) {
        // A null or empty value falls back to the default_gang_gang string, so the number slot is
        // never blank.
        val number = if (insertData.isNullOrEmpty()) resources.getString(R.string.default_gang_gang) else insertData
        textView.text =
            SpannableBuilder.create(context)
                .append(content, R.dimen.sp_15, R.color.clo_056296)
                .append(" $number", R.dimen.sp_15, R.color.clo_056296)
                .build()
    }

    fun setOnLineListener(selectCallBack: SelectCallBack) {
        ll_pop?.setOnClickListener { view ->
            val currentOnLineStatus = TextUtils.equals(tv_online_status?.text.toString().trim(), resStr(R.string.on_line))
            ListPopup.Builder(
                (context as Activity),
                object : ListPopup.OnListener<OnLineItem> {
                    override fun onSelected(popup: BasePopupWindow?, position: Int, data: OnLineItem?) {
                        // A null item is ignored, so the callback only ever receives a real
                        // OnLineItem.
                        data?.let { selectCallBack.selectPosition(it) }
                    }

                    override fun showView(
                        textView: TextView?,
                        linearLayout: LinearLayout?,
                        data: OnLineItem?
                    ) {
                        textView?.text = data?.name
                        // The row's selected state mirrors isSelect, and a null item counts as not
                        // selected.
                        linearLayout?.isSelected = data?.isSelect ?: false
                    }
                },
                5
            )
                .addOnShowListener { iv_array?.animate()?.setDuration(150)?.rotation(90f)?.start()  }
                .addOnDismissListener { iv_array?.animate()?.setDuration(150)?.rotation(0f)?.start() }
                .setList(getList(currentOnLineStatus))
                .setBackgroundDimAmount(0.45f)
                .setYOffset(-DensityUtil.dp2px(8f))
                .setGravity(Gravity.CENTER)
                .showAsDropDown(ll_pop)
        }
        ll_chat?.setOnClickListener { selectCallBack.clickChatItemListener() }
    }

    /**
     * Always returns two rows, online with code "1" and offline with code "2". Only the row
     * matching the onLine argument has isSelect set to true.
     */
    private fun getList(onLine: Boolean): MutableList<OnLineItem> {
        val list = mutableListOf<OnLineItem>()
        if (onLine) {
            list.add(OnLineItem(resStr(R.string.on_line), "1", true))
            list.add(OnLineItem(resStr(R.string.off_line), "2"))
        } else {
            list.add(OnLineItem(resStr(R.string.on_line), "1"))
            list.add(OnLineItem(resStr(R.string.off_line), "2", true))
        }
        return list
    }

    fun showOnLineStatus(isOnLine: Boolean) {
        if (isOnLine) {
            tv_online_status?.text = resStr(R.string.on_line)
            view_online?.visibility = View.VISIBLE
            // Replays the remembered count, but setData checks the IM status again. If IM is still
            // not logged in, the placeholder is shown instead.
            setData(recordLastNumber)
        } else {
            tv_online_status?.text = resStr(R.string.off_line)
            view_online?.visibility = View.GONE
            setEmptyData()
        }
        // Stores the flag in the shared MarketingUserManager singleton, so it is recorded
        // whichever branch ran.
        MarketingUserManager.getInstance().setChatIsOnLine(isOnLine)
        // Puts the arrow back to 0 degrees, whatever state the dropdown's own animations left it
        // in.
        iv_array?.animate()?.setDuration(150)?.rotation(0f)?.start()
    }

    /**
     * selectPosition receives the row picked in the state dropdown. clickChatItemListener fires
     * when the chat row is tapped.
     */
    interface SelectCallBack {
        fun selectPosition(item: OnLineItem)
        fun clickChatItemListener()
    }
}
