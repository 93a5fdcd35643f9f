/*
 * A compound row view that opens a drop-down list of four fixed options when tapped, shows the
 * picked option's label in tv_status and hands the picked id to a SelectCallBack. The constructor
 * inflates the layout into this view, looks up the three children and wires the tap. Each tap
 * rebuilds the option list, so the mark on each entry follows whatever text tv_status currently
 * holds. The arrow icon turns while the popup is open and turns back when it closes.
 */
package com.teltavia.module_dashboard.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.common_core.bean.ClueAndInquiryItem
import com.teltavia.common_core.dialog.popu.BasePopupWindow
import com.teltavia.common_core.dialog.popu.ListPopup
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.module_dashboard.R

class SelectCurrencyView : LinearLayout {

    private var ll_pop: LinearLayout? = null
    private var iv_array: ImageView? = null
    /**
     * Holds the current choice; getList reads it back to decide which entry is marked.
     */
    internal var tv_status: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor path ends here, with the shorter ones passing null attrs and style 0, so
     * inflation and lookup run once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_select_currency_layout, this)
        ll_pop = view.findViewById(R.id.ll_pop)
        iv_array = view.findViewById(R.id.iv_array)
        tv_status = view.findViewById(R.id.tv_status)

        // Must run after the lookups, because the click is set on ll_pop through a safe call and
        // would be skipped if ll_pop were still null.
        initListeners()

    }

    /**
     * Without any text, only the first entry is marked; with text, every mark is replaced by a
     * label match, e.g. text equal to the third label marks only the third, and text matching no
     * label marks none.
     */
    private fun getList(): List<ClueAndInquiryItem> {
        val list = ArrayList<ClueAndInquiryItem>()
        list.add(ClueAndInquiryItem("跟进状态", "1", true))
        list.add(ClueAndInquiryItem("询盘等级", "5", false))
        list.add(ClueAndInquiryItem("来源方式", "2", false))
        list.add(ClueAndInquiryItem("来源渠道", "3", false))
        val trim = tv_status?.text.toString()
        if (!TextUtils.isEmpty(trim)) {
            // map is used only for its side effect; isSelect is changed in place on the same items
            // that are returned.
            list.map {
                it.isSelect = TextUtils.equals(it.name, trim)
            }
        }
        return list
    }

    private fun initListeners() {
        ll_pop?.setOnClickListener {
            // Requires the view's context to be an Activity, or the cast throws.
            ListPopup.Builder(context as Activity, object : ListPopup.OnListener<ClueAndInquiryItem> {
                override fun onSelected(popupWindow: BasePopupWindow?, position: Int, data: ClueAndInquiryItem?) {
                    // A null item reports an empty id and clears the label.
                    listener?.selectPosition(data?.id ?: "")
                    tv_status?.text = data?.name ?: ""
                }

                override fun showView(itemView: TextView?, leftLabel: LinearLayout?, data: ClueAndInquiryItem?) {
                    itemView?.text = data?.name
                    leftLabel?.isSelected = data?.isSelect ?: false
                }
            }, 5)
                .addOnShowListener {
                    // The arrow turns to 90 degrees over 150 ms on show and back to 0 on dismiss.
                    iv_array?.animate()?.setDuration(150)?.rotation(90F)?.start()
                }
                .addOnDismissListener {
                    iv_array?.animate()?.setDuration(150)?.rotation(0F)?.start()
                }
                .setList(getList())
                .setBackgroundDimAmount(0.45f)
                .setYOffset(-DensityUtil.dp2px(8f))
                .setGravity(Gravity.CENTER)
                .showAsDropDown(ll_pop)
        }
    }

    fun setSelectCurrencyCallBack(listener: SelectCallBack) {
        this.listener = listener
    }

    /**
     * While unset, a selection still updates the label but reports to no one.
     */
    internal var listener: SelectCallBack? = null

    interface SelectCallBack {
        fun selectPosition(position: String)
    }

}
