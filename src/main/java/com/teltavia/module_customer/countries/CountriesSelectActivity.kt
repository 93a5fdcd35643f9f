/*
 * Lets the user search for a country and then either return it directly or go on to choose a
 * region and possibly a city. Typing in etSearch and pressing the keyboard search key both call
 * getCountriesData. The observed countries result is routed through isResult to
 * CountriesLoadCallback, which fills singleAdapter. Tapping a row's ll_select remembers
 * countryItem and opens RegionSelectActivity with COUNTRY_SELECT_REQUEST, and onActivityResult
 * later merges that country into the returned region. Tapping iv_select returns the country at
 * once under "SelectRegionItemType".
 */
package com.teltavia.module_customer.countries

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.teltavia.common_core.bean.RegionItemBean
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CountriesRegionSelectAdapter
import com.teltavia.module_customer.countries.model.CountriesRegionlViewModel
import com.teltavia.module_customer.databinding.ActivityCountriesSelectBinding

class CountriesSelectActivity : BaseVmDbActivity<CountriesRegionlViewModel, ActivityCountriesSelectBinding>() {
    private var COUNTRY_SELECT_REQUEST = 300
    private var inputKeyword: String? = null
    /**
     * Public so that CountriesLoadCallback can push search results into it.
     */
    var singleAdapter: CountriesRegionSelectAdapter? = null
    /**
     * Holds the country tapped via ll_select; onActivityResult reads it to stamp its name, ename
     * and code onto the region that comes back.
     */
    private var countryItem: RegionItemBean? = null
    private fun initAdapter() {
        mDataBinding.etSearch.requestFocus()
        singleAdapter = CountriesRegionSelectAdapter(1)
        mDataBinding.recyclerView?.addItemDecoration(LineItemDecoration(this))
        mDataBinding.recyclerView.adapter = singleAdapter
    }
    private fun initListeners() {
        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if(view.id==R.id.ll_select){
                singleAdapter?.let {
                    countryItem=it.data[position]
                    singleAdapter?.selectCurrentPositon=position
                    startActivityForResult( Intent(this,RegionSelectActivity::class.java).putExtra("countryItem", countryItem),COUNTRY_SELECT_REQUEST)
                }
            }else if(view.id==R.id.iv_select){
                singleAdapter?.let {
                    val bean: RegionItemBean = it.data[position]
                    singleAdapter?.selectCurrentPositon=position
                    val intent = Intent()
                    intent.putExtra("SelectRegionItemType", bean)
                    setResult(RESULT_OK,intent)
                    finish()
                }
            }

        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputKeyword = s.toString()
                // Every keystroke with non-empty text sends a request, so typing "ch" queries "c"
                // and then "ch". Clearing the box sends nothing and keeps the last results on
                // screen.
                if (s?.length!! > 0) {
                    mViewModel.getCountriesData(s.toString())
                }
                // Any text change drops the marked row by writing -1, the same unselected value
                // the check tests against.
                singleAdapter?.let {
                    if (it.selectCurrentPosition!=-1){
                        it.selectCurrentPositon=-1
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        // Add the listener to the EditText
        mDataBinding.etSearch.addTextChangedListener(textWatcher)

        mDataBinding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            // 软键盘搜索键触发查询
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mViewModel.getCountriesData(inputKeyword.toString())
            }
            // Returning false leaves the editor action unconsumed.
            false
        })
    }


    override fun initObserver() {
        // isResult receives CountriesLoadCallback for the data and the shared NoOpCallback as its
        // other callback.
        mViewModel.countries?.observe(this) { data ->
            data.isResult(CountriesLoadCallback(data,this), NoOpCallback.instance)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_countries_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initAdapter()
        initListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent, as when the region screen closes without setting a result, leaves this
        // screen open and returns nothing.
        if (data != null) {
            if(requestCode==COUNTRY_SELECT_REQUEST){
                val regionItem: RegionItemBean? = data.getSerializableExtra("SelectRegionItemType") as RegionItemBean?
                if (countryItem!=null){
                    regionItem?.name=countryItem?.name
                    regionItem?.ename=countryItem?.ename
                    regionItem?.code=countryItem?.code
                }
                val intent = Intent()
                intent.putExtra("SelectRegionItemType", regionItem)
                (data.getSerializableExtra("SelectCityItemType") as RegionItemBean?)?.let {
                    intent.putExtra("SelectCityItemType",it)
                }
                setResult(RESULT_OK,intent)
                finish()
            }
        }
    }
    override fun reLoad() {
        super.reLoad()
        // Reload repeats the last search only when a keyword has been typed.
        if (!TextUtils.isEmpty(inputKeyword)){
            mViewModel.getCountriesData(inputKeyword.toString())
        }
    }
}
