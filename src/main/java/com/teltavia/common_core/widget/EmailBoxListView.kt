/*
 * Shows mailbox addresses in a RecyclerView, collapsed to the first three rows until a toggle row
 * expands it. setEmailList builds mList from plain strings, marks one entry selected and gives the
 * adapter either mList or a three-item slice, depending on isShowAllFlag. Tapping a row moves the
 * single selection to it and reports its address to the stored callback.
 */
package com.teltavia.common_core.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.EmailBoxSelectTopItem
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.widget.adapter.EmailBoxListViewAdapter

/**
 * 邮箱地址列表，超出数量时可展开更多
 */
class EmailBoxListView : LinearLayout {

    private var isShowAllFlag = false
    /**
     * Rows shown while collapsed.
     */
    private var maxNum = 3
    /**
     * Does nothing until setEmailList stores the caller's listener.
     */
    private var selectEmail: (String?) -> Unit = {}

    private var inflate: View? = null
    private var mAdapter: EmailBoxListViewAdapter? = null

    private var email_list: RecyclerView? = null
    private var ll_an_more_email: LinearLayout? = null
    private var iv_email_arrow: ImageView? = null
    private var tv_more_email: TextView? = null

    private var mList: MutableList<EmailBoxSelectTopItem> = mutableListOf()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {

        inflate = LayoutInflater.from(context)
            .inflate(R.layout.view_main_email_all_email_list_view, this)

        inflate?.let {
            email_list = it.findViewById(R.id.email_list)
            ll_an_more_email = it.findViewById(R.id.ll_an_more_email)
            iv_email_arrow = it.findViewById(R.id.iv_email_arrow)
            tv_more_email = it.findViewById(R.id.tv_more_email)

            initAdapter()
            initListeners()
        }

    }

    private fun initAdapter() {
        mAdapter = EmailBoxListViewAdapter()
        email_list?.adapter = mAdapter

        // Clears every flag, then sets the tapped one, so exactly one row stays selected; all rows
        // are redrawn before that row's emailStr is reported.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val data = mAdapter?.data
            data?.forEach {
                it.select = false
            }
            data?.get(position)?.select = true
            mAdapter?.notifyDataSetChanged()
            selectEmail.invoke(data?.get(position)?.emailStr)
        }
    }

    private fun initListeners() {
        ll_an_more_email?.setOnClickListener {
            isShowAllFlag = !isShowAllFlag
            if (isShowAllFlag) {
                tv_more_email?.text = R.string.put_away_more_mailboxes.resStr()
                mAdapter?.setNewInstance(mList)
            } else {
                tv_more_email?.text = R.string.expand_more_email.resStr()
                // showEmailList shows the toggle row only when mList has more than three entries,
                // so this slice of the first three exists; it is a view of mList, not a copy.
                val list = mList.subList(0, maxNum)
                mAdapter?.setNewInstance(list)
            }
            iv_email_arrow?.isSelected = isShowAllFlag
        }
    }

    /**
     * 显示 邮箱地址
     */
    private fun showEmailList(list: List<String>?, record: String) {
        mList.clear()

        // indexOf gives -1 for an address not in the list, and a null list gives 0. Both cases
        // fall back to the first row, e.g. record "x" in [a, b, c] selects a.
        var recordSelectTopEmailBoxAddressIndex: Int = list?.indexOf(record) ?: 0

        if (recordSelectTopEmailBoxAddressIndex < 0) {
            recordSelectTopEmailBoxAddressIndex = 0
        }

        list?.forEachIndexed { index, s ->
            val isSelect = recordSelectTopEmailBoxAddressIndex == index
            // This fixed entry is shown with the localized all-mailboxes string; other entries
            // keep their text.
            if (TextUtils.equals(s, "全部邮箱")) {
                mList.add(EmailBoxSelectTopItem(R.string.all_mailboxes.resStr(), isSelect))
            } else {
                mList.add(EmailBoxSelectTopItem(s, isSelect))
            }
        }

        // The whole view hides itself when there is nothing to show.
        if (mList.size == 0) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }

        if (mList.size > 3) {
            ll_an_more_email?.visibility = VISIBLE
        } else {
            ll_an_more_email?.visibility = GONE
        }

        // Keeps the current expanded state across refreshes: with five addresses while collapsed,
        // rows 0 to 2 are shown.
        val tempList = if (isShowAllFlag) {
            //全部显示
            mList
        } else {
            if (mList.size > maxNum) {
                //只显示 3个
                mList.subList(0, maxNum)
            } else {
                //没有超出 只显示全部
                mList
            }
        }

        mAdapter?.setNewInstance(tempList)
        mAdapter?.notifyDataSetChanged()
    }


    fun setEmailList(
        list: List<String>?,
        recordSelectTopEmailBoxAddress: String,
        listener: (select: String?) -> Unit
    ) {
        // The listener is stored after the list is shown; only row taps use it, so this order does
        // not affect the first display.
        showEmailList(list, recordSelectTopEmailBoxAddress)
        selectEmail = listener
    }

}
