/*
 * Lets the user pick contacts from a paged list fetched for a company and inquiry, then hands
 * their comma-joined names and ids back to the caller. toStartActivity passes type, companyId and
 * inquiryId as extras, and initIntentData copies them into fields that initView and
 * getContactParams read. initView sets up the top bar by type, then wires the adapter and the
 * refresh listener, whose autoRefresh asks for the first page. The observer maps each returned
 * page to PublicAttrBean rows and either replaces or appends them depending on pageNo. Taps flip
 * isCustomSelect on rows, and setResult gathers the flagged rows into the result intent and closes
 * the screen.
 */
package com.teltavia.module_customer.xunpan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.viewmodel.SelectItemViewModel
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MultiSelectAdapter
import com.teltavia.module_customer.databinding.ActivityAttachContactSelectBinding

class AttachContactSelectActivity : BaseVmDbActivity<SelectItemViewModel, ActivityAttachContactSelectBinding>() {
    /**
     * The default only holds until initIntentData runs, which sets an empty string when no type
     * extra is given; then no branch in initView matches and tv_right keeps its layout visibility.
     */
    private var type: String = add_contact

    private var multiAdapter: MultiSelectAdapter? = null
    var pageNo = 1
    var pageSize = 20
    private var companyId = ""
    private var inquiryId = ""



    /**
     * pageNo is read at call time, so the refresh and load-more handlers change it before calling
     * this.
     */
    private fun getContactParams(): MutableMap<String, Any> {
        val params: MutableMap<String, Any> = ArrayMap()
        params["companyId"] = companyId
        params["inquiryId"] = inquiryId
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize
        return params
    }

