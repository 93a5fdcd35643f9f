/*
 * Shows a bottom dialog of filter options from the bundle, lets the user pick one or several, and
 * returns the list with its selection flags to a ResultCallBackListener. initView binds the views
 * and listeners, then calls initTitle before initAdapter, because initTitle sets isSingleSelect
 * and the adapter is built with that value. The adapter shows recordSelectList, filled from the
 * incoming options, and the callback receives that same list. In single-select mode a tap confirms
 * at once; in multi-select mode the right button confirms.
 */
package com.teltavia.module_customer.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.bean.CrmOptionValueDto
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.widget.CollectionExt
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.CrmFilterSelectAdapter

/**
 * @Description: 筛选项选择弹框
 *
 */
class ShowCrmFilterSelectDialog :BaseDialog {
    var activity:Activity
    var bundle: Bundle
    /**
     * Optional; when null, confirming only dismisses the dialog.
     */
    var resultCallBack: ResultCallBackListener?=null
    /**
     * Read from the bundle in initTitle; stays false until then.
     */
    private var isSingleSelect:Boolean = false
    // 数据列表
    private var recordSelectList:MutableList<CrmOptionValueDto> = mutableListOf()
    // 列表
    private var recycler_view:RecyclerView? = null
    // 关闭
    private var iv_close: ImageView? = null
    // 标题
    private var tv_top_title:TextView? = null
    // 右侧按钮
    private var tv_right:TextView? = null
    // 适配器
    private var mAdapter: CrmFilterSelectAdapter? = null

    constructor(activity: Activity, bundle: Bundle, resultCallBack: ResultCallBackListener? = null) : super(
        activity,
        com.teltavia.common_core.R.style.bottom_input_dialog,
        R.style.TranslateBottom
    ) {
        this.activity = activity
        this.bundle = bundle
        this.resultCallBack = resultCallBack
    }

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_crm_filter_select
    }

    override fun initView(view: View?) {
        if (null != view) {
            recycler_view = view.findViewById(R.id.recycler_view)
            iv_close = view.findViewById(R.id.iv_close)
            tv_top_title = view.findViewById(R.id.tv_top_title)
            tv_right = view.findViewById(R.id.tv_right)
            initListeners()
        }
        initTitle()
        initAdapter()
    }

    // 初始化列表
    private fun initAdapter(){
        // A missing "crmFilterSelectStr" entry leaves recordSelectList empty.
        var recordSelectStr:MutableList<CrmOptionValueDto>? =
            bundle.getSerializable("crmFilterSelectStr") as MutableList<CrmOptionValueDto>?
        if (recordSelectStr != null) {
            // Contents come from CollectionExt.depCopy of the incoming list; if that returns null,
            // the list stays empty.
            CollectionExt.depCopy<CrmOptionValueDto>(recordSelectStr)?.let {
                recordSelectList.clear()
                recordSelectList.addAll(it)
            }
        }
        mAdapter = CrmFilterSelectAdapter(isSingleSelect)
        recycler_view?.let {
            // 16dp is converted to pixels by DensityUtil before it is passed to the decoration.
            it.addItemDecoration(LineItemDecoration(it.context, DensityUtil.dp2px(16F), R.color.transparent))
        }
        recycler_view?.adapter = mAdapter
        mAdapter?.setNewInstance(recordSelectList)
        // Only taps whose view id is ll_select change the selection.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (view.id == R.id.ll_select) {
                //选中and取消选中
                mAdapter?.let {
                    //这个是选中的item
                    val item = recordSelectList[position]
                    // Every flag is cleared first, so the toggle below always ends true. With A
                    // ticked and B tapped, both become false and then B becomes true; tapping an
                    // already ticked row leaves it ticked.
                    if(it.isSingleSelect){ // 当前是否为单选
                        recordSelectList.forEach {
                            it.customSelect = false
                        }
                        // 选中当前的
                        item.customSelect = !item.isCustomSelect
                    }else{
                        item.customSelect = !item.isCustomSelect
                    }
                    adapter.notifyDataSetChanged()
                }
                // In single-select mode the tap itself confirms and closes the dialog.
                if(isSingleSelect){ // 当前是否为单选
                    isOk()
                }
            }
        }
    }
    // 初始化点击事件
    private fun initListeners(){
        iv_close?.setOnClickListener {
            this.dismiss()
        }
        // Only visible in multi-select mode.
        tv_right?.setOnClickListener {
            isOk()
        }
    }
    // 初始化标题
    private fun initTitle() {
        isSingleSelect = bundle.getBoolean("isSingleSelect")
        var title = bundle.getString("title")
        if(isSingleSelect){ // 当前是否为单选
            // Hidden in single-select mode because a tap already confirms.
            tv_right?.visibility = View.GONE
        }else{
            tv_right?.visibility = View.VISIBLE
        }
        tv_top_title?.text = title
    }

    /**
     * Hands over the whole list, ticked and unticked, so the receiver must read each item's
     * customSelect; closing with iv_close skips this callback.
     */
    private fun isOk(){
        resultCallBack?.let {
            it.resultListener(recordSelectList)
        }
        this.dismiss()
    }

    /**
     * The parameter is nullable, but isOk always passes the non-null recordSelectList.
     */
    interface ResultCallBackListener{
        fun resultListener(selectList:MutableList<CrmOptionValueDto>?)
    }
}
