/*
 * Shows a bottom-anchored list of PublicAttrBean options that the user ticks on and off, then
 * returns the ticked ones to the caller. A caller launches it through one of the companion
 * starters, which put title, type, id, specialField and isCustomToServer into the intent. initView
 * reads these back and wires the adapter and buttons, and initData asks the view model for options
 * matching type and specialField. When the options arrive, initObserver pre-ticks those whose
 * customerName appears in the isCustomToServer JSON array. Tick state lives in each bean's
 * isCustomSelect flag, which both the row toggle and the confirm button read.
 */
package com.teltavia.module_customer.xunpan

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.ServiceData
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.viewmodel.SelectItemViewModel
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.MultiSelectAdapter
import com.teltavia.module_customer.databinding.ActivityMultiSelectPageBinding

/**
 * @Desc 多选页面
 */
class MultiSelectPageActivity : BaseVmDbActivity<SelectItemViewModel, ActivityMultiSelectPageBinding>() {

    /**
     * The default of 1 is replaced in initView, where a missing extra gives 0 instead.
     */
    private var type: Int = 1
    private var id: Int? = null
    internal var multiAdapter: MultiSelectAdapter? = null
    private var specialField: String = ""
    /**
     * Holds a JSON array of strings that names preselected options by customerName. When it is
     * empty, nothing starts ticked.
     */
    internal var isCustomToServer: String = ""

    /**
     * Sizes the window as a bottom sheet at full width and the screen height less 45dp. For
     * example, a 2000px screen at density 3 gives 2000 − 135 = 1865px.
     */
    private fun dialogStyle() {
        //设置dialog紧贴底部
        window.setGravity(Gravity.BOTTOM)
        //设置dialog宽度
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //设置宽度
        lp.height =
            ArmsUtil.getScreenHeight(this) - DensityUtil.dp2px(45f) //设置高度
        window.attributes = lp
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_multi_select_page
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        dialogStyle()
        val title: String? = intent.getStringExtra("title")
        type = intent.getIntExtra("type", 0)
        id = intent.getIntExtra("id", 0)
        specialField = intent.getStringExtra("specialField") ?: ""
        val isCustomToServerGet = intent.getStringExtra("isCustomToServer")
        isCustomToServer = isCustomToServerGet ?: ""

        mDataBinding.tvTopTitle.text = title
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        this.multiAdapter = MultiSelectAdapter()
        mDataBinding.recyclerView?.addItemDecoration(
            LineItemDecoration(
                this@MultiSelectPageActivity,
                DensityUtil.dp2px(16f),
                R.color.clo_f5f6f9
            )
        )
        mDataBinding.recyclerView.adapter = multiAdapter
    }

    private fun initListeners() {
        this.multiAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_select)
                if (this.multiAdapter != null) {
                    // The tick flag is stored on the bean itself, so the confirm button later
                    // finds the selection by scanning the adapter data instead of tracking
                    // positions.
                    val data = adapter.data[position] as PublicAttrBean
                    data.isCustomSelect = !data.isCustomSelect
                    adapter.notifyDataSetChanged()
                }
        }
        mDataBinding.ivClose.setOnClickListener {
            finish()
        }
        mDataBinding.tvRight.setOnClickListener {
            val selectedItems = ArrayList<PublicAttrBean>()
            val selectedNames = StringBuffer()
            // Joins the labels of the ticked items with commas in list order, using attrName when
            // it is present and name otherwise. Ticking items labelled A and B gives "A,B". With
            // nothing ticked, both extras are still sent, as an empty list and an empty string.
            multiAdapter?.data?.let {
                for (i in it.indices) {
                    val item = it[i]
                    if (item.isCustomSelect) {
                        selectedItems.add(item)
                        if (!TextUtils.isEmpty(selectedNames)) {
                            selectedNames.append(",")
                        }
                        selectedNames.append(if (item.attrName.isNullOrEmpty()) item.name else item.attrName)
                    }
                }
            }
            val intent = Intent()
            intent.putExtra("MultiSelectItemType", selectedItems)
            intent.putExtra("MultiSelectItemTypeNames", selectedNames.toString())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initData() {
        super.initData()
        // Requests options for the type and specialField taken from the launch intent. reLoad runs
        // this same call again.
        mViewModel.initSingleData(type, specialField)
    }

    override fun initObserver() {
        mViewModel.selectData?.observe(this) { dataBean: ServiceData<List<PublicAttrBean>> ->
            dataBean.isResult({
                val data = dataBean.data
                data?.let { listData ->
                    if (!TextUtils.isEmpty(isCustomToServer)) {
                        try {
                            val jsonToList = GsonUtil.jsonToList(
                                isCustomToServer, String::class.java
                            )
                            listData.forEach {
                                if (jsonToList.contains(it.customerName)) {
                                    it.isCustomSelect = true
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // The adapter receives a copy of the list, so later ticks change the shared beans
                // but not the view model's list object. When data is null, null is passed on.
                multiAdapter?.setNewInstance(data?.toMutableList())
            }, {})
        }

    }

    override fun reLoad() {
        super.reLoad()
        this.initData()
    }

    companion object {

        /**
         * Starts the picker from a fragment, so the result reaches that fragment's
         * onActivityResult under requestCode, which is 500 by default. toStartActivity puts the
         * same extras and does the same from an activity.
         */
        fun toStart(
            context: BaseParentFragment,
            specialField: String,
            title: String,
            type: Int,
            id: Int? = null,
            isCustomToServer: String = "",
            requestCode: Int = 500
        ) {
            val intent = Intent(context.requireContext(), MultiSelectPageActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("specialField", specialField)
            intent.putExtra("isCustomToServer", isCustomToServer)
            context.startActivityForResult(intent, requestCode)
        }

        fun toStartActivity(
            context: BaseParentActivity,
            specialField: String,
            title: String,
            type: Int,
            id: Int? = null,
            isCustomToServer: String = "",
            requestCode: Int = 500
        ) {
            val intent = Intent(context, MultiSelectPageActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("specialField", specialField)
            intent.putExtra("isCustomToServer", isCustomToServer)
            context.startActivityForResult(intent, requestCode)
        }
    }
}
