/*
 * Shows a multi-select list of filter items and returns the user's choice to the screen that
 * started it for a result. initView reads the FilterDynamicBean extra, sets the title and fills
 * eventCategoryList with the preselected types. initData passes that bean's ids to
 * SelectItemViewModel.initFilterData, and initObserver marks the loaded items selected before
 * handing them to the adapter. A row whose type is empty works as a select-all switch for the rows
 * that have a type. Tapping the top bar's right view puts the joined types and a count string into
 * the result and finishes.
 */
package com.teltavia.module_customer.xunpan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.collection.ArrayMap
import com.scwang.smartrefresh.layout.util.DensityUtil
import com.teltavia.common_core.bean.FilterDynamicBean
import com.teltavia.common_core.bean.FilterDynamicItemBean
import com.teltavia.common_core.data.stringToList
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.ui.activity.BaseVmDbActivity
import com.teltavia.common_core.ui.fragment.BaseParentFragment
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.viewmodel.SelectItemViewModel
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.FilterMultiSelectAdapter
import com.teltavia.module_customer.databinding.ActivityFilterDynamicSelectPageBinding

class FilterDynamicSelectPageActivity : BaseVmDbActivity<SelectItemViewModel, ActivityFilterDynamicSelectPageBinding>() {
    /**
     * Types that start out selected, parsed from the bean's eventCategory; when it stays empty,
     * every loaded item starts selected.
     */
    val eventCategoryList = mutableListOf<String>()

    private var multiAdapter: FilterMultiSelectAdapter? = null
    private var serializableExtra: FilterDynamicBean? = null

    /**
     * Subtracted from the list size in the count string so that one row is not counted, e.g. 6
     * rows give a total of 5.
     */
    private var isRemoveAll= 1

    companion object {
        /**
         * The result goes to the fragment with request code i, which defaults to 100; the bean may
         * be null, in which case no title or preselection is set.
         */
        fun toStart(context: BaseParentFragment, bean: FilterDynamicBean? = null, i: Int = 100) {
            val intent = Intent(context.requireContext(), FilterDynamicSelectPageActivity::class.java)
            intent.putExtra("FilterDynamicBean", bean)
            context.startActivityForResult(intent, i)
        }

        fun toStartActivity(context: BaseParentActivity, bean: FilterDynamicBean? = null, i: Int = 100) {
            val intent = Intent(context, FilterDynamicSelectPageActivity::class.java)
            intent.putExtra("FilterDynamicBean", bean)
            context.startActivityForResult(intent, i)
        }
    }

    /**
     * Returns an empty map when no bean was read from the intent, so the view model is then
     * queried with no ids.
     */
    private fun getFilterParams(): MutableMap<String, Any> {
        val params = ArrayMap<String, Any>()
        serializableExtra?.let {
            params["contactsId"] = it.contactsId
            params["companyId"] = it.companyId
            params["clueId"] = it.clueId
            params["visitorId"] = it.visitorId
            params["inquiryId"] = it.inquiryId

            params["currentUserId"] = it.currentUserId
            params["seasFlag"] = it.seasFlag
        }
        return params
    }

    override fun getLayoutId() = R.layout.activity_filter_dynamic_select_page

    override fun initData() {
        super.initData()
        mViewModel.initFilterData(getFilterParams())
    }

