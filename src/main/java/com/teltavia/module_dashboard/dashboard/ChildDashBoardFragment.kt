/*
 * Shows one leaderboard tab, either as a paginated list or as a fixed five-row preview, depending
 * on the passed TopBarBean's isAll flag. initView reads the bean and currency from arguments,
 * picks header labels by the bean's id and wires pull-to-refresh and load-more. lazyInit sends the
 * first request, and every response from leaderboardListData goes through handleLeaderboard.
 * pageNo is the state they share: the listeners set it before each request, and the handler reads
 * it to choose between replacing and appending, and lowers it again when a load-more fails.
 */
package com.teltavia.module_dashboard.dashboard

import android.text.TextUtils
import android.view.ViewGroup
import androidx.collection.ArrayMap
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.LeaderboardBean
import com.teltavia.common_core.bean.LeaderboardItem
import com.teltavia.common_core.bean.TopBarBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.callback.MarketIngSmallEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.ChildDashBoardAdapter
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.databinding.FragmentChildDashBoardLayoutBinding

/**
 * 看板子项fragment
 */
class ChildDashBoardFragment : BaseVmDbFragment<DashBoardViewModel, FragmentChildDashBoardLayoutBinding>() {

    private var childDashAdapter: ChildDashBoardAdapter? = null
    var item: TopBarBean? = null
    /**
     * Row count of the preview: longer results are cut to it, and shorter non-empty ones are
     * padded up to it.
     */
    private var maxNumber = 5
    private var startPage = 1
    private var pageNo = startPage
    /**
     * A page shorter than this is taken as the last page.
     */
    private var pageSize = 20
    var currency = ""
    override fun getLayoutId(): Int = R.layout.fragment_child_dash_board_layout
    override fun isUserFragmentOwner(): Boolean = true
    override fun initData() {
        super.initData()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.leaderboardListData.observe(this) {
            handleLeaderboard(it)
        }
    }

    override fun initView() {
        super.initView()
        try {
            item = arguments?.getParcelable("item")
        } catch (e: Exception) {
            e.message
        }
        currency = arguments?.getString("currency")?: ""
        // Only the full list pages, so in the preview onRefresh and onLoadMore never fire and
        // pageNo stays at startPage.
        mDataBinding.smartRefreshLayout.setEnableRefresh(item?.isAll == true)
        mDataBinding.smartRefreshLayout.setEnableLoadMore(item?.isAll == true)
        if (item?.isAll == true){
            // The width change is posted to the view's message queue instead of being applied
            // immediately.
            mDataBinding.recyclerView.post {
                mDataBinding.recyclerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // The adapter gets the tab id, or an empty string when no item was passed.
        childDashAdapter = ChildDashBoardAdapter(item?.id ?: "")
        mDataBinding.recyclerView.adapter = childDashAdapter
        // Ids "1", "2" and "3" pick the header texts; any other id keeps the layout's own texts.
        when (item?.id) {
            "1" -> {
                mDataBinding.tvFollowUp.text = resStr(R.string.follow_up_number)
                mDataBinding.tvSequential.text = resStr(R.string.chain_ratio_b)
                mDataBinding.tvRankingDesc.text = resStr(R.string.the_total_number_of_valid_follow_up_customers_for_the_month)
            }

            "2" -> {
                mDataBinding.tvFollowUp.text = resStr(R.string.follow_up_with_customers)
                mDataBinding.tvSequential.text = resStr(R.string.chain_ratio_b)
                mDataBinding.tvRankingDesc.text = resStr(R.string.total_number_of_clients_followed_up_this_month)
            }

            "3" -> {
                mDataBinding.tvFollowUp.text = resStr(R.string.clinch_deal_price)
                mDataBinding.tvSequential.text = resStr(R.string.rate_of_completion_b)
                mDataBinding.tvRankingDesc.text = resStr(R.string.turnover_performance_for_the_month_completed)
            }
        }
        initListeners()
    }

    /**
     * Missing item fields are sent as empty strings; pageNo is read at call time, so each caller
     * must set it first.
     */
    private fun getLeaderboardListParams(): Map<String, Any> {
        return ArrayMap<String, Any>().apply {
            this["startDate"] = item?.startDta ?: ""
            this["endDate"] = item?.endDate ?: ""
            this["leaderboardType"] = item?.id ?: ""
            this["pageNo"] = pageNo
            this["pageSize"] = pageSize
            this["currency"] = currency
        }
    }

    private fun initListeners() {
        mDataBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request so the params carry it; a failed
                // response steps it back in handleLeaderboard.
                pageNo += 1
                mViewModel.getLeaderboardList(getLeaderboardListParams())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to startPage makes handleLeaderboard replace the adapter data rather
                // than append to it.
                pageNo = startPage
                mViewModel.getLeaderboardList(getLeaderboardListParams())
            }
        })
    }

    override fun lazyInit() {
        super.lazyInit()
        // The first request uses page 1, since pageNo starts equal to startPage.
        mViewModel.getLeaderboardList(getLeaderboardListParams())
    }

    private fun handleLeaderboard(data: ServiceData<LeaderboardBean>) {
        data.isResult({
            val dataBean = data.data
            dataBean?.let { leaderboardBean ->
                val resultList = leaderboardBean.list.toMutableList()
                setRank(leaderboardBean.rank)
                if (item?.isAll == true) {
                    // With 12 rows and pageSize 20, load-more is switched off; exactly 20 rows
                    // keeps it on, and the next page decides.
                    if (resultList.size < pageSize) {
                        mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    if (pageNo == startPage) {
                        childDashAdapter?.setNewInstance(resultList)
                        // The empty view is only set when the first page is empty; an empty later
                        // page just adds nothing.
                        if (resultList.size == 0) {
                            childDashAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        }
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        childDashAdapter?.addData(resultList)
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                } else {
                    // With 8 rows the first 5 are shown; with 3 rows two LeaderboardItem("")
                    // entries are added so 5 rows show.
                    if (resultList.size >= maxNumber) {
                        val subList = resultList.subList(0, maxNumber)
                        childDashAdapter?.setNewInstance(subList)
                        isShowSeeAllView(true)
                    } else {
                        if (resultList.size > 0) {
                            isShowSeeAllView(true)
                            // Pad with empty rows up to maxNumber
                            val suppleSize = maxNumber - resultList.size
                            for (i in 1..suppleSize) {
                                resultList.add(LeaderboardItem(""))
                            }
                            childDashAdapter?.setNewInstance(resultList)
                        } else {
                            isShowSeeAllView(false)
                            // The small empty view is set before the empty list is applied, so it
                            // shows at once.
                            childDashAdapter?.setEmptyView(MarketIngSmallEmptyView(requireContext()))
                            childDashAdapter?.setNewInstance(resultList)
                        }
                    }
                }
            }
        }, {
            // On failure the matching indicator is closed; after a failed load-more from page 3,
            // pageNo returns to 2, so the next attempt asks for page 3 again.
            if (pageNo == startPage) {
                mDataBinding.smartRefreshLayout.finishRefresh()
            } else {
                mDataBinding.smartRefreshLayout.finishLoadMore()
                pageNo -= 1
            }
        })
    }

    private fun isShowSeeAllView(isShow: Boolean) {
    }

    private fun setRank(rank: String?) {
        // A null or empty rank is shown as "--".
        if (TextUtils.isEmpty(rank)) {
            mDataBinding.tvRankingMe.text = "--"
        } else {
            mDataBinding.tvRankingMe.text = rank
        }
    }
}
