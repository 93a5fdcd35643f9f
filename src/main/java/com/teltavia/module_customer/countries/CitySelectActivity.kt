/*
 * Shows a list of regions handed in by the caller and returns the one the user taps. initView
 * builds the adapter first and then attaches the click listener to it. initData fills the adapter
 * from the "RegionList" extra and asks the view model for region data using the code of the
 * "RegionItem" extra. Tapping either the row (ll_select) or its icon (iv_select) marks that
 * position, returns the tapped bean under "SelectCityItemType" with RESULT_OK, and closes the
 * screen.
 */
package com.teltavia.module_customer.countries

import android.content.Intent
import android.os.Bundle
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CountriesRegionSelectAdapter
import com.teltavia.module_customer.countries.model.CountriesRegionlViewModel
import com.teltavia.module_customer.databinding.ActivityRegionSelectBinding

class CitySelectActivity : BaseVmDbActivity<CountriesRegionlViewModel, ActivityRegionSelectBinding>() {
    private var singleAdapter: CountriesRegionSelectAdapter? = null
    private var regionItem: RegionItemBean? = null
    private var regionList: MutableList<RegionItemBean>? = null
    private fun initAdapter() {
        // Mode 2 is passed to the shared adapter, while CountriesSelectActivity builds the same
        // adapter with 1.
        singleAdapter = CountriesRegionSelectAdapter(2)
        mDataBinding.recyclerView?.addItemDecoration(LineItemDecoration(this))
        mDataBinding.recyclerView.adapter = singleAdapter
    }
    private fun initListeners() {
        // This must run after initAdapter: while singleAdapter is still null, the safe call skips
        // registering the listener and taps do nothing.
        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if(view.id==R.id.ll_select){
                singleAdapter?.let {
                    val bean: RegionItemBean = it.data[position]
                    singleAdapter?.selectCurrentPositon=position
                    val intent = Intent()
                    intent.putExtra("SelectCityItemType", bean)
                    setResult(RESULT_OK,intent)
                    finish()
                }
            }else if(view.id==R.id.iv_select){
                singleAdapter?.let {
                    val bean: RegionItemBean = it.data[position]
                    singleAdapter?.selectCurrentPositon=position
                    val intent = Intent()
                    intent.putExtra("SelectCityItemType", bean)
                    setResult(RESULT_OK,intent)
                    finish()
                }
            }
        }
    }
    override fun initObserver() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_region_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    override fun initData() {
        super.initData()
        // The caller must supply "RegionList": a missing extra gives null, and the non-null cast
        // on the next line throws. A missing "RegionItem" only skips the view model request.
        regionItem=intent.getSerializableExtra("RegionItem") as RegionItemBean?
        regionList=intent.getSerializableExtra("RegionList") as MutableList<RegionItemBean>
        regionItem?.code?.let { mViewModel.getRegionData(it) }
        regionList?.let { singleAdapter?.setNewInstance(it) }
    }
    /**
     * Reload repeats the request and list fill done in initData.
     */
    override fun reLoad() {
        super.reLoad()
        regionItem?.code?.let { mViewModel.getRegionData(it) }
        regionList?.let { singleAdapter?.setNewInstance(it) }
    }
}