    override fun initObserver() {
        mViewModel.filterList?.observe(this) { result ->
            result.isResult(
                success = {
                    // 初始化选中状态
                    result.data?.let {
                        // Marks each item whose type equals any preselected type, e.g. preselected
                        // "a","c" over items "", "a", "b", "c" selects "a" and "c" only.
                        if (eventCategoryList.size > 0) {
                            for (i in it.indices) {
                                for (j in eventCategoryList.indices) {
                                    if (TextUtils.equals(it[i].type, eventCategoryList[j])) {
                                        it[i].isCustomSelect = true
                                    }
                                }
                            }
                        } else {
                            for (i in it.indices) {
                                it[i].isCustomSelect = true
                            }
                        }
                        // The adapter gets a new list holding the same item objects that were just
                        // marked.
                        multiAdapter?.setNewInstance(it.toMutableList())
                    }
                },
                {}
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // 初始化筛选列表
        intent.getSerializableExtra("FilterDynamicBean")?.let { bean ->
            serializableExtra = bean as FilterDynamicBean
            // 标题
            mDataBinding.topBar.tv_title.text = bean.mTitle
            // 选中项
            eventCategoryList.addAll(bean.eventCategory.stringToList())
        }
        initAdapter()
        initListeners()
    }


    private fun initAdapter() {
        multiAdapter = FilterMultiSelectAdapter()
        mDataBinding.recyclerView?.run {
            addItemDecoration(LineItemDecoration(this@FilterDynamicSelectPageActivity, DensityUtil.dp2px(16.0f), R.color.clo_f5f6f9))  // 添加分割线
        }
        mDataBinding.recyclerView.adapter = multiAdapter
    }

    private fun initListeners() {
        // The result carries isResultType "201", the comma-joined types under "listToString" and
        // the "selected/total" text under "isShowCount".
        mDataBinding?.topBar?.tv_right?.setOnClickListener {
            multiAdapter?.apply {
                val returnString = listToString(data)
               val isShowCount=isShowCountString(data)
                val i = Intent().apply {
                    putExtra("isResultType", "201")
                    putExtra("listToString", returnString)
                    putExtra("isShowCount", isShowCount)
                }
                this@FilterDynamicSelectPageActivity.setResult(Activity.RESULT_OK, i)
                finish()
            }
        }
        multiAdapter?.setOnItemChildClickListener { adapter, view, i ->

            when (view.id) {
                R.id.ll_select -> {
                    multiAdapter?.apply {
                        // 处理子项点击事件
                        val indexBean = adapter.data[i] as FilterDynamicItemBean
                        // An empty type marks the select-all row: tapping it selects or clears
                        // every row, depending on its own current state.
                        if (TextUtils.isEmpty(indexBean.type)) {


                            if (indexBean.isCustomSelect) {
                                multiAdapter?.selectCancelAllItem()
                            } else {
                                multiAdapter?.selectAllItem()
                            }
                        } else {
                            indexBean.apply {
                                isCustomSelect = !isCustomSelect
                            }
                            // After a typed row is toggled, if every typed row is now selected the
                            // adapter's select-all is applied; otherwise empty-type rows are
                            // cleared, since isAllSelect is false there, and the list is redrawn.
                            data.let {
                                var isAllSelect = true
                                for (index in data.indices) {
                                    if (!TextUtils.isEmpty(it[index].type) && !data[index].isCustomSelect) {
                                        isAllSelect = false
                                        break;
                                    }
                                }
                                if (isAllSelect) {
                                    multiAdapter?.selectAllItem()
                                } else {
                                    for (index in data.indices) {
                                        if (TextUtils.isEmpty(it[index].type))
                                            it[index].isCustomSelect = isAllSelect
                                    }
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts selected rows that have a type, against the size less isRemoveAll; with no selection
     * it reports all as selected, e.g. 6 rows and 0 picks give "5/5", 3 picks give "3/5".
     */
    private fun isShowCountString(list: MutableList<FilterDynamicItemBean>):String {
        val count = list?.size
        var readStr = ""
        var size=0
        for (i in 0 until count!!) {
            list[i].let {
                if (it.isCustomSelect == true && !TextUtils.isEmpty(it.type)) {
                   size++
                }
            }
        }
        if (size==0){
            readStr =(list.size - isRemoveAll).toString()+"/"+ (list.size - isRemoveAll)
        }else{
            readStr =size.toString()+"/"+ (list.size - isRemoveAll)
        }
        return readStr
    }

    /**
     * Joins the types of selected rows with commas, e.g. selected "a" and "b" give "a,b"; a null
     * list gives "".
     */
    private fun listToString(list: MutableList<FilterDynamicItemBean>?): String {
        if (list == null)
            return ""
        val buffer = StringBuffer()
        val count = list?.size
        for (i in 0 until count!!) {
            list[i].let {
                if (it.isCustomSelect == true) {
                    if (TextUtils.isEmpty(it.type))
                        // Any selected empty-type row ends the join and returns "", so the whole
                        // result is empty whenever the select-all row is on.
                        return ""
                    if (buffer.toString().length > 0) buffer.append(",")
                    buffer.append(it.type)
                }
            }
        }
        return buffer.toString()
    }
}
