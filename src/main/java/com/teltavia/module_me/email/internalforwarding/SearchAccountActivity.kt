/*
 * Lets the user search contacts by keyword and tick which ones to return, limited to the
 * recipients the caller passed in under "selectAccounts". Typed text is kept in inputKeyword. The
 * search key or a pull starts a refresh, whose listener sends the keyword to
 * EmailRecipientViewModel. Results arrive through observeState on getSubContactData, where only
 * contacts matching the passed list are shown and their earlier ticks are restored. Every tap on a
 * row or on the select-all row ends in isShowIvStatus, which sets the select-all icon, its tag and
 * the send button, and send returns the list as "selectEmailSubs" with RESULT_OK.
 */
package com.teltavia.module_me.email.internalforwarding

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.EmailRecipientData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SearchEmailSubAdapter
import com.teltavia.module_me.databinding.ActivitySearchAccountBinding
import com.teltavia.module_me.email.model.EmailRecipientViewModel
import java.io.Serializable

class SearchAccountActivity : BaseVmDbActivity<EmailRecipientViewModel, ActivitySearchAccountBinding>() {

    /**
     * Created in initAdapter; selectList applies !! to its data, so selectList and showStatus must
     * not run before initView has built the adapter.
     */
    var mAdapter: SearchEmailSubAdapter? = null
    /**
     * Written on every text change and read by the search-key handler and the refresh listener; it
     * stays null until the user first types, so the search key does nothing before then.
     */
    private var inputKeyword: String? = null
    /**
     * Recipients handed in by the caller; it bounds what a search can show, so when the extra is
     * missing it stays null and every non-empty result set is filtered down to no rows.
     */
    var selectRecipientList: MutableList<EmailRecipientData>? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_search_account
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // The extra is cast unchecked to a mutable list; when the extra is absent the let block is
        // skipped and the field keeps null.
        intent.getSerializableExtra("selectAccounts")?.let {
            selectRecipientList = it as MutableList<EmailRecipientData>
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initAdapter()
    }

    private fun initAdapter() {
        mDataBinding.run {
            mDataBinding.apply {
                mAdapter = SearchEmailSubAdapter()
                recyclerView.addItemDecoration(
                    LineItemDecorationLeftRight(
                        this@SearchAccountActivity,
                        DensityUtil.dp2px(16f),
                        DensityUtil.dp2px(16f)
                    )
                )
                recyclerView.layoutManager = LinearLayoutManager(this@SearchAccountActivity).apply {
                    orientation = RecyclerView.VERTICAL
                }
                recyclerView.adapter = mAdapter

                // The position goes to the adapter first, then showStatus recounts the isSelect
                // flags, so the select-all icon and send button follow each tap.
                mAdapter?.setOnItemClickListener { adapter, view, position ->
                    mAdapter?.setSelectCurrentPosition(position)
                    showStatus()
                }
            }
        }

    }

