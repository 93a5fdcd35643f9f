/*
 * Loads a list of department members that have WhatsApp accounts, filters it by a search box, and
 * opens a subordinate WhatsApp view when a row is tapped. initView creates the adapter,
 * group-title decoration and text listener, and initData then requests the members. The response
 * is stored in totalList and passed through searchData. Every text change also calls searchData,
 * which filters off the main thread and applies the result only if the keyword is unchanged. A row
 * tap requests subordinates, and the first one returned launches CheckSubordinateWhatsAppActivity.
 */
package com.teltavia.module_chat.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.WaDepartmentMemberItem
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.baseViewmodel.onMainThread
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.widget.sectionrecyclerview.MyPowerGroupListener
import com.teltavia.common_core.widget.sectionrecyclerview.MyTitleItemDecoration
import com.teltavia.module_chat.R
import com.teltavia.module_chat.adapter.WaDepartmentMemberAdapter
import com.teltavia.module_chat.databinding.ActivityWhatsAppHistoricalAccountBinding
import com.teltavia.module_chat.model.ChatViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WhatsAppHistoricalAccountActivity : BaseVmDbActivity<ChatViewModel, ActivityWhatsAppHistoricalAccountBinding>() {
    private var adapter: WaDepartmentMemberAdapter? = null
    /**
     * Group-title decoration built once in initAdapter; setAdapterData removes it for an empty
     * result and adds it back when rows return.
     */
    private var showDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Unfiltered source for every search. While it is null, a search yields an empty list.
     */
    var totalList: MutableList<WaDepartmentMemberItem>? = null
    /**
     * Written on the main thread in afterTextChanged but read by searchList on the IO dispatcher,
     * so volatile keeps the newest text visible there.
     */
    @Volatile
    private var inputKeyword = ""

    private fun initAdapter() {
        adapter = WaDepartmentMemberAdapter()
        showDecoration = showDecoration()
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        mDataBinding.recyclerView.layoutManager = manager
        showDecoration?.let { mDataBinding.recyclerView.addItemDecoration(it) }
        mDataBinding.recyclerView.adapter = adapter
        // The tapped row is highlighted first. The network request is made only when its
        // whatsappAccount is non-empty, and the reply is handled by the getWaUserSubordinatesData
        // observer.
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.refreshPosition(position)
            adapter?.notifyDataSetChanged()
            val item = adapter?.data?.get(position)
            if (!TextUtils.isEmpty(item?.whatsappAccount)) {
                val map = ArrayMap<String, String>()
                map["whatsappAccount"] = item?.whatsappAccount ?: ""
                map["userId"] = item?.userId ?: ""
                map["orgId"] = item?.orgId ?: ""
                map["NET_TYPE_NO_PUBLIC_PARAMETER"] = "NET_TYPE_NO_PUBLIC_PARAMETER"
                mViewModel.getWaUserSubordinates(map)
            }
        }
    }

    private fun initEdittext() {
        mDataBinding?.run {
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    inputKeyword = editable?.toString() ?: ""
                    // Clearing the search resets the selection to -1, because a position chosen in
                    // a filtered list points at a different row in the full list.
                    if (TextUtils.isEmpty(inputKeyword)) {
                        if (adapter?.selectPosition != -1) {
                            adapter?.refreshPosition(-1)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    //输入搜索内容
                    searchData()
                }
            })
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputUtil.hideKeyBoard(etSearch)
                }
                false
            }
        }
    }

    /**
     * Moves the filtering loop onto Dispatchers.IO so large lists do not block the UI, then
     * resumes the caller with the result.
     */
    private suspend fun onIoThreadSearchList(list: MutableList<WaDepartmentMemberItem>?) = withContext(Dispatchers.IO) {
        return@withContext searchList(list)
    }

    /**
     * The keyword is captured before the IO filter runs. If the user types during the filter, the
     * stale result is dropped. For example, a filter started for "a" that finishes after "ab" was
     * typed is skipped, and the later call for "ab" sets the data.
     */
    private fun searchData() {
        mViewModel.onMainThread {
            val keyword = inputKeyword
            val result = onIoThreadSearchList(this.totalList)
            if (keyword == inputKeyword) {
                setAdapterData(result)
            }
        }
    }

    /**
     * Returns a new list, never the input. An empty keyword copies every item. Otherwise an item
     * is kept when whatsappAccount or fullname contains the keyword as a case-sensitive substring,
     * with null fields treated as "". A null input gives an empty list.
     */
    private fun searchList(list: MutableList<WaDepartmentMemberItem>?): MutableList<WaDepartmentMemberItem> {
        val newList = mutableListOf<WaDepartmentMemberItem>()
        val keyword = inputKeyword
        if (TextUtils.isEmpty(keyword)) {
            list?.let { newList.addAll(it) }
        } else {
            list?.forEach { item ->
                val whatsappAccount = item.whatsappAccount ?: ""
                val fullname = item.fullname ?: ""
                if (whatsappAccount.contains(keyword) || fullname.contains(keyword)) {
                    newList.add(item)
                }
            }
        }
        return newList
    }

    fun setAdapterData(list: MutableList<WaDepartmentMemberItem>?) {
        // True only for a non-null empty list, since a null list makes list?.size null. A null
        // list therefore takes the else branch and keeps the decoration.
        if (list.isNullOrEmpty() && list?.size == 0) {
            adapter?.setEmptyView(MarketIngEmptyView(this))
            showDecoration?.let {
                // The count check stops a second removal or addition, and it assumes this
                // decoration is the only one on the RecyclerView.
                if (mDataBinding.recyclerView.itemDecorationCount > 0) {
                    mDataBinding.recyclerView.removeItemDecoration(it)
                }
            }
        } else {
            showDecoration?.let {
                if (mDataBinding.recyclerView.itemDecorationCount == 0) {
                    mDataBinding.recyclerView.addItemDecoration(it)
                }
            }
        }
        // Replaces the adapter's data in full, so the decoration listener below reads this list on
        // its next draw.
        adapter?.setNewInstance(list)
    }

    /**
     * The listener reads adapter data at draw time, so titles follow the current filtered list.
     * Each group is named by fullname and identified by userId, and "" is returned when the list
     * is empty.
     */
    private fun showDecoration(): RecyclerView.ItemDecoration {
        val builder = MyTitleItemDecoration.Builder.init(object : MyPowerGroupListener {
            override fun getGroupName(position: Int): String {
                val list = adapter?.data
                if (list != null && list.size > 0) {
                    val item = list[position]
                    return item?.fullname ?: ""
                }
                return ""
            }

            override fun getId(position: Int): String {
                val list = adapter?.data
                if (list != null && list.size > 0) {
                    val item = list[position]
                    return item?.userId ?: ""
                }
                return ""
            }

            override fun getSize(): Int {
                return adapter?.data?.size ?: 0
            }
        }).setTitleHeight(DensityUtil.dp2px(37f))
            .setTextSize(DensityUtil.dp2px(14f))
        return builder
            .setTextColor(CommonUtil.getColor(this, R.color.clo_666666))
            .setTextBgColor(CommonUtil.getColor(this, R.color.clo_f6f8f9))
            .build()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_whats_app_historical_account
    }

    override fun initData() {
        super.initData()
        // The progress indicator stays visible until the observer's onComplete hides it, whether
        // the request succeeds or fails.
        showProgress()
        mViewModel.getWaDepartmentMember()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.getWaDepartmentMemberData.observeState(this, {
            onComplete {
                hideProgress()
            }
            onSuccess { list ->
                list?.run {
                    // totalList is assigned before searchData runs, so the keyword typed while
                    // loading is applied to the fresh data.
                    mViewModel.onMainThread {
                        // totalList is the source that later searches filter. Here it is filtered
                        // by the current keyword.
                        totalList = mViewModel.onIoThreadRWaDepartmentMemberChangeList(list)
                        searchData()
                    }
                }
            }
        }
        )
        mViewModel.getWaUserSubordinatesData.observeState(this, {
            onSuccess { data ->
                data?.run {
                    // Only the first returned item is used, and its account, name, user, org and
                    // tag are passed as extras to the next screen.
                    if (this.isNotEmpty() && this.size > 0) {
                        val item = this[0]
                        item?.let { data ->
                            startActivity(
                                Intent(this@WhatsAppHistoricalAccountActivity, CheckSubordinateWhatsAppActivity::class.java)
                                    .putExtra("userBindWaAccount", data.whatsappAccount)
                                    .putExtra("whatsappName", data.whatsappName)
                                    .putExtra("targetUserId", data.userId)
                                    .putExtra("targetOrgId", data.orgId)
                                    .putExtra("tag", data.tag)
                            )
                        }
                    }
                }
            }

        }
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The adapter and decoration must exist before initData's response or any text change
        // reaches setAdapterData.
        initAdapter()
        initEdittext()
    }

    /**
     * Reloading repeats initData, which shows progress again and refetches the members.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }
}
