/*
 * Shows a label picker anchored to the bottom of the screen. It reads a label type and the earlier
 * picks from the intent, asks SelectItemViewModel for labels of that type, and lets the user
 * toggle items. It returns the checked items and their names. Each response from the view model is
 * wrapped in a LabelListLoader, which reads the public isCustomToServer and labelSelectAdapter.
 * This means the adapter must be set in initView before data arrives. The confirm button builds
 * the result from whatever the adapter holds at that moment.
 */
package com.teltavia.module_customer.label

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.utils.ArmsUtil
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.viewmodel.SelectItemViewModel
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.LabelSelectAdapter
import com.teltavia.module_customer.databinding.ActivitySelectLabelBinding

/**
 * 类描述 : 选择标签
 */
class SelectLabelActivity : BaseVmDbActivity<SelectItemViewModel, ActivitySelectLabelBinding>() {
    companion object{
        fun toStartActivity(
            context: BaseParentActivity,
            type: Int = 8,
            isCustomToServer:String="",
            requestCode: Int = 600
        ) {
            val intent = Intent(context, SelectLabelActivity::class.java)
            // An empty string tells LabelListLoader to mark nothing as selected.
            intent.putExtra("isCustomToServer", isCustomToServer)
            intent.putExtra("type", type)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_select_label
    /**
     * Holds the caller's earlier picks; LabelListLoader reads it.
     */
    var isCustomToServer = ""
    /**
     * Public so that LabelListLoader can load fetched labels into it.
     */
    var labelSelectAdapter: LabelSelectAdapter? = null

    private  var type = 0
    override fun initData() {
        super.initData()
        // Asks for the labels of the type read in initIntentData; until that runs, type stays 0.
        mViewModel.initSingleData(type)
    }

    override fun initIntentData(intent: Bundle?) {
        super.initIntentData(intent)
        type = getIntent().getIntExtra("type",0)
        // A missing extra becomes "", the same as no earlier picks.
        isCustomToServer = getIntent().getStringExtra("isCustomToServer")?:""
    }

    override fun initObserver() {
        mViewModel.selectData?.observe(this) {
            // LabelListLoader runs only on a successful result; the empty lambda means failures
            // change nothing on screen.
            it.isResult(LabelListLoader(it, this), {})
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        dialogStyle()
        initAdapter()
        initListeners()
    }

    override fun reLoad() {
        super.reLoad()
        // Asks for the same type again; the observer then marks and replaces the list once more.
        initData()
    }

    private fun dialogStyle() {
        val window: Window = window
        window.setGravity(Gravity.BOTTOM)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Leaves a 45dp gap at the top. For example, a 2000 px screen at density 3 gives 2000 −
        // 135 = 1865 px.
        attributes.height = ArmsUtil.getScreenHeight(this) - DensityUtil.dp2px(45f)
        window.setAttributes(attributes)
    }

    private fun initAdapter() {
        labelSelectAdapter = LabelSelectAdapter()
        mDataBinding.recyclerView?.run {
            addItemDecoration(
                LineItemDecoration(
                    this@SelectLabelActivity,
                    DensityUtil.dp2px(16F),
                    R.color.clo_f5f6f9
                )
            )

        }
        mDataBinding.recyclerView.adapter = labelSelectAdapter
    }

    private fun initListeners() {
        labelSelectAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.ll_select) {
                    if (labelSelectAdapter != null) {
                        (adapter.data[position] as PublicAttrBean).let {
                            // Each tap flips the item's flag, so a second tap clears it; the whole
                            // list is then redrawn.
                            it.isCustomSelect = !it.isCustomSelect
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })
        mDataBinding?.apply {
            topBar.tv_right.setOnClickListener{
                // Filled only with items whose flag is set, kept in adapter order.
                val labelSelectItemType = ArrayList<Any?>()
                val labelSelectItemTypeStr = StringBuffer()
                labelSelectAdapter?.data?.let {
                    for(i in it.indices) {
                        if (it[i].isCustomSelect == true) {
                            labelSelectItemType.add(it[i])
                            // Puts a comma before every name but the first, so picks A, B and C
                            // give "A,B,C".
                            if (!TextUtils.isEmpty(labelSelectItemTypeStr)) {
                                labelSelectItemTypeStr.append(",")
                            }
                            labelSelectItemTypeStr.append(it[i].attrName)
                        }
                    }
                }
                val intent = Intent()
                // An ArrayList, which can be sent as a Serializable. CustomerAddLabelActivity
                // casts it back to MutableList<PublicAttrBean>. It is empty when nothing is
                // checked.
                intent.putExtra("labelSelectItemType",labelSelectItemType)
                // Sent as an empty string when nothing is checked.
                intent.putExtra("labelSelectItemTypeNames", labelSelectItemTypeStr.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

}
