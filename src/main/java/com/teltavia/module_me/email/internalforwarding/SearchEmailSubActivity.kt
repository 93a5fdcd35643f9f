/*
 * Searches contacts by keyword and returns the tapped entry to the caller as an activity result.
 * Typing stores the keyword and turns pull-to-refresh on or off. The search key or a pull calls
 * showSearchData, which sends the keyword to the view model. The observer in initObserver then
 * fills the adapter, marks the row whose targetUserId matches the id passed in the intent, and
 * closes the spinners. Tapping a row puts it under "selectEmailSub" with RESULT_OK and finishes
 * the screen.
 */
package com.teltavia.module_me.email.internalforwarding

import android.app.Activity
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
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.InputUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.SearchEmailPersonnelAdapter
import com.teltavia.module_me.databinding.ActivitySearchEmailRecipientBinding
import com.teltavia.module_me.email.model.EmailRecipientViewModel

class SearchEmailSubActivity : BaseVmDbActivity<EmailRecipientViewModel, ActivitySearchEmailRecipientBinding>() {
    /**
     * Read from the "subordinatesId" extra, and compared against each row's targetUserId to decide
     * which row is flagged as selected.
     */
    internal var subordinatesId: String? = null
    internal var mAdapter: SearchEmailPersonnelAdapter? = null
    /**
     * Latest text of the search box. It is null until the first edit, then holds an empty or
     * non-empty string.
     */
    private var inputKeyword: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_search_email_recipient
    }

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        subordinatesId = intent.getStringExtra("subordinatesId")
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel?.getSubContactData
            ?.observeState(this) {
                // 请求完成回调
                onComplete {
                    // Both spinners are closed here because either a refresh or a load-more may
                    // have started the request.
                    mDataBinding.smartRefreshLayout.finishRefresh()
                    mDataBinding.smartRefreshLayout.finishLoadMore()
                }
                // 请求成功回调
                onSuccess { data ->
                    if ((data?.size ?: 0) > 0) {
                        data?.forEach {
                            // The id is turned into a string before comparing, so subordinatesId
                            // "42" flags the row with targetUserId 42 and clears every other row.
                            it.isSelect = TextUtils.equals("${it.targetUserId}", subordinatesId)
                        }
                        mAdapter?.setNewInstance(data)
                    } else {
                        // An empty or null result still replaces the list, and then the empty view
                        // is attached so a placeholder shows instead of the old rows.
                        mAdapter?.setNewInstance(data)
                        val marketingEmptyView = MarketIngEmptyView(this@SearchEmailSubActivity)
                        mAdapter?.setEmptyView(marketingEmptyView)
                    }
                }
            }
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListeners()
        initAdapter()
    }


    private fun initAdapter() {
        val binding = mDataBinding
        mAdapter = SearchEmailPersonnelAdapter()
        val dividerItemDecoration =
            LineItemDecorationLeftRight(this,  DensityUtil.dp2px(16f), DensityUtil.dp2px(16f))
        //添加自定义分割线
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        // The position indexes the adapter's current data list, so the item sent back is the one
        // shown in the tapped row.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val data = mAdapter?.data?.get(position)
            val intent= Intent().apply {
                putExtra("selectEmailSub",data)
            }
            // The caller reads the chosen item from the "selectEmailSub" extra, and finish closes
            // the screen right after.
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        binding.cwFollowUpRecords.visibility = View.GONE
    }

    private fun initListeners() {
        val binding = mDataBinding
        // Focus and the keyboard come up at once, so the user can type without tapping the box.
        binding.etSearch.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            InputUtil.showKeyBoard(this)
        }
        binding.tvCancel.setOnClickListener {
            finishAfterTransition()
        }
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                inputKeyword = s?.toString() ?: ""
                // Pull-to-refresh is allowed only while the box has text, and clearing the box
                // disables pulling.
                if (s!!.isNotEmpty()){
                    binding.smartRefreshLayout.setEnableRefresh(true)
                }else{
                    binding.smartRefreshLayout.setEnableRefresh(false)
                }
            }
        })

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // inputKeyword is null only before any edit, so an empty string passes this check
                // and autoRefresh runs. onRefresh then just closes the spinner because the keyword
                // is empty.
                if (inputKeyword != null){
                    binding.smartRefreshLayout.setEnableRefresh(true)
                    InputUtil.hideKeyBoard(binding.etSearch)
                    binding.smartRefreshLayout.autoRefresh()
                }
            }
            // Returning false leaves the default handling of the action in place.
            false
        }
        // Pulling stays disabled until text is typed.
        binding.smartRefreshLayout.setEnableRefresh(false)
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more sends the same keyword-only params as a refresh does, and the success
                // handler replaces the list.
                showSearchData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (!inputKeyword.isNullOrEmpty()){
                    showSearchData()
                }else{
                    binding.smartRefreshLayout.finishRefresh()
                }
            }
        })
    }

    /**
     * Builds a map with the single "keyword" key and does nothing while inputKeyword is null.
     */
    private fun showSearchData() {
        inputKeyword?.let {
            val params = ArrayMap<String, String>()
            params["keyword"] = it
            mViewModel.getSubContact(params)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen with the exit transition, and the key event is still passed
            // on to super afterwards.
            finishAfterTransition()
        }
        return super.onKeyDown(keyCode, event)
    }

}
