/*
 * Lets the user pick a region of the country passed in as the "countryItem" extra, and shows the
 * regions from the view model in a list. Tapping a row's ll_select stores the region and asks for
 * its cities. A non-empty city list opens CitySelectActivity for a result; an empty list or a
 * failed request returns the region at once. Tapping iv_select returns the region without a city
 * lookup. RegionItem must stay set from the tap until the city response or city result arrives,
 * because both paths read it when they build the reply.
 */
package com.teltavia.module_customer.countries

import android.content.Intent
import android.os.Bundle
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CountriesRegionSelectAdapter
import com.teltavia.module_customer.countries.model.CountriesRegionlViewModel
import com.teltavia.module_customer.databinding.ActivityRegionSelectBinding
import java.io.Serializable

class RegionSelectActivity : BaseVmDbActivity<CountriesRegionlViewModel, ActivityRegionSelectBinding>() {
    /**
     * This region is set by an ll_select tap and read later by the cityList observer and by
     * onActivityResult.
     */
    var RegionItem: RegionItemBean? = null;
    private var countryItem: RegionItemBean? = null;
    var singleAdapter: CountriesRegionSelectAdapter? = null;
    /**
     * onActivityResult matches this request code to find the city picker's answer.
     */
    var REGION_SELECT_REQUEST = 0x136;

    override fun getLayoutId() = R.layout.activity_region_select;

    override fun initData() {
        super.initData();
        // If there is no country extra, or it has no code, no region request is made and the list
        // stays empty.
        countryItem = intent.getSerializableExtra("countryItem") as RegionItemBean?;
        if (countryItem != null) {
            countryItem?.code?.let{
                mViewModel.getRegionData(it)
            }
        }
    }

    override fun initObserver() {
        mViewModel.regionList.observe(this) {
            // On success the adapter's data is replaced with a mutable copy of the list. A failed
            // request leaves the list unchanged.
            it.isResult(
                success = {
                    var list = it.data;
                    singleAdapter?.setNewInstance(list?.toMutableList())
                },
                failed = { }
            )
        }
        mViewModel.cityList.observe(this) {
            it.isResult(
                success = {
                    var list = it.data;
                    if (list?.size!! > 0) {
                        // The region and its city list go to the city picker, and its answer
                        // returns through onActivityResult under REGION_SELECT_REQUEST.
                        startActivityForResult(Intent(this@RegionSelectActivity, CitySelectActivity::class.java).putExtra("RegionItem", RegionItem).putExtra("RegionList", list as Serializable), REGION_SELECT_REQUEST);
                    } else {
                        // 地区如果没有城市的话，即选中地区
                        val backIntent = Intent();
                        // This result key is the same one the failed branch and the iv_select path
                        // use, so the caller reads one key whichever way selection ended.
                        backIntent.putExtra("SelectRegionItemType", RegionItem);
                        setResult(RESULT_OK, backIntent);
                        finish()
                    }
                },
                failed = {
                    val backIntent = Intent();
                    backIntent.putExtra("SelectRegionItemType", RegionItem);
                    setResult(RESULT_OK, backIntent);
                    finish()
                }
            )
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState);
        initAdapter();
        initListeners();
    }

    private fun initAdapter() {
        singleAdapter = CountriesRegionSelectAdapter(2);
        mDataBinding.recyclerView.addItemDecoration(LineItemDecoration(this))
        mDataBinding.recyclerView.adapter = singleAdapter;
    }

    private fun initListeners() {
        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view?.id) {
                // ll_select goes down a level: it builds the city code as "<country
                // code>-<provinceId>", so country code 86 with provinceId 44 gives "86-44".
                R.id.ll_select -> {
                    (adapter.data[position] as RegionItemBean).let { bean ->
                        RegionItem = bean;
                        mViewModel.getCityData("${countryItem?.code}-${RegionItem?.provinceId}");
                        singleAdapter?.selectCurrentPositon = position;
                    }
                }
                // iv_select accepts the region itself and skips the city lookup.
                R.id.iv_select -> {
                    (adapter.data[position] as RegionItemBean).let { bean ->
                        singleAdapter?.selectCurrentPositon = position;
                        val backIntent = Intent();
                        backIntent.putExtra("SelectRegionItemType", bean);
                        setResult(RESULT_OK, backIntent);
                        finish()
                    }
                }
            }
        }
    }

    /**
     * 接收到城市回调结果：携带回去
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data under the city request code is passed on, whatever the resultCode.
        // A city picker that returns no data leaves this screen open.
        if (data != null && requestCode == REGION_SELECT_REQUEST) {
            val cityItem = data.getSerializableExtra("SelectCityItemType") as RegionItemBean?;
            val intent = Intent();
            // The city and the region stored from the earlier tap are returned together, each
            // under its own key.
            intent.putExtra("SelectCityItemType", cityItem);
            intent.putExtra("SelectRegionItemType", RegionItem);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * This retries the region request for the same country, in the same way as initData.
     */
    override fun reLoad() {
        super.reLoad();
        //加载数据
        if (countryItem != null) {
            countryItem?.code?.let {
                mViewModel.getRegionData(it)
            }
        }
    }

}