    private fun initListeners() {
        mDataBinding.run {
            etSearch.apply {
                // Focus and keyboard are requested on open so the user can type straight away.
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
                InputUtil.showKeyBoard(etSearch)
            }
            tvCancel.setOnClickListener {
                finishAfterTransition()
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Refresh is allowed only while the box holds text, so an empty box can't be
                // pulled to search; clearing the text leaves the shown results in place.
                override fun afterTextChanged(s: Editable?) {
                    inputKeyword = s?.toString() ?: ""
                    if (s?.length!! > 0) {
                        smartRefreshLayout.setEnableRefresh(true)
                    } else {
                        smartRefreshLayout.setEnableRefresh(false)
                    }
                }

            })
            // An empty string passes the null check, but onRefresh then ends at once without a
            // query; returning false leaves the action to the default editor handling.
            etSearch.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (inputKeyword != null) {
                        mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                        InputUtil.hideKeyBoard(mDataBinding.etSearch)
                        smartRefreshLayout.autoRefresh()
                    }
                }
                false
            }
            // Both pull gestures start off: refresh is switched on by typed text or the search
            // key, and load-more is never enabled in this class.
            smartRefreshLayout.setEnableRefresh(false)
            smartRefreshLayout.setEnableLoadMore(false)
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Guards a refresh started with no keyword, such as the search key after
                    // clearing the box; finishing here keeps the layout from waiting for a result
                    // that is never requested.
                    if (inputKeyword.isNullOrEmpty()) {
                        smartRefreshLayout.finishRefresh()
                    } else {
                        showSearchData()
                    }
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    showSearchData()
                }

            })

            // Send proceeds only when at least one row is selected; the extra carries the whole
            // adapter list, unselected rows included, each with its isSelect flag, so the receiver
            // must read the flags.
            tvSend.setOnClickListener {
                val selectList = selectList()
                if ((selectList?.size ?: 0) > 0) {
                    val intent = Intent()
                    intent.putExtra("selectEmailSubs", mAdapter?.data as Serializable)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.show(resStr(R.string.please_select_account))
                }
            }

            // Select-all reads the tag written by isShowIvStatus: "1" clears every row, while "0",
            // "-1" or no tag yet selects every row; showStatus then writes a fresh tag. Example:
            // with 2 of 5 selected the tag is "-1", a tap selects all 5 and sets "1", and the next
            // tap clears all and sets "0".
            llAll.setOnClickListener {
                mAdapter?.data?.forEachIndexed { index, item ->
                    when {
                        mDataBinding.ivAllSelect.tag == null -> {
                            item.isSelect = true
                        }

                        TextUtils.equals("1", ivAllSelect.tag.toString()) -> {
                            item.isSelect = false
                        }

                        TextUtils.equals("0", ivAllSelect.tag.toString()) -> {
                            item.isSelect = true
                        }

                        TextUtils.equals("-1", ivAllSelect.tag.toString()) -> {
                            item.isSelect = true
                        }
                    }
                }
                mAdapter?.notifyDataSetChanged()
                showStatus()
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // The safe call registers nothing when getSubContactData is null, and results then never
        // reach the list.
        mViewModel.getSubContactData?.observeState(this, SearchAccountObserver())
    }

    /**
     * Supplies the builder function observeState expects: completion ends the refresh and success
     * fills the list.
     */
    inner class SearchAccountObserver :
        (StateLiveData<MutableList<EmailRecipientData>>.ListenerBuilder) -> Unit {
        override fun invoke(it: StateLiveData<MutableList<EmailRecipientData>>.ListenerBuilder) {
            it.run {
                onComplete(FinishRefreshCallback(this@SearchAccountActivity))
                onSuccess(ContactListCallback(this@SearchAccountActivity))
            }
        }

        inner class FinishRefreshCallback(private val activity: SearchAccountActivity) :
            (ServiceData<out List<EmailRecipientData>>?) -> Unit {
            /**
             * Ends the refresh on smartRefreshLayout without looking at p1, so the pull state is
             * cleared whatever the response held.
             */
            override fun invoke(p1: ServiceData<out List<EmailRecipientData>>?) {
                activity.run {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                }
            }
        }

        inner class ContactListCallback(private val activity: SearchAccountActivity) :
            (List<EmailRecipientData>?) -> Unit {
            override fun invoke(it: List<EmailRecipientData>?) {
                activity.run {

                    // Only results whose targetUserId matches an entry in selectRecipientList are
                    // shown, so a null or empty list shows nothing; a restored selection also
                    // needs selected.isSelect.
                    if ((it?.size ?: 0) > 0) {
                        val mData = mutableListOf<EmailRecipientData>()
                        val mIsSelectData = mutableListOf<EmailRecipientData>()
                        // Each result is checked against every passed recipient, so a result
                        // matching two passed entries with the same targetUserId is added twice.
                        // Example: results A, B, C with B passed as selected and C passed
                        // unselected shows B and C, ticks B, and calls isShowIvStatus(1, 2) for
                        // the half-select state.
                        it?.let { results ->
                            results.forEachIndexed { index, item ->
                                selectRecipientList?.forEach { selected ->
                                    if (item.targetUserId == selected.targetUserId) {
                                        if (selected.isSelect) {
                                            item.isSelect = true
                                            mIsSelectData.add(item)
                                        }
                                        mData.add(item)
                                    }

                                }
                            }
                        }
                        mAdapter?.setNewInstance(mData)
                        mDataBinding.llAll.visibility = View.VISIBLE
                        /**
                         * 全选状态判断
                         * 全选状态，已选取status:1
                         * 半选状态，部分选取status:-1
                         * 不选状态,未选取status:0
                         */
                        isShowIvStatus(mIsSelectData.size, mData.size)
                    } else {
                        // No results: the select-all row is hidden, and the adapter gets the empty
                        // or null list plus an empty-state view.
                        activity.mDataBinding.llAll.visibility = View.GONE;
                        mAdapter?.setNewInstance(it?.toMutableList())
                        mAdapter?.setEmptyView(MarketIngEmptyView(activity))
                    }
                }
            }
        }

    }

    /**
     * Besides the icon and tag, this decides the send button. Example: 3 of 3 sets tag "1" with
     * send enabled, 0 of 3 sets "0" with send disabled, and 1 of 3 sets "-1" with send enabled.
     */
    fun isShowIvStatus(selectSize: Int, showSize: Int) {
        if (selectSize == showSize) {
            mDataBinding.tvSend.isSelected = true
            mDataBinding.tvSend.isEnabled = true
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_select_icon)
            mDataBinding.ivAllSelect.tag = "1"
        } else if (selectSize == 0) {
            mDataBinding.tvSend.isSelected = false
            mDataBinding.tvSend.isEnabled = false
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_unselect_icon)
            mDataBinding.ivAllSelect.tag = "0"
        } else {
            mDataBinding.tvSend.isSelected = true
            mDataBinding.tvSend.isEnabled = true
            mDataBinding.ivAllSelect.setImageResource(R.drawable.multi_half_select_icon)
            mDataBinding.ivAllSelect.tag = "-1"
        }
    }

    /**
     * Walks the adapter data by index and keeps rows whose isSelect is true in a new list; the !!
     * throws when the adapter or its data is null.
     */
    private fun selectList(): List<EmailRecipientData>? {
        var selectList = mutableListOf<EmailRecipientData>()
        mAdapter?.data?.indices!!.run {
            for (i in this) {
                val currData = mAdapter?.data?.get(i)
                currData?.run {
                    if (isSelect) {
                        selectList.add(this)
                    }
                }
            }
        }
        return selectList
    }

    /**
     * Each call starts one request with the current keyword; nothing is sent while inputKeyword is
     * null.
     */
    private fun showSearchData() {
        inputKeyword?.run {
            // Only the "keyword" entry is sent: the search has no pages, so load-more is off.
            val filterMap: MutableMap<String, String> = ArrayMap()
            filterMap["keyword"] = this
            mViewModel.getSubContactNoEmail(filterMap)
        }
    }

    /**
     * Back finishes with the exit transition and still passes the key on to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAfterTransition()
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showStatus() {
        // Recounts from the flags instead of keeping a counter, so the status stays correct after
        // setNewInstance or select-all; showSize is the adapter's itemCount.
        val selectSize = selectList()?.size!!
        val showSize = mAdapter?.itemCount ?: 0
        isShowIvStatus(selectSize, showSize)
    }
}
