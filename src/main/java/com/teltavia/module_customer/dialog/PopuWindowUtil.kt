/*
 * Builds the drop-down popups used on customer lists: a saved-search picker with a search box, an
 * update-time sort picker, and a web leave-message form picker. Top-level helpers swap an item's
 * searchName for a string resource. Each popup takes its height from getPoPuWindowHeight on the
 * anchor view, fills a RecyclerView through a BaseQuickAdapter, shows below the anchor and reports
 * the pick through a listener interface before dismissing. The saved-search picker first turns a
 * three-level EmailCommonSearchItem tree into a nested node list for browsing and a flat list for
 * text filtering. Both builders share stringBuffer and rewrite the items' searchContent in place.
 */
package com.teltavia.module_customer.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.bean.EmailCommonSearchItem
import com.teltavia.common_core.bean.FormTemplateSortedData
import com.teltavia.common_core.bean.HomeFilterDialogItem
import com.teltavia.common_core.common.callback.MarketIngCenterEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.CustomPopupWindow
import com.teltavia.common_core.dialog.OnDismissListener
import com.teltavia.common_core.ext.getPoPuWindowHeight
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.LineItemDecoration
import com.teltavia.common_core.widget.ClearEditText
import com.teltavia.module_customer.R
import com.teltavia.module_customer.adapter.PopuWindowCommonSearchAdapter
import com.teltavia.module_customer.adapter.WebLeaveMessageSelectAdapter
import com.teltavia.module_customer.adapter.provider.FirstCommonSearchNode
import com.teltavia.module_customer.adapter.provider.SecondCommonSearchNode
import com.teltavia.module_customer.adapter.provider.ThirdCommonSearchNode
import com.teltavia.module_customer.followup.NearByCustomerLocationActivity
import com.teltavia.module_customer.util.CrmMapFilter

/**
 * 过滤 富文本 筛选框内容
 * @receiver MutableList<EmailCommonSearchItem>
 * @param map Map<String, Int>
 *key :type
 * value: @StringRes
 */
fun MutableList<EmailCommonSearchItem>.filterResValue(map : Map<String, Int>){
    // Rewrites searchName only for items whose searchType is a key of map with a positive value;
    // unmatched items, and those mapped to zero or less, keep their current name.
    forEach {
        val ret = map[it.searchType] ?: 0
        if (ret >0){
            it.searchName = resStr(ret)
        }
    }
}

/**
 * Same rewrite as filterResValue, but the map is looked up by listType.
 */
fun MutableList<EmailCommonSearchItem>.filterResClueValue(map : Map<String, Int>){
    forEach {
        val ret = map[it.listType] ?: 0
        if (ret >0){
            it.searchName = resStr(ret)
        }
    }
}

/**
 * 备注筛选框文本
 * @receiver MutableList<EmailCommonSearchItem>
 * @param map Map<String, Int>
 */
fun MutableList<EmailCommonSearchItem>.filterResContentValue(map : Map<String, Int>){
    // Same rewrite, looked up by searchContent instead of searchType.
    forEach {
        val ret = map[it.searchContent] ?: 0
        if (ret >0){
            it.searchName = resStr(ret)
        }
    }
}

