/*
 * Lets the user search companies by name, page through the matches and hand one back to the
 * calling activity. Typing keeps inputKeyword current. The keyboard's search action calls
 * goSearch, which starts a refresh. onRefresh freezes that text into searchKeyword and asks the
 * view model for page 1. onLoadMore raises pageNo and asks for the next page of the same keyword.
 * The observer replaces or extends the adapter's list and stops the refresh indicators. Tapping a
 * row returns that row with RESULT_OK and closes the screen.
 */
package com.teltavia.module_customer.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.collection.ArrayMap

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.AssociatedCustomerData
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.SelectAssociatedAdapter
import com.teltavia.module_customer.contact.model.CustomerContactViewModel
import com.teltavia.module_customer.databinding.ActivitySelectAssociatedBinding

class SelectAssociatedActivity : BaseVmDbActivity<CustomerContactViewModel, ActivitySelectAssociatedBinding>() {

    companion object {
        /**
         * The context is cast to Activity without a check, so it must be one. The pick comes back
         * to that activity's onActivityResult under requestCode, which is 300 unless given.
         */
        fun toStart(context: Context, customerName: String, requestCode: Int = 300) {
            val intent = Intent(context, SelectAssociatedActivity::class.java)
            intent.putExtra("customerName", customerName)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Latest text of the search box, set on every change. It becomes the query only when a refresh
     * starts.
     */
    private var inputKeyword: String? = null

    /**
     * Keyword of the query being paged. It is set only in onRefresh, so text typed later does not
     * change what load-more fetches.
     */
    private var searchKeyword: String? = null

    private var customerAdapter: SelectAssociatedAdapter? = null

    /**
     * Page number sent with each request, counting from 1. Refresh resets it to 1 and load-more
     * raises it.
     */
    private var pageNo = 1

    var pageSize = 20

    override fun getLayoutId(): Int = R.layout.activity_select_associated

    override fun initObserver() {
        super.initObserver()
        mViewModel.selectCompanyByNameData.observeState(this) {
            onSuccess {
                val list = it?.list
                if (list != null) {
                    if (list.size < pageSize) {//返回的数量小于每页数量则表示无更多数据了
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // A refresh replaces the list, and a load-more appends to it.
                    if (pageNo == 1) {
                        customerAdapter?.setNewInstance(list)
                        // An empty first page shows the placeholder view instead of a blank list.
                        if (list.size == 0) {
                            customerAdapter?.setEmptyView(MarketIngEmptyView(this@SelectAssociatedActivity))
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        customerAdapter?.addData(list)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                }
            }
            // Ends whichever indicator started the request, also after a failure or a null list.
            // pageNo is still 1 only for a refresh. A failed load-more gives its page back, so the
            // next load-more asks for it again.
            onComplete {
                if (pageNo == 1) {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                } else {
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                    if (it !is ApiSuccessResponse<*>) pageNo--
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        initCustomerView()
        initListeners()
        // This must run after initListeners: setText fires onTextChanged, so inputKeyword already
        // holds the prefilled name and a search works without typing.
        mDataBinding.etSearch.setText(intent.getStringExtra("customerName"))
    }

    private fun initListeners() {
        mDataBinding.etSearch.requestFocus()
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputKeyword = "$s"
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Returning false leaves the keyboard's own handling of the action in place.
        mDataBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // inputKeyword is null only until the first text change. goSearch itself rejects
                // empty text with a toast.
                if (inputKeyword != null) {
                    goSearch()
                }
            }
            false
        }
        mDataBinding.tvCancel.setOnClickListener {
            finish()
        }
    }

    private fun goSearch() {
        if (!TextUtils.isEmpty(inputKeyword)) {
            pageNo = 1
            // This starts the refresh indicator, whose onRefresh listener sends the query.
            mDataBinding.smartRefreshLayout.autoRefresh()
        } else {
            ToastUtils.show(R.string.please_enter_keyword.resStr())
        }
    }

    private fun initCustomerView() {
        customerAdapter = SelectAssociatedAdapter()
        mDataBinding.resultRecyclerView?.apply {
            addItemDecoration(
                LineItemDecorationLeftRight(this@SelectAssociatedActivity)
            )
            adapter = customerAdapter
        }

        mDataBinding.let {
            it.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is raised before the request is sent. A failed load gives it back
                    // in onComplete.
                    pageNo++
                    if (!TextUtils.isEmpty(searchKeyword)) {
                        mViewModel.selectCompanyByName(getSelectParams())
                    } else {
                        it.smartRefreshLayout.finishLoadMore()
                    }

                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNo = 1
                    // Capturing the keyword here keeps later load-more calls on the same query.
                    searchKeyword = inputKeyword
                    if (!TextUtils.isEmpty(inputKeyword)) {
                        mViewModel.selectCompanyByName(getSelectParams())
                    } else {
                        it.smartRefreshLayout.finishRefresh()
                    }
                }
            })
        }

        customerAdapter?.setOnItemClickListener { adapter, view, position ->
            var data = adapter.data[position] as AssociatedCustomerData
            var intent = Intent()
            // The chosen row goes back to the caller under the "relevanceClientItem" extra.
            intent.putExtra("relevanceClientItem", data)
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    /**
     * 刷新和加载更多的查询参数
     */
    private fun getSelectParams(): Map<String, String> {
        // For example, searchKeyword "abc" on page 2 gives companyName=abc, pageNo=2 and
        // pageSize=20. A null keyword is sent as an empty name.
        var selectParam: MutableMap<String, String> = ArrayMap()
        selectParam["companyName"] = searchKeyword ?: ""
        selectParam["pageNo"] = "$pageNo"
        selectParam["pageSize"] = "$pageSize"
        return selectParam
    }
}
