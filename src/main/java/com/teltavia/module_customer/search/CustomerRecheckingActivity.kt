/*
 * Searches companies by keyword to check whether a customer already exists, pages through the
 * matches, and opens a match's detail page after a permission check. Typing updates inputKeyword,
 * and the keyboard search action starts the refresh layout. Its onRefresh copies inputKeyword into
 * searchKeyword and resets pageNo, onLoadMore advances pageNo, and both call showSearchData.
 * Results come back through SearchDataObserver, whose callbacks stop the indicators, roll back a
 * failed page and fill the list. Tapping a row checks a local menu permission, then asks the
 * server about that company; AuthorityResultCallback opens the detail page or shows the server's
 * message.
 */
package com.teltavia.module_customer.search

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.CompanyRecheckingData
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.MarketingMenu
import com.teltavia.common_core.bean.MarketingMenuData
import com.teltavia.common_core.common.callback.MarketIngNoResultView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.mobclickagent.BuriedPoint
import com.teltavia.common_core.network.ApiSuccessResponse
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.network.state.StateLiveData
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.SpannableBuilder
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.RecheckingAdapter
import com.teltavia.module_customer.contact.model.CustomerContactViewModel
import com.teltavia.module_customer.databinding.ActivityCustomerRecheckingBinding

@Route(path = "/module_customer/CustomerRecheckingActivity")
class CustomerRecheckingActivity :
    BaseVmDbActivity<CustomerContactViewModel, ActivityCustomerRecheckingBinding>() {

    /**
     * Rows asked for per page, sent as the "PageSize" parameter.
     */
    private var pageSize = 20

    var recheckingAdapter: RecheckingAdapter? = null

    /**
     * The row last tapped; AuthorityResultCallback reads it to decide which company detail page to
     * open.
     */
    var currentRecheckItem: CompanyRecheckingData? = null

    /**
     * Set just before an authority request and cleared in AuthorityResultCallback, so row taps are
     * ignored while a request is pending.
     */
    private var authorityRequesting = false

    /**
     * Zero-based index of the page last requested; 0 makes SearchResultCallback replace the list,
     * and any higher value makes it append.
     */
    var pageNo = 0

    /**
     * Mirrors the search box on every keystroke; it is also the text shown in the "not found"
     * message.
     */
    var inputKeyword: String? = null

    // The keyword of the last search; load-more pages follow it, not later typing.
    private var searchKeyword: String? = null

    override fun getLayoutId(): Int = R.layout.activity_customer_rechecking

    override fun initObserver() {
        super.initObserver()

        // Registered only when the view model exposes this data; a null value leaves search
        // results unobserved.
        mViewModel.getCompanyRecheckingData?.observeState(this, SearchDataObserver(this))

        // A single shared observer instance is used, since it keeps no reference to the activity.
        mViewModel.getMenuData.observeState(this, MenuDataObserver.MENU_OBSERVER)

        mViewModel.getHaveAuthorityByCompanyIdData.observeState(
            this,
            AuthorityDataObserver(this)
        )

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        initCustomerView()

        initListeners()

    }

    private fun initCustomerView() {
        // Builds the add-customer prompt from a "2、" prefix and the new-customer label, each with
        // its own size and color.
        mDataBinding.tvAddCustomer.text = SpannableBuilder.create(this)
            .append("2、", R.dimen.sp_14, R.color.clo_333333)
            .append(resStr(R.string.new_customer), R.dimen.sp_14, R.color.clo_436ef6)
            .build()

        recheckingAdapter = RecheckingAdapter()
        mDataBinding.resultRecyclerView?.adapter = recheckingAdapter


        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advances before the request; if the request fails, FinishRefreshCallback steps
                // back. For example, a failed load from page 1 goes 1 → 2 → 1.
                pageNo++
                showSearchData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // An empty or never-typed keyword just closes the pull-down without searching.
                if (inputKeyword?.isNotEmpty() == true) {
                    pageNo = 0
                    // Freezes the keyword for this search so that later load-more pages stay on
                    // the same query.
                    searchKeyword = inputKeyword
                    showSearchData()
                } else {
                    mDataBinding.smartRefreshLayout.finishRefresh()
                }
            }
        })


        recheckingAdapter?.setOnItemClickListener { adapter, view, i ->

            if (authorityRequesting) return@setOnItemClickListener

            // Remembers the tapped row; its company id goes into the authority request below.
            currentRecheckItem = recheckingAdapter?.data?.get(i)

            currentRecheckItem?.let {
                // A row with no owner, or owned by the public-seas label, is gated by the
                // high-seas menu permission; any other owner is gated by the my-customer
                // permission.
                if (TextUtils.isEmpty(it.rightUser) || TextUtils.equals(
                        it.rightUser, resStr(R.string.customer_public_seas)
                    )
                ) {
                    if (LocalData.filterMenuPermission(
                            "crm", "highseasCustomer"
                        )
                    ) {
                        val companyId = currentRecheckItem?.companyId ?: ""
                        val param = ArrayMap<String, String>()
                        param["companyId"] = companyId
                        param["form-data"] = "form-data"
                        // The response is handled in AuthorityResultCallback, which reads
                        // currentRecheckItem when the response arrives. Taps made before then
                        // are ignored.
                        authorityRequesting = true
                        mViewModel.isHaveAuthorityByCompanyId(param)
                    } else {
                        ToastUtils.show(
                            resStr(R.string.no_have_permission_see_high_seas_management_page_please_contact_your_administrator_to_open_it)
                        )
                    }
                } else {

                    if (LocalData.filterMenuPermission(
                            "crm", "myCustomer"
                        )
                    ) {
                        // 权限判断
                        val companyId = currentRecheckItem?.companyId ?: ""
                        val param = ArrayMap<String, String>()
                        param["companyId"] = companyId
                        param["form-data"] = "form-data"
                        authorityRequesting = true
                        mViewModel.isHaveAuthorityByCompanyId(param)
                    } else {
                        ToastUtils.show(
                            resStr(R.string.no_have_permission_see_customer_management_page_please_contact_your_administrator_to_open_it)
                        )
                    }
                }

            }


        }

        // Starts with an empty list showing the no-result placeholder until a search returns rows.
        showNoSearchView()
    }

    private fun initListeners() {


        mDataBinding.etSearch.requestFocus()

        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputKeyword = s.toString()
                // A non-empty box enables pull-to-refresh; clearing it hides the results area and
                // restores the placeholder.
                if (s?.length!! > 0) {
                    mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                } else {
                    mDataBinding.llResultParent.visibility = View.GONE

                    mDataBinding.smartRefreshLayout.setEnableRefresh(false)

                    showNoSearchView()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        mDataBinding.etSearch.setOnEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH && inputKeyword != null) {
                mDataBinding.smartRefreshLayout.setEnableRefresh(true)
                InputUtil.hideKeyBoard(mDataBinding.etSearch)
                goSearch()
            }
            // Returns false, so the action is not reported as consumed.
            return@setOnEditorActionListener false
        }

        mDataBinding.tvCancel.setOnClickListener {
            finish()
        }


        mDataBinding.tvAddCustomer.setOnClickListener {
            // Opens the add-customer screen with an empty argument and records an "addCustomer"
            // analytics event.
            RouterUtil.launchNewAddCustomerActivity("")
            BuriedPoint.event(
                "addCustomer",
                "工作台-客户查重"
            )
        }

        // Pull-to-refresh stays off until the user types something.
        mDataBinding.smartRefreshLayout.setEnableRefresh(false)
    }

    private fun showSearchData() {
        // Requests the menu on every page load; MenuPermissionCallback stores the returned list in
        // MarketingUserManager.
        mViewModel.getMenu()

        val param = ArrayMap<String, String>()
        searchKeyword?.let {
            param["searchContent"] = it
            // The same paging keys as searchCustomer on this service: pageNumber from 0, "PageSize".
            param["pageNumber"] = pageNo.toString()
            param["PageSize"] = pageSize.toString()
            param["form-data"] = "form-data"
            mViewModel.searchCompanyRechecking(param)
        } ?: mDataBinding.smartRefreshLayout.finishLoadMore()
    }

    private fun goSearch() {
        // onRefresh also resets pageNo; autoRefresh shows the header and leads to onRefresh, which
        // performs the actual search.
        pageNo = 0
        //执行搜索
        mDataBinding.smartRefreshLayout.autoRefresh()
    }

    private fun showNoSearchView() {
        //刷新试图
        recheckingAdapter?.setNewInstance(arrayListOf())
        // The placeholder appears whenever the adapter has no rows, such as right after the list
        // is cleared above.
        recheckingAdapter?.setEmptyView(
            MarketIngNoResultView(
                this,
                "",
                R.drawable.marketing_no_result_rechecking_view
            )
        )

    }

    /**
     * A function object passed to observeState; it subscribes only to completion, so the menu list
     * is stored whether or not the call reports success.
     */
    class MenuDataObserver : (StateLiveData<MarketingMenuData>.ListenerBuilder) -> Unit {

        override fun invoke(listenerBuilder: StateLiveData<MarketingMenuData>.ListenerBuilder) {

            listenerBuilder.apply {
                onComplete(MenuPermissionCallback.MENU_PERMISSION_CALLBACK)
            }

        }

        class MenuPermissionCallback : (ServiceData<MarketingMenuData>?) -> Unit {
            override fun invoke(first: ServiceData<MarketingMenuData>?) {
                // A null response or a missing menu list leaves the stored permissions unchanged.
                var menuList = first?.data?.menuList
                if (menuList != null) {
                    MarketingUserManager.getInstance().setPermissionsMenu(menuList)
                }
            }

            companion object {
                val MENU_PERMISSION_CALLBACK = MenuPermissionCallback()
            }
        }

        companion object {
            val MENU_OBSERVER = MenuDataObserver()
        }
    }

    /**
     * A nested, non-inner class, so it takes the activity explicitly to reach its fields.
     */
    class AuthorityDataObserver(private val activity: CustomerRecheckingActivity) :
        (StateLiveData<String>.ListenerBuilder) -> Unit {

        override fun invoke(listenerBuilder: StateLiveData<String>.ListenerBuilder) {

            listenerBuilder.apply {
                onComplete(AuthorityResultCallback(activity))
            }

        }

        class AuthorityResultCallback(private val activity: CustomerRecheckingActivity) :
            (ServiceData<String>?) -> Unit {
            override fun invoke(t: ServiceData<String>?) {
                activity.authorityRequesting = false
                val data = t?.data
                // A result of "1" or "2" opens the detail page. Anything else shows the server
                // message, including null data, whose toString() is "null".
                if (TextUtils.equals(data.toString(), "1") || TextUtils.equals(
                        data.toString(), "2"
                    )
                ) {
                    activity.currentRecheckItem?.let {
                        // Opens the customer info screen for the row's company id, passing 0 as
                        // the second argument.
                        RouterUtil.launchCustomerInfoActivity(it.companyId, 0)
                    }
                } else {
                    // A missing message gives an empty toast text.
                    ToastUtils.show(t?.message ?: "")
                }
            }

        }
    }

    /**
     * Wires two callbacks to the search request: one for completion and one that receives the
     * result list only on success.
     */
    class SearchDataObserver(private val activity: CustomerRecheckingActivity) :
        (StateLiveData<List<CompanyRecheckingData>>.ListenerBuilder) -> Unit {

        override fun invoke(listenerBuilder: StateLiveData<List<CompanyRecheckingData>>.ListenerBuilder) {
            listenerBuilder.apply {
                // The refresh is finished on completion whether or not the request succeeded.
                // Without this the header would spin after a failure. A failed load-more gives its
                // page back, so the next load-more asks for it again.
                onComplete(FinishRefreshCallback(activity))
                onSuccess(SearchResultCallback(activity))
            }
        }

        class SearchResultCallback(private val activity: CustomerRecheckingActivity) :
            (List<CompanyRecheckingData>?) -> Unit {
            override fun invoke(result: List<CompanyRecheckingData>?) {

                // A non-empty page shows the list panel. Page 0 replaces the adapter's rows and
                // later pages append, so an empty later page changes nothing.
                if (result != null && result.size > 0) {
                    activity.mDataBinding.llListParent.visibility = View.VISIBLE
                    activity.mDataBinding.llOther.visibility = View.GONE

                    activity.mDataBinding.llResultParent.visibility = View.VISIBLE
                    if (activity.pageNo == 0) {
                        activity.recheckingAdapter?.setNewInstance(result.toMutableList())
                    } else {
                        activity.recheckingAdapter?.addData(result)
                    }
                } else if (activity.pageNo == 0) {
                    // An empty or null first page shows the "not found" panel but leaves the adapter's
                    // existing rows in place.
                    activity.mDataBinding.llListParent.visibility = View.GONE
                    activity.mDataBinding.llOther.visibility = View.VISIBLE

                    // Keywords longer than 30 characters are cut. A 35-character keyword shows its
                    // first 30 characters followed by "...".
                    val showKeyword = if ((activity.inputKeyword?.length ?: 0) > 30) {
                        "${activity.inputKeyword?.substring(0, 30)}..."
                    } else {
                        activity.inputKeyword.toString()
                    }

                    activity.mDataBinding.tvNoSearchResult.text =
                        resStr(R.string.no_find_customer_, showKeyword)
                }

            }

        }

        class FinishRefreshCallback(private val activity: CustomerRecheckingActivity) :
            (ServiceData<out List<CompanyRecheckingData>>?) -> Unit {
            override fun invoke(t: ServiceData<out List<CompanyRecheckingData>>?) {
                activity.mDataBinding.smartRefreshLayout.finishRefresh()
                activity.mDataBinding.smartRefreshLayout.finishLoadMore()
                // Only a response that is not an ApiSuccessResponse, including null, rolls back,
                // and page 0 never does. If a load-more fails at pageNo 3, it drops back to 2.
                if (activity.pageNo > 0 && t !is ApiSuccessResponse<*>) activity.pageNo--
            }
        }

    }


}