object PopuWindowUtil {
    /**
     * Scratch buffer shared by both tree builders; every use first deletes its contents, so only
     * text written since the last reset reaches a searchContent.
     */
    var stringBuffer = StringBuffer()
    /**
     * 获取状态栏高度
     */
    private fun getStatusHeight(context: Context): Int {
        var statusHeight = 0
        // Looks up the platform's status_bar_height dimension by name; when the id lookup returns
        // 0 the height is 0.
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        statusHeight = if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
        return statusHeight
    }
    /**
     * Reports the picked form and its index in the list shown at that moment, which may be a
     * filtered list.
     */
    interface ClickFormListener {
        fun clickLeaveMessageFormListener(data: FormTemplateSortedData, position: Int)///表单选择
    }
    interface ClickCommonSearchListener {
        fun clickCommonSearchListener(item: EmailCommonSearchItem, position: Int)
    }
    /**
     * One callback per tree level for PopuWindowCommonSearchAdapter; initAllCustomerPopuWindow
     * routes all three to the single ClickCommonSearchListener.
     */
    interface ClickCommonSearchType {
        fun clickCommonSearchFirstListener(item: FirstCommonSearchNode, position: Int)
        fun clickCommonSearchSecondListener(item: SecondCommonSearchNode, position: Int)
        fun clickCommonSearchThirdListener(item: ThirdCommonSearchNode, position: Int)
    }
    /**
     * 常用搜索结果(与搜索框联动)
     **/
    fun initAllCustomerPopuWindow(
        context: BaseParentActivity,
        showView: View,
        ivArrow: AppCompatImageView,
        currentPagerName: String? = "",
        currentPagerId: String? = "",
        topViewCommonSearchList: MutableList<EmailCommonSearchItem>,
        listener: ClickCommonSearchListener? = null
    ) {
        // The arrow shows as selected while the popup is open, and the dismiss listener clears it
        // again.
        ivArrow.isSelected = true
        val commonList: MutableList<BaseNode> = mutableListOf()
        val filterSearchList: MutableList<BaseNode> = mutableListOf()
        val poPuWindowHeight = showView.getPoPuWindowHeight(context)
        val window = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.popuwindow_all_customer_layout)
            .setwidth(FrameLayout.LayoutParams.MATCH_PARENT)
            .setheight(poPuWindowHeight)
            .build()
        window.setOnDismisslistener(object : OnDismissListener {
            override fun onDismiss() {
                ivArrow.isSelected = false
            }
        })
        val recyclerView: RecyclerView = window.getItemView(R.id.recycler_view) as RecyclerView
        val searchEdit: ClearEditText = window.getItemView(R.id.et_search) as ClearEditText
        /** 附近客户页面不显示搜索框**/
        if (context is NearByCustomerLocationActivity) {
            val flSearch: FrameLayout = window.getItemView(R.id.fl_search) as FrameLayout
            flSearch.visibility = View.GONE
        }
        // Every level reports its wrapped EmailCommonSearchItem and position to the caller's
        // listener and then closes the popup; with no listener the popup still closes.
        val mAdapter = PopuWindowCommonSearchAdapter(object : ClickCommonSearchType {
            override fun clickCommonSearchFirstListener(item: FirstCommonSearchNode, position: Int) {
                listener?.clickCommonSearchListener(item.item, position)
                window.dismiss()
            }

            override fun clickCommonSearchSecondListener(
                item: SecondCommonSearchNode,
                position: Int
            ) {
                listener?.clickCommonSearchListener(item.item, position)
                window.dismiss()
            }

            override fun clickCommonSearchThirdListener(item: ThirdCommonSearchNode, position: Int) {
                listener?.clickCommonSearchListener(item.item, position)
                window.dismiss()
            }
        })
        recyclerView.addItemDecoration(
            LineItemDecoration(context)
        )
        recyclerView.adapter = mAdapter
        // The popup is shown before the lists are built; rows appear once setNewInstance runs
        // below.
        window.showAsDropDown(showView, 0, 0, 0)
        commonList.clear()
        filterSearchList.clear()
        // The flat builder runs second, so it starts from the searchContent values that the tree
        // builder has already written back into the same items.
        commonList.addAll(
            filterCommonSearchList(
                topViewCommonSearchList,
                currentPagerName ?: "",
                currentPagerId ?: ""
            )
        )
        filterSearchList.addAll(
            filterCommonSearchResultList(
                topViewCommonSearchList,
                currentPagerName ?: "",
                currentPagerId ?: ""
            )
        )
        // An empty view is attached only when the tree list has no entries.
        if (commonList.size == 0) {
            mAdapter.setEmptyView(
                MarketIngCenterEmptyView(context)
            )
        }
        mAdapter.setNewInstance(commonList)
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Non-empty text filters the flat list by case-sensitive substring match on searchName
            // and shows the matches without nesting, e.g. typing "VIP" keeps every level whose
            // name contains "VIP". Clearing the text restores the nested tree list.
            override fun afterTextChanged(editable: Editable?) {
                val sequence = editable?.toString() ?: ""
                if (sequence.isNotEmpty() && !TextUtils.isEmpty(sequence)) {
                    val filteredList: MutableList<BaseNode> = mutableListOf()
                    for (item in filterSearchList) {
                        if (item is FirstCommonSearchNode) {
                            if (item.item.searchName.contains(sequence)) {
                                filteredList.add(item)
                            }
                        }
                    }
                    if (filteredList.size == 0) {
                        mAdapter.setEmptyView(
                            MarketIngCenterEmptyView(context)
                        )
                    }
                    mAdapter.setNewInstance(filteredList)
                } else {
                    mAdapter.setEmptyView(
                        MarketIngCenterEmptyView(context)
                    )
                    mAdapter.setNewInstance(commonList)
                }
            }
        })
    }

    /**
     * 过滤转换常用筛选
     **/
    fun filterCommonSearchList(
        mutableList: MutableList<EmailCommonSearchItem>,
        currentPagerName: String,
        currentPagerId: String
    ): MutableList<BaseNode> {
        // Builds one FirstCommonSearchNode per top item and nests SecondCommonSearchNode and
        // ThirdCommonSearchNode children under it. Each node's path joins the cleaned names of its
        // ancestors and itself with commas and is written back into searchContent: top "A", second
        // "A,B", third "A,B,C". An empty name is skipped with its comma, so an empty second name
        // gives the third "A,C".
        val list: MutableList<BaseNode> = mutableListOf()
        mutableList.forEach {
            val firstName = it.searchContent?.let { content -> CrmMapFilter.getNewSearchContent(content) } ?: ""
            val secondNodes: MutableList<BaseNode> = mutableListOf()
            it.subCommonSearch?.forEach { second ->
                val secondName = second.searchContent?.let { content -> CrmMapFilter.getNewSearchContent(content) } ?: ""
                val thirdNodes: MutableList<BaseNode> = mutableListOf()
                second.subCommonSearch?.forEach { third ->
                    val thirdName = third.searchContent?.let { content -> CrmMapFilter.getNewSearchContent(content) } ?: ""
                    stringBuffer.delete(0, stringBuffer.length)
                    if (!TextUtils.isEmpty(firstName)) {
                        stringBuffer.append(firstName).append(",")
                    }
                    if (!TextUtils.isEmpty(secondName)) {
                        stringBuffer.append(secondName).append(",")
                    }
                    if (!TextUtils.isEmpty(thirdName)) {
                        stringBuffer.append(thirdName)
                    }
                    third.searchContent = stringBuffer.toString()
                    var thirdSelect = false
                    // Selection is matched by id when currentPagerId is non-empty and by
                    // searchName otherwise, so once an id is given a name match alone never
                    // selects; all three levels use this rule.
                    thirdSelect = if (!TextUtils.isEmpty(currentPagerId)) {
                        TextUtils.equals(third.id, currentPagerId)
                    } else {
                        TextUtils.equals(third.searchName, currentPagerName)
                    }
                    thirdNodes.add(ThirdCommonSearchNode(third, thirdSelect))
                }
                // Reset again because the buffer still holds the last third item's path.
                stringBuffer.delete(0, stringBuffer.length)
                if (!TextUtils.isEmpty(firstName)) {
                    stringBuffer.append(firstName).append(",")
                }
                if (!TextUtils.isEmpty(secondName)) {
                    stringBuffer.append(secondName)
                }
                second.searchContent = stringBuffer.toString()
                var secondSelect = false
                secondSelect = if (!TextUtils.isEmpty(currentPagerId)) {
                    TextUtils.equals(second.id, currentPagerId)
                } else {
                    TextUtils.equals(second.searchName, currentPagerName)
                }
                secondNodes.add(
                    SecondCommonSearchNode(
                        thirdNodes, second,
                        secondSelect
                    )
                )
            }
            // The top item's searchContent is set only after its children are built; the children
            // use the local firstName, so this order does not change their paths.
            it.searchContent = firstName
            var select = false
            select = if (!TextUtils.isEmpty(currentPagerId)) {
                TextUtils.equals(it.id, currentPagerId)
            } else {
                TextUtils.equals(it.searchName, currentPagerName)
            }
            list.add(FirstCommonSearchNode(secondNodes, it, select))
        }
        return list
    }

    /**
     * 过滤转换常用筛选 带有子级   没有层级关系
     **/
    fun filterCommonSearchResultList(
        mutableList: MutableList<EmailCommonSearchItem>,
        currentPagerName: String,
        currentPagerId: String
    ): MutableList<BaseNode> {
        // Produces the same three levels as filterCommonSearchList but as one flat list in
        // depth-first order. Each top item is followed by each of its second items, and each
        // second item is followed by its third items. All are wrapped as FirstCommonSearchNode
        // with no children, and paths and selection follow the same rules. E.g. one top item whose
        // only second item has two thirds gives four entries.
        val list: MutableList<BaseNode> = mutableListOf()
        mutableList.forEach {
            val firstName = it.searchContent?.let { content -> CrmMapFilter.getNewSearchContent(content) } ?: ""
            it.searchContent = firstName
            var select = false
            select = if (!TextUtils.isEmpty(currentPagerId)) {
                TextUtils.equals(it.id, currentPagerId)
            } else {
                TextUtils.equals(it.searchName, currentPagerName)
            }
            list.add(FirstCommonSearchNode(null, it, select))
            it.subCommonSearch?.forEach { second ->
                val secondName = second.searchContent?.let { content -> CrmMapFilter.getNewSearchContent(content) } ?: ""
                stringBuffer.delete(0, stringBuffer.length)
                if (!TextUtils.isEmpty(firstName)) {
                    stringBuffer.append(firstName).append(",")
                }
                if (!TextUtils.isEmpty(secondName)) {
                    stringBuffer.append(secondName)
                }
                second.searchContent = stringBuffer.toString()
                var secondSelect = false
                secondSelect = if (!TextUtils.isEmpty(currentPagerId)) {
                    TextUtils.equals(second.id, currentPagerId)
                } else {
                    TextUtils.equals(second.searchName, currentPagerName)
                }
                // A second item is added right after its parent and before its own third items.
                list.add(FirstCommonSearchNode(null, second, secondSelect))
                second.subCommonSearch?.forEach { third ->
                    val thirdName = third.searchContent?.let { content -> CrmMapFilter.getNewSearchContent(content) } ?: ""
                    stringBuffer.delete(0, stringBuffer.length)
                    if (!TextUtils.isEmpty(firstName)) {
                        stringBuffer.append(firstName).append(",")
                    }
                    if (!TextUtils.isEmpty(secondName)) {
                        stringBuffer.append(secondName).append(",")
                    }
                    if (!TextUtils.isEmpty(thirdName)) {
                        stringBuffer.append(thirdName)
                    }
                    third.searchContent = stringBuffer.toString()
                    var thirdSelect = false
                    thirdSelect = if (!TextUtils.isEmpty(currentPagerId)) {
                        TextUtils.equals(third.id, currentPagerId)
                    } else {
                        TextUtils.equals(third.searchName, currentPagerName)
                    }
                    list.add(FirstCommonSearchNode(null, third, thirdSelect))
                }
            }
        }
        return list
    }

    /**
     * 更新时间排序选择弹窗
     * callBack 可以为空，仅在选中某一项后回调
     */
    fun initCustomerUpdateTimePopuWindow(
        context: Context, //上下文
        showView: View,   //依附view
        item: HomeFilterDialogItem? = null,  //当前选中
        items: MutableList<HomeFilterDialogItem>? = null,  // 全部展示数据源
        position: Int = 3, //未传当前选中时的默认选中位置
        callBack: SelectCallBack? = null, //选中回调
    ) {
        // Shows the sort options below showView; a tap reports the item, marks its row selected
        // and closes the popup.
        val poPuWindowHeight = showView.getPoPuWindowHeight(context)
        val window = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.popuwindow_customer_updata_time_layout)
            .setwidth(FrameLayout.LayoutParams.MATCH_PARENT)
            .setheight(poPuWindowHeight)
            .build()
        val recyclerView: RecyclerView = window.getItemView(R.id.recycler_view) as RecyclerView
        val mAdapter = CustomerUpDataTimeAdapter()
        recyclerView.addItemDecoration(
            LineItemDecoration(context)
        )
        recyclerView.adapter = mAdapter
        // Only taps on ll_item_parent report and reselect, while any registered child click closes
        // the popup.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ll_item_parent) {
                val item = adapter.data[position]
                if (item != null) {
                    callBack?.selectPosition(item)
                }
                // The int overload clears every row before marking this one, unlike the item
                // overload used for the first selection.
                mAdapter.setSelectPosition(position)
            }
            window.dismiss()
        }
        mAdapter.setNewInstance(items)
        // Initial selection: the given item is matched by id; without it, the entry at position (3
        // by default) is used, so items must then hold more than position entries or get throws.
        if (item != null) {
            mAdapter.setSelectPosition(item)
        } else {
            mAdapter.setSelectPosition(items?.get(position))
        }
        window.showAsDropDown(showView, 0, 0, 0)
    }

    fun initLeaveMessageFormPopuWindow(
        context: BaseParentActivity,
        showView: View,   //依附view
        ivArrow: AppCompatImageView,
        selectedName: String? = "",
        forms: MutableList<FormTemplateSortedData>?,
        listener: ClickFormListener? = null
    ) {
        ivArrow.isSelected = true
        val poPuWindowHeight = showView.getPoPuWindowHeight(context)
        val window = CustomPopupWindow.Builder(context)
            .setContentView(R.layout.popuwindow_all_customer_layout)
            .setwidth(FrameLayout.LayoutParams.MATCH_PARENT)
            .setheight(poPuWindowHeight)
            .build()
        window.setOnDismisslistener(object : OnDismissListener {
            override fun onDismiss() {
                ivArrow.isSelected = false
            }
        })
        val recyclerView: RecyclerView = window.getItemView(R.id.recycler_view) as RecyclerView
        val searchEdit: ClearEditText = window.getItemView(R.id.et_search) as ClearEditText
        // Marks each form whose cname equals selectedName, so every form sharing that name shows
        // as selected.
        forms?.forEach {
            it.isCustomSelect = TextUtils.equals(it.cname, selectedName)
        }
        val mAdapter = WebLeaveMessageSelectAdapter()
        recyclerView.addItemDecoration(
            LineItemDecoration(context)
        )
        recyclerView.adapter = mAdapter
        window.showAsDropDown(showView, 0, 0, 0)
        // A null forms list skips the empty view, since null == 0 is false.
        if (forms?.size == 0) {
            mAdapter.setEmptyView(
                MarketIngCenterEmptyView(context)
            )
        }
        mAdapter.setNewInstance(forms)
        // The position indexes the adapter's current data, so during a search it points into the
        // filtered list, not into forms.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item: FormTemplateSortedData? = mAdapter.data?.get(position)
            if (item != null) {
                listener?.clickLeaveMessageFormListener(item, position)
            }
            window.dismiss()
        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Case-sensitive substring filter on cname; empty text shows the full forms list
            // again.
            override fun afterTextChanged(editable: Editable?) {
                val sequence = editable?.toString() ?: ""
                if (sequence.isNotEmpty() && !TextUtils.isEmpty(sequence)) {
                    val filteredList: MutableList<FormTemplateSortedData> = mutableListOf()
                    forms?.forEach {
                        if (it.cname.contains(sequence)) {
                            filteredList.add(it)
                        }
                    }
                    if (filteredList.size == 0) {
                        mAdapter.setEmptyView(
                            MarketIngCenterEmptyView(context)
                        )
                    }
                    mAdapter.setNewInstance(filteredList)
                } else {
                    mAdapter.setEmptyView(
                        MarketIngCenterEmptyView(context)
                    )
                    mAdapter.setNewInstance(forms)
                }
            }
        })
    }

    /**
     * Renders a sort option: the arrow image follows isAsc, the name and arrow follow isSelect,
     * and the check mark is visible only on a selected row.
     */
    class CustomerUpDataTimeAdapter :
        BaseQuickAdapter<HomeFilterDialogItem, BaseViewHolder>(R.layout.item_popu_window_customer_updata_time_view) {
        init {
            // Registering ll_item_parent lets the popup's child-click listener receive row taps.
            addChildClickViewIds(R.id.ll_item_parent)
        }

        override fun convert(holder: BaseViewHolder, item: HomeFilterDialogItem) {
            val tvName: TextView = holder.getView(R.id.tv_name)
            val ivSelect: ImageView = holder.getView(R.id.iv_select)
            val ivRightSelect: ImageView = holder.getView(R.id.iv_right_select)
            if (item.isAsc) {
                ivSelect.setImageResource(R.drawable.updata_time_up_select)
            } else {
                ivSelect.setImageResource(R.drawable.updata_time_down_select)
            }
            tvName.text = item.value
            ivSelect.isSelected = item.isSelect
            tvName.isSelected = item.isSelect
            if (item.isSelect) {
                ivRightSelect.visibility = View.VISIBLE
            } else {
                ivRightSelect.visibility = View.GONE
            }
        }

        /**
         * Marks every row whose id equals the given item's id as selected and leaves other rows'
         * flags as they are, then redraws all rows; a null item only redraws.
         */
        fun setSelectPosition(item: HomeFilterDialogItem?) {
            item?.let {
                for ((index, item) in data.withIndex()) {
                    if (item.id == it.id) {
                        data[index].isSelect = true
                    }
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Clears every row's isSelect, then sets it on position only when position is above zero,
         * so position 0 leaves all rows unselected.
         */
        fun setSelectPosition(position: Int) {
            if (position > 0) {
                val size = data.size
                for (index in 0 until size) {
                    data[index].isSelect = false
                }
                data[position].isSelect = true
            } else {
                val size = data.size
                for (index in 0 until size) {
                    data[index].isSelect = false
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * 选中位置
     */
    interface SelectCallBack {
        /**
         * Receives the picked item as Any; initCustomerUpdateTimePopuWindow passes the tapped
         * HomeFilterDialogItem.
         */
        fun selectPosition(item: Any)
    }
}
