/*
 * Lets the user pick an address by typing: each edit of the search field either clears the list or
 * asks the Baidu suggestion search for the trimmed keyword within the city passed in. The listener
 * handed to initSuggestionSearch fills the adapter with the suggestions that carry a point.
 * Tapping a row returns that suggestion and closes the page, and cancel closes it without a
 * result.
 */
package com.teltavia.module_customer.followup

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.SearchLocationAdapter
import com.teltavia.module_customer.databinding.ActivitySearchLocationBinding
import com.teltavia.module_customer.followup.model.FollowUpViewModel

/**
 * @Description: 搜索地址
 *
 * Started by SelectLocationActivity with "currentCity"; typed text is looked up as suggestions in
 * that city and the tapped suggestion comes back as "selectLocation".
 */
class SearchLocationActivity : BaseLocationActivity<FollowUpViewModel, ActivitySearchLocationBinding>() {

    private var mAdapter: SearchLocationAdapter? = null
    /**
     * City passed to every suggestion request; it stays empty when the caller sent none.
     */
    private var currentCity: String = ""

    override fun getLayoutId(): Int = R.layout.activity_search_location

    override fun initIntentData(savedInstanceState: Bundle?) {
        super.initIntentData(savedInstanceState)
        currentCity = intent.getStringExtra("currentCity") ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mAdapter = SearchLocationAdapter()
        mDataBinding.recyclerView.addItemDecoration(LineItemDecorationLeftRight(this))
        mDataBinding.recyclerView.adapter = mAdapter
        // Rows are read from the adapter's current data, so a tap on a position that no longer
        // exists is ignored instead of throwing.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val item = mAdapter?.data?.getOrNull(position) ?: return@setOnItemClickListener
            val intent = Intent()
            intent.putExtra("selectLocation", item)
            setResult(RESULT_OK, intent)
            finish()
        }
        // Only suggestions with a point can move the map, so the others are left out.
        initSuggestionSearch(OnGetSuggestionResultListener { result ->
            val list = result?.allSuggestions?.filter { it.pt != null } ?: emptyList()
            // setNewInstance replaces the whole list, so each answer shows only its own
            // suggestions; a null result gives an empty list.
            mAdapter?.setNewInstance(list.toMutableList())
        })
        mDataBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Trimming makes a field of only spaces count as empty, so "  " clears the list
                // instead of searching.
                val keyword = s?.toString()?.trim() ?: ""
                // An emptied field clears the list.
                if (TextUtils.isEmpty(keyword)) {
                    mAdapter?.setNewInstance(mutableListOf())
                } else {
                    // Every non-empty edit sends a request, so typing "abc" makes three; each
                    // answer goes to the listener set above and replaces the list.
                    mSuggestionSearch?.requestSuggestion(SuggestionSearchOption().keyword(keyword).city(currentCity))
                }
            }
        })
        mDataBinding.tvCancel.setOnClickListener { finish() }
    }

    /**
     * This page needs no location.
     */
    override fun MyLocationListener(): BDLocationListener {
        return BDLocationListener { }
    }
}
