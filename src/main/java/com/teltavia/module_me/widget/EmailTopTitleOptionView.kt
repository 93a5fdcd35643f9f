/*
 * Inbox title bar that inflates one layout into itself and switches between two rows. The normal
 * row holds the inbox label, right-side icon and text, and search icon. The selection row holds
 * select-all, title and cancel. isShowSelectTitleView hides one row whenever it shows the other.
 * Hosts set text and listeners through the public accessors.
 */
package com.teltavia.module_me.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.teltavia.common_core.widget.MergerStatus
import com.teltavia.module_me.R

/**
 * 收件箱
 */
class EmailTopTitleOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    MergerStatus(context, attrs, defStyleAttr) {

    /**
     * Because inflate attaches the layout to this view, it returns this view itself, and the
     * lookups below search the inflated children.
     */
    private lateinit var view: View
    /**
     * These fields are nullable because findViewById yields null for an id missing from the
     * layout, so every use goes through a safe call.
     */
    private var llTopParentOne: LinearLayout? = null
    private var llInbox: LinearLayout? = null
    private var tvTopLeft: TextView? = null
    private var tvTopLeftEmail: TextView? = null
    private var llTopRight: LinearLayout? = null
    private var ivTopRight: AppCompatImageView? = null
    private var tvTopRight: TextView? = null
    private var ivTopRightSearch: AppCompatImageView? = null
    private var llTopParentSecond: LinearLayout? = null
    private var tvTopSecondSelectAll: TextView? = null
    private var tvTopSecondTitle: TextView? = null
    private var tvTopSecondCancel: TextView? = null

    init {
        view = LayoutInflater.from(context).inflate(R.layout.email_top_title_option_view, this)
        llTopParentOne = view.findViewById(R.id.ll_top_parent_one)
        llInbox = view.findViewById(R.id.ll_inbox)
        tvTopLeft = view.findViewById(R.id.tv_top_left)
        tvTopLeftEmail = view.findViewById(R.id.tv_top_left_email)
        llTopRight = view.findViewById(R.id.ll_top_right)
        ivTopRight = view.findViewById(R.id.iv_top_right)
        tvTopRight = view.findViewById(R.id.tv_top_right)
        ivTopRightSearch = view.findViewById(R.id.iv_top_right_search)
        llTopParentSecond = view.findViewById(R.id.ll_top_parent_second)
        tvTopSecondSelectAll = view.findViewById(R.id.tv_top_second_select_all)
        tvTopSecondTitle = view.findViewById(R.id.tv_top_second_title)
        tvTopSecondCancel = view.findViewById(R.id.tv_top_second_cancel)

    }

    private fun llTopParentOne(): LinearLayout? = llTopParentOne

    private fun llTopParentSecond(): LinearLayout? = llTopParentSecond

    /**
     * true shows the selection row and sets the normal row to GONE so it takes no space, while
     * false does the reverse.
     */
    fun isShowSelectTitleView(isShow: Boolean) {
        if (isShow) {
            llTopParentOne()?.visibility = View.GONE
            llTopParentSecond()?.visibility = View.VISIBLE
        } else {
            llTopParentOne()?.visibility = View.VISIBLE
            llTopParentSecond()?.visibility = View.GONE
        }
    }

    /**
     * Each accessor may return null when the layout lacks the matching id.
     */
    fun ivTopRight(): AppCompatImageView? = ivTopRight

    fun ivTopRightSearch(): AppCompatImageView? = ivTopRightSearch

    fun llInbox(): LinearLayout? = llInbox

    fun llTopRight(): LinearLayout? = llTopRight

    fun tvTopLeft(): TextView? = tvTopLeft

    fun tvTopLeftEmail(): TextView? = tvTopLeftEmail

    fun tvTopRight(): TextView? = tvTopRight

    fun tvTopSecondCancel(): TextView? = tvTopSecondCancel

    fun tvTopSecondSelectAll(): TextView? = tvTopSecondSelectAll

    fun tvTopSecondTitle(): TextView? = tvTopSecondTitle
}
