/*
 * A picker screen, docked to the bottom of the window and nearly full height, that lists options
 * of one kind and returns the option the user taps. A caller starts it through toStartActivity
 * with a title, a type, a special field and the current choice. initView reads these extras,
 * initData asks SelectItemViewModel to load the options, and initObserver marks the preselected
 * row when the list arrives. Tapping a row puts the chosen item in the result intent under
 * "SingleSelectItemType" and finishes with RESULT_OK. The close icon finishes without setting a
 * result.
 */
package com.teltavia.module_customer.xunpan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.viewmodel.SelectItemViewModel
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.SingleSelectAdapter
import com.teltavia.module_customer.databinding.ActivitySingleSelectPageBinding

/**
 *@description:单选页面
 */
@Route(path = "/module_customer/SingleSelectPageActivity")
class SingleSelectPageActivity :
    BaseVmDbActivity<SelectItemViewModel, ActivitySingleSelectPageBinding>() {

    var singleAdapter: SingleSelectAdapter? = null

    /**
     * The default of 1 never takes effect once initView runs, because initView overwrites type
     * with the intent value, or 0 when that extra is missing.
     */
    private var type = 1
    private var specialField = ""
    var selectValues = ""
    var moneySymbols = ""

    companion object {
        /**
         * The caller receives the chosen item in its own onActivityResult under requestCode, which
         * defaults to 100.
         */
        fun toStartActivity(
            context: BaseParentActivity,
            specialField: String,
            title: String,
            type: Int, productId: Int? = null, selectValues: String = "", requestCode: Int = 100,
            moneySymbols: String = ""
        ) {
            val intent = Intent(context, SingleSelectPageActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            intent.putExtra("id", productId)
            //传递选择的值
            intent.putExtra("selectValues", selectValues)
            intent.putExtra("specialField", specialField)
            intent.putExtra("moneySymbols", moneySymbols)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private var id: Int? = null
    override fun initData() {
        super.initData()
        // This call relies on initView having already filled type and specialField from the
        // intent.
        mViewModel.initSingleData(type, specialField)
    }

    override fun initObserver() {
        mViewModel.selectData?.observe(this){
            it.isResult({
                val mutableList = it.data
                var pos = -1
                mutableList?.let {
                    // A non-empty moneySymbols takes priority, so selectValues is then ignored and
                    // rows are matched by symbol. Every matching row is flagged, but pos keeps the
                    // last match: with symbols ["$","¥","$"] and moneySymbols "$", rows 0 and 2
                    // are flagged and pos is 2. If nothing matches, pos stays -1.
                    if (!TextUtils.isEmpty(moneySymbols)){
                        for (index in it.indices){
                            if (TextUtils.equals(moneySymbols, it[index].symbol)){
                                it[index].isCustomSelect = true
                                pos = index
                            }
                        }
                    }else if(!TextUtils.isEmpty(selectValues)){
                        for (index in it.indices){
                            if (TextUtils.equals(selectValues, it[index].attrName)){
                                it[index].isCustomSelect = true
                                pos = index
                            }
                        }
                    }
                }
                // toMutableList copies the list but keeps the same item objects, so the
                // isCustomSelect flags set above carry over into the adapter.
                singleAdapter?.setNewInstance(it?.data?.toMutableList())
                singleAdapter?.setSelectCurrentPositon(pos)
            },{})
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        dialogStyle()
        val title = intent.getStringExtra("title")
        type = intent.getIntExtra("type", 0)
        // A null productId, or a missing extra, reads back here as 0.
        id = intent.getIntExtra("id", 0)
        specialField = intent.getStringExtra("specialField") ?: ""
        selectValues = intent.getStringExtra("selectValues") ?: ""
        moneySymbols = intent.getStringExtra("moneySymbols") ?: ""

        mDataBinding.tvTopTitle.text = title
        initAdapter()
        initListeners()
    }

    private fun dialogStyle() {
        // The window is docked at the bottom, full width, and its height is the screen height
        // minus 45dp. For example, a 2000px screen at density 3 gives 2000 - 135 = 1865px.
        window.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height =
            ArmsUtil.getScreenHeight(this) - DensityUtil.dp2px(45f)
        window.attributes = params
    }

    private fun initAdapter() {
        singleAdapter = SingleSelectAdapter()
        mDataBinding.recyclerView.addItemDecoration(
            LineItemDecoration(
                this,
                DensityUtil.dp2px(16f), R.color.clo_f5f6f9
            )
        )
        mDataBinding.recyclerView.adapter = singleAdapter
    }

    private fun initListeners() {
        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_select -> {
                    singleAdapter?.let {
                        // The item is taken from the adapter's current data, so position must
                        // index the list most recently set in initObserver.
                        val bean = it.data[position]
                        it.setSelectCurrentPositon(position)
                        val intent = Intent()
                        intent.putExtra("SingleSelectItemType", bean)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
        mDataBinding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_single_select_page
    /**
     * A reload fetches the options again with the same type and specialField.
     */
    override fun reLoad() {
        super.reLoad()
        initData()
    }
}