    private fun initAdapter() {
        multiAdapter = MultiSelectAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecoration(
                this, DensityUtil.dp2px(
                    16f
                ), R.color.clo_f5f6f9
            )
        )
        mDataBinding.recyclerView.adapter = multiAdapter
    }

    private fun initListeners() {
        mDataBinding?.smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request; if that page fails, the observer steps it back.
                pageNo += 1
                mViewModel.getContactList(getContactParams())
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the observer replace the list instead of appending.
                pageNo = 1
                mViewModel.getContactList(getContactParams())
            }

        })
        // Set after the listener so the automatic refresh reaches onRefresh and loads page 1.
        mDataBinding?.smartRefreshLayout?.autoRefresh()
        multiAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.ll_select) {
                multiAdapter?.let {
                    val bean = adapter.data[position] as PublicAttrBean
                    bean.isCustomSelect = !bean.isCustomSelect
                    adapter.notifyDataSetChanged()
                }
                // In these modes tv_right is hidden, so each tap both toggles the row and returns
                // the current selection at once.
                if (type == add_xun_pan || type == add_customer) {
                    setResult()
                }
            }
        }
        mDataBinding?.topBar?.tv_right?.setOnClickListener {
            setResult()
        }
    }

    /**
     * Selected rows are taken in adapter order, not tap order, and a comma goes before every entry
     * except the first. Example: rows A (id 7) and B (id 9) selected give names A,B and ids 7,9;
     * no selection gives two empty strings.
     */
    private fun setResult() {
        val beans = ArrayList<PublicAttrBean>()
        val nameBuffer = StringBuffer()
        val idBuffer = StringBuffer()
        multiAdapter?.data?.let {
            for (i in it.indices) {
                if (it[i].isCustomSelect) {
                    beans.add(it[i])
                    if (!TextUtils.isEmpty(nameBuffer)) {
                        nameBuffer.append(",")
                    }
                    if (!TextUtils.isEmpty(idBuffer)) {
                        idBuffer.append(",")
                    }
                    // Falls back to name when attrName is null or empty.
                    nameBuffer.append(if(it[i].attrName.isNullOrEmpty()) it[i].name else it[i].attrName)
                    idBuffer.append(it[i].attrId)
                }
            }
        }
        val intent = Intent()
        intent.putExtra("AttachContactSelectItemTypeNames", nameBuffer.toString())
        intent.putExtra("AttachContactSelectItemTypeIds", idBuffer.toString())
        setResult(Activity.RESULT_OK, intent)
        // Closing here means a tap in the immediate-return modes ends the screen.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_attach_contact_select
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        // A missing extra becomes an empty string rather than null.
        type = intent.getStringExtra("type") ?: ""
        companyId = intent.getStringExtra("companyId") ?: ""
        inquiryId = intent.getStringExtra("inquiryId") ?: ""
    }

    override fun initObserver() {
        mViewModel?.let {
            it.contactList?.observe(this) { data ->
                data.isResult({
                    data.data?.let {
                        // Each entry's nameEmail becomes the shown name and its id the returned
                        // id.
                        val list = it.list.mapTo(ArrayList<PublicAttrBean>()) {
                            PublicAttrBean().apply {
                                attrName = it.nameEmail
                                attrId = it.id
                            }
                        }
                        // A short page marks the end of the data. Example: with pageSize 20, a
                        // page of 12 items stops further loading; a full page of 20 leaves loading
                        // on, and the next page, if empty, stops it then.
                        if (list.size < pageSize)
                            mDataBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()

                        // Page 1 replaces the list and shows the empty view when nothing came
                        // back.
                        if (pageNo == 1) {
                            multiAdapter?.setNewInstance(list)
                            if (list.isEmpty()) {
                                multiAdapter?.setEmptyView(MarketIngEmptyView(this@AttachContactSelectActivity))
                            }
                            mDataBinding.smartRefreshLayout.finishRefresh()
                        } else {
                            // Later pages are appended after the rows already loaded, keeping
                            // their selection flags.
                            multiAdapter?.addData(list)
                            mDataBinding.smartRefreshLayout.finishLoadMore()
                        }
                    }
                }, {
                    // On failure, only the indicator matching the current page is closed. A failed
                    // later page steps pageNo back so the next load asks for it again.
                    if (pageNo == 1) {
                        mDataBinding.smartRefreshLayout.finishRefresh()
                    } else {
                        pageNo -= 1
                        mDataBinding.smartRefreshLayout.finishLoadMore()
                    }
                })
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        when (type) {
            add_customer -> {
                mDataBinding?.topBar?.tv_title?.text = resStr(R.string.associate_contact)
                mDataBinding?.topBar?.tv_right?.visibility = View.GONE
            }

            add_xun_pan -> {
                mDataBinding?.topBar?.tv_title?.text = resStr(R.string.associate_contact)
                mDataBinding?.topBar?.tv_right?.visibility = View.GONE
            }

            add_contact -> {
                mDataBinding?.topBar?.tv_title?.text = resStr(R.string.associate_contact)
                mDataBinding?.topBar?.tv_right?.visibility = View.VISIBLE
            }
        }
        initAdapter()
        initListeners()
    }

    override fun reLoad() {
        super.reLoad()
        // Requests again with the current pageNo and filters, so a retry after a failed page asks
        // for the same page.
        mViewModel?.getContactList(getContactParams())
    }

    companion object {
        /*编辑客户传参*/
        const val edit_customer = "1"

        /*新增客户传参*/
        const val add_customer = "2"

        /*编辑询盘传参*/
        const val edit_xun_pan = "3"

        /*新增询盘传参*/
        const val add_xun_pan = "4"

        /*编辑联系人传参*/
        const val edit_contact = "5"

        /*新增联系人传参*/
        const val add_contact = "6"

        /**
         * The caller receives the picks in onActivityResult under requestCode, 600 unless given,
         * reading the AttachContactSelectItemTypeNames and AttachContactSelectItemTypeIds extras.
         */
        fun toStartActivity(context: BaseParentActivity, type: String, companyId: String = "", inquiryId: String = "", requestCode: Int = 600) {
            val intent = Intent(context, AttachContactSelectActivity::class.java)
            intent.apply {
                putExtra("type", type)
                putExtra("companyId", companyId)
                putExtra("inquiryId", inquiryId)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }
}
