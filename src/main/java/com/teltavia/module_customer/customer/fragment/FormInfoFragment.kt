/*
 * Shows leave-message form fields in a pull-to-refresh list, but never requests data itself. Its
 * refresh, reached by pulling or by reLoad, only calls the RefreshCallBack with 0. Results come
 * through the view model's laveMessageInfoData. A success result is converted by
 * changeFormToMyList, kept in list and handed to the adapter, and completion closes both the
 * refresh and load-more states.
 */
package com.teltavia.module_customer.customer.fragment

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teltavia.common_core.bean.LeaveMessage
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.ui.fragment.BaseVmDbFragment
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.widget.sectionrecyclerview.PowerGroupListener
import com.teltavia.common_core.widget.sectionrecyclerview.SectionDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FormInfoAdapter
import com.teltavia.module_customer.databinding.FragmentCustomerInfoViewBinding
import com.teltavia.module_customer.webmessage.model.LeaveMessageViewModel

class FormInfoFragment(private var callBack: RefreshCallBack? = null ) : BaseVmDbFragment<LeaveMessageViewModel, FragmentCustomerInfoViewBinding>() {

    /**
     * Holds the last converted form list, and showDecoration's group callbacks read it by adapter
     * position.
     */
    private var list: MutableList<LeaveMessage>? = null
    private var mAdapter: FormInfoAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.fragment_customer_info_view
    }



    private fun initListeners() {
        mDataBinding?.run {
            //下拉刷新
            smartRefreshLayout.setOnRefreshListener {
                refresh()
            }
        }
    }


    override fun initObserver() {
        super.initObserver()
        mViewModel?.laveMessageInfoData?.observeState(this) {
            onComplete {
                // The form is not paged, so completion marks load-more as having no more data
                // along with ending the refresh.
                mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                mDataBinding.smartRefreshLayout.finishRefresh()
            }

            onSuccess {
                it?.let {
                    // fcolumnKeyDtos is copied into a new mutable list before conversion, and the
                    // result replaces the previous list.
                    this@FormInfoFragment.list = mViewModel.changeFormToMyList(it.fcolumnKeyDtos.toMutableList())
                    list?.let {
                        mAdapter?.setNewInstance(list)
                        // The empty view is set only for an empty converted list. A null success
                        // result leaves the adapter unchanged.
                        if (it.size == 0) {
                            mAdapter?.setEmptyView(MarketIngEmptyView(requireContext()))
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        mDataBinding?.run {
            mAdapter = FormInfoAdapter()
            recyclerView?.addItemDecoration(LineItemDecoration(requireContext()))
            recyclerView?.adapter = mAdapter
        }
        initListeners()
    }

    override fun reLoad() {
        super.reLoad()
        refresh()
    }

    /**
     * 加一个分组效果
     */
    private fun showDecoration(): RecyclerView.ItemDecoration = SectionDecoration.Builder.init(object : PowerGroupListener {

        // A null list or an out-of-range position gives an empty group name instead of throwing.
        override fun getGroupName(position: Int): String? {
            if (list == null || position < 0 || list!!.size <= position) {
                return ""
            }
            return list!![position].customName
        }

        override fun getGroupView(position: Int): View? {
            // Uses the same guard, returning null so that no header view exists for that position.
            if (list == null || position < 0 || list!!.size <= position) {
                return null
            }
            // The header is inflated with no parent and not attached, then filled with the item's
            // customName.
            val groupView = layoutInflater.inflate(R.layout.item_customer_info_show_title_view, null, false)
            groupView.findViewById<TextView>(R.id.tv_info_name).text = list!![position].customName
            return groupView
        }
    }).setGroupHeight(DensityUtil.dp2px(40f)).build()

    fun refresh() {
        // Does nothing when no callback was passed in, and otherwise always sends position 0.
        callBack?.callBack(0)
    }

    /**
     * 刷新回调
     */
    interface RefreshCallBack{
        /**
         * Receives a position index; the refresh in this class always passes 0.
         */
        fun callBack(position: Int)
    }
}
