/*
 * Shows a bottom dialog where the user picks a canned reply from a tree of ReplyType entries up to
 * four levels deep, then hands its content back through OnCallBackListener. Setup runs from
 * initView: views are bound, the adapter is attached, and an automatic pull-to-refresh asks
 * ChatImViewModel for the whole tree, whose result the observer caches in replayList and renders.
 * Typing in the search box filters that cached tree locally into pruned copies, and clearing the
 * box restores the full cached tree. Tapping a node with no children stores its content as the
 * selection, and the confirm button passes that content to the listener and dismisses.
 */
package com.teltavia.common_im.chat.dialog

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.teltavia.common_core.bean.ReplyType
import com.teltavia.common_core.common.callback.MarketIngEmptyView
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.network.api.NetExceptionHandle
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_core.widget.isNotNullAndEmpty
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.adapter.WordsTechniqueAdapter
import com.teltavia.common_im.chat.bean.FirstWordsTechniqueNode
import com.teltavia.common_im.chat.bean.FourthWordsTechniqueNode
import com.teltavia.common_im.chat.bean.SecondWordsTechniqueNode
import com.teltavia.common_im.chat.bean.ThirdWordsTechniqueNode
import com.teltavia.common_im.chat.model.ChatImViewModel

class WordsTechniqueDialog(var activity: Activity, var owner: LifecycleOwner) :
    BaseDialog(activity, com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom) {

    /**
     * Created in initView, so it is null until then and every call on it is null-safe.
     */
    private var model: ChatImViewModel? = null
    private var iv_close: ImageView? = null
    private var tv_top_title: TextView? = null
    private var recycler_view: RecyclerView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var et_search: EditText? = null
    private var tv_ok: TextView? = null
    /**
     * Holds the WordsTechniqueAdapter that renders the node tree, not a dialog.
     */
    private var wordsTechniqueDialog: WordsTechniqueAdapter? = null
    private var mListener: OnCallBackListener? = null
    /**
     * Content of the last tapped leaf; an empty value means nothing is selected, and the confirm
     * click checks it.
     */
    private var selectWordsTechniqueText: String = ""
    /**
     * Current filter text, matched against item names by goSearchStyle1 and also sent as the
     * request parameter.
     */
    private var inputKeyword: String = ""
    /**
     * Full tree from the last non-empty server response; every local search runs against this
     * list, and an empty response leaves it unchanged.
     */
    private val replayList: MutableList<ReplyType> =ArrayList()
    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_chat_words_technique_view
    }

    /**
     * The refresh started in initRecyclerView is requested before initObserver registers the
     * observer on replyForAppData.
     */
    override fun initView(view: View?) {
        model = ChatImViewModel()
        view?.apply {
            iv_close = findViewById<ImageView>(R.id.iv_close)
            tv_top_title = findViewById<TextView>(R.id.tv_top_title)
            smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            et_search = findViewById<EditText>(R.id.et_search)
            recycler_view = findViewById<RecyclerView>(R.id.recycler_view)
            tv_ok = findViewById<TextView>(R.id.tv_ok)
            // Runs inside apply after every view is bound, so the click listeners attach to real
            // views.
            initListeners()
        }
        initRecyclerView()
        initEditTextView()
        initObserver()
    }

    private fun initEditTextView() {
        et_search?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // A non-empty query filters the cached tree; an empty one rebuilds the full tree, but
            // only once data has been cached.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                inputKeyword =s.toString()
                if (s?.length!! > 0) {
                    inputKeyword =s.toString()
                    setSearchNewData()
                }else{
                    if (replayList.isNotEmpty()){
                        setNewData(replayList)
                    }

                }
                // Every edit clears the selection and disables the confirm button, because the
                // node that was picked may no longer be shown.
                tvOkIsSelect("","")
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Searching from the keyboard reruns the filter with the current keyword.
        et_search?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setSearchNewData()
            }
            // Returning false lets the default IME action handling continue after the filter runs.
            return@setOnEditorActionListener false
        }
    }

    private fun initListeners() {
        iv_close?.setOnClickListener {
            dismiss()
        }
        // With no selection, confirm only shows a toast and the dialog stays open; otherwise the
        // content goes to the listener, if one is set, before dismissing.
        tv_ok?.setOnClickListener {
            if (TextUtils.isEmpty(selectWordsTechniqueText)) {
                ToastUtils.show("请选择话术")
            } else {
                mListener?.resultSelectText(selectWordsTechniqueText)
                dismiss()
            }
        }
    }

    private fun initObserver() {
        // onComplete ends the refresh animation whatever the outcome, so the layout does not stay
        // in its refreshing state after a failure.
        model?.replyForAppData?.observeState(owner) {
            onComplete {
                smartRefreshLayout?.finishRefresh()
            }
            onSuccess {
                if (it != null){
                    // Only a non-empty result replaces the cache; an empty one shows the empty
                    // view and clears the list while replayList keeps the previous tree.
                    if (it.size>0) {
                        replayList.clear()
                        replayList.addAll(it)
                        setNewData(it)
                    }else{
                        wordsTechniqueDialog?.setEmptyView(MarketIngEmptyView(mContext))
                        setNewData(it)
                    }
                }

            }
            onFailed { ToastUtils.show(it) }
            onException { NetExceptionHandle.handleToastException(it) }
        }
    }

    private fun initRecyclerView() {
        wordsTechniqueDialog =
            WordsTechniqueAdapter(object : WordsTechniqueAdapter.ClickCommentsType {
                // All four handlers act only on nodes without children: tapping a parent does not
                // change the selection, and tapping a leaf stores its name and content.
                override fun clickFourthListener(item: FourthWordsTechniqueNode) {
                    if (item.replyType.listReplyType.isNullOrEmpty()) {
                        tvOkIsSelect(item.replyType.name,item.replyType.content)

                    }
                }

                override fun clickSecondListener(item: SecondWordsTechniqueNode) {
                    if (item.replyType.listReplyType.isNullOrEmpty()) {
                        tvOkIsSelect(item.replyType.name,item.replyType.content)
                    }
                }

                override fun clickThirdListener(item: ThirdWordsTechniqueNode) {
                    if (item.replyType.listReplyType.isNullOrEmpty()) {
                        tvOkIsSelect(item.replyType.name,item.replyType.content)
                    }
                }

                override fun clickFirstListener(item: FirstWordsTechniqueNode) {
                    if (item.replyType.listReplyType.isNullOrEmpty()) {
                        tvOkIsSelect(item.replyType.name,item.replyType.content)
                    }
                }
            })
        // The refresh listener is set before autoRefresh so that the first automatic refresh
        // reaches onRefresh.
        recycler_view?.layoutManager = LinearLayoutManager(context)
        recycler_view?.adapter = wordsTechniqueDialog
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load-more does nothing; the whole tree arrives in one response.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clears the keyword before building the request, so every refresh asks for the
                // full tree even if the search box still holds text.
                inputKeyword = ""
                model?.getReplyForApp(getParams())
            }
        })
        smartRefreshLayout?.autoRefresh()
    }

    /**
     * 设置列表数据
     */
    private fun setNewData(replyTypeList: List<ReplyType>?) {
        val baseNodeData: List<BaseNode>? =filterCurrentList(replyTypeList)
        wordsTechniqueDialog?.setList(baseNodeData)
    }


    private fun tvOkIsSelect(nameResultStr:String,contentResultStr:String) {
        var isSelectStr = nameResultStr
        selectWordsTechniqueText = contentResultStr
        if (TextUtils.isEmpty(isSelectStr)) {
            tv_ok?.isSelected = false
            tv_ok?.isEnabled = false
        } else {
            tv_ok?.isSelected = true
            tv_ok?.isEnabled = true
        }
    }

    /**
     * Wraps each ReplyType level in its own node type (First, Second, Third, Fourth) and resets
     * isSelect on the source items, which are the objects held in replayList. Levels below the
     * fourth are not turned into nodes, and a null input gives an empty list.
     */
    private fun filterCurrentList(firstData: List<ReplyType>?): List<BaseNode> {

        val result = mutableListOf<BaseNode>()

        if (firstData != null) {
            for (entity in firstData) {
                //获取第一层中的子项e
                val secondNode = mutableListOf<BaseNode>()
                //遍历子项中的二级项
                entity.listReplyType?.let { secondData ->
                    if (secondData.isNotNullAndEmpty()) {
                        for (secondEntity in secondData) {
                            val thirdNode = mutableListOf<BaseNode>()
                            secondEntity.listReplyType?.let { thirdData ->
                                for (thirdEntity in thirdData) {
                                    val fourthNode = mutableListOf<BaseNode>()
                                    thirdEntity.listReplyType?.let { fourthData ->
                                        for (fourthEntity in fourthData) {
                                            // Fourth-level nodes are built from the item alone,
                                            // without child nodes.
                                            val fourthNodeItem = FourthWordsTechniqueNode(fourthEntity)
                                            fourthEntity.isSelect =false
                                            fourthNode.add(fourthNodeItem)
                                        }
                                    }
                                    val thirdNodeItem = ThirdWordsTechniqueNode(fourthNode,thirdEntity)
                                    thirdEntity.isSelect =false
                                    thirdNode.add(thirdNodeItem)
                                }
                            }
                            val secondNodeItem = SecondWordsTechniqueNode(thirdNode,secondEntity)
                            secondEntity.isSelect =false
                            secondNode.add(secondNodeItem)
                        }
                    }
                }
                val firstNodeItem = FirstWordsTechniqueNode(secondNode,entity)
                entity.isSelect =false
                result.add(firstNodeItem)
            }
        }
        return result
    }


    /**
     * Only the keyword is sent; this method is called only from onRefresh, which clears
     * inputKeyword first, so it sends an empty search value.
     */
    private fun getParams(): Map<String, String> {
        val map: MutableMap<String, String> = ArrayMap()
        map["search"] = inputKeyword
        return map
    }

    /**
     * The empty view is set before setList so that an empty filter result shows it.
     */
    private fun setSearchNewData() {
        if (inputKeyword != null) {
            val baseNodeData = filterSearchCurrentList(goSearchStyle1())
            if (baseNodeData.size == 0)
                wordsTechniqueDialog?.setEmptyView(MarketIngEmptyView(mContext))
            wordsTechniqueDialog?.setList(baseNodeData)
        }
    }

    /**
     * 按照原始格式搜索
     *
     */
    private fun goSearchStyle1(): List<ReplyType> {
        // Keeps a branch whole if its own name contains the keyword; otherwise it descends and
        // keeps a copy of the branch holding only its matching children. For example, with
        // "refund", "Orders" > "After-sales" > "Refund policy" gives an "Orders" copy with one
        // "After-sales" copy holding the original "Refund policy". Matching is case-sensitive,
        // items with a null name never match themselves, and an empty keyword matches every named
        // first-level item.
        val firstLevelList: MutableList<ReplyType> = ArrayList()

        //第一層
        if (replayList.size>0){
            for (firstLevelItem in replayList) {
                // A matched item is added by reference, so it keeps all its descendants, including
                // ones that do not match.
                if (firstLevelItem.name?.contains(inputKeyword) == true) {
                    firstLevelList.add(firstLevelItem)
                } else {
                    //第二層
                    if (firstLevelItem.listReplyType != null && firstLevelItem.listReplyType!!.isNotEmpty()) {
                        val fixedSecondaryLevelList: MutableList<ReplyType> = ArrayList()
                        firstLevelItem.listReplyType?.let {
                            for (secondaryLevelItem in it) {
                                if (secondaryLevelItem.name?.contains(inputKeyword) == true) {
                                    fixedSecondaryLevelList.add(secondaryLevelItem)
                                } else {
                                    //第三层
                                    if (secondaryLevelItem.listReplyType != null && secondaryLevelItem.listReplyType!!.isNotEmpty()) {
                                        val fixedThirdLevelList: MutableList<ReplyType> = ArrayList()
                                        secondaryLevelItem.listReplyType?.let { listReplyType ->
                                            for (thirdLevelItem in listReplyType) {
                                                if (thirdLevelItem.name?.contains(inputKeyword) == true) {
                                                    fixedThirdLevelList.add(thirdLevelItem)
                                                } else {
                                                    //第四层
                                                    if (thirdLevelItem.listReplyType != null && thirdLevelItem.listReplyType!!.isNotEmpty()) {
                                                        val fixedFourthLevelList: MutableList<ReplyType> = ArrayList()
                                                        thirdLevelItem.listReplyType?.let {
                                                            for (fourthLevelItem in it) {
                                                                // At the fourth level only name matches count,
                                                                // because nothing below is searched.
                                                                if (fourthLevelItem.name?.contains(inputKeyword) == true) {
                                                                    fixedFourthLevelList.add(fourthLevelItem)
                                                                }
                                                            }
                                                        }
                                                        // A parent is kept only if at least one child
                                                        // survived, so branches without matches drop out at
                                                        // each level.
                                                        if (fixedFourthLevelList.size > 0) {
                                                            fixedThirdLevelList.add(copyItem(thirdLevelItem, fixedFourthLevelList))
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        //筛选符合条件的第二层下面的第三层数据
                                        if (fixedThirdLevelList.size > 0) {
                                            fixedSecondaryLevelList.add(copyItem(secondaryLevelItem, fixedThirdLevelList))
                                        }
                                    }
                                }
                            }
                        }
                        //符合条件的第一层下面的第二层数据或其袱级数据
                        if (fixedSecondaryLevelList.size > 0) {
                            // The first-level copy carries only the surviving second-level items,
                            // leaving the cached tree unchanged.
                            firstLevelList.add(copyItem(firstLevelItem, fixedSecondaryLevelList))
                        }
                    }
                }
            }
        }
        return firstLevelList
    }

    /**
     * Builds the same four-level node tree as filterCurrentList, but tags each item with the
     * keyword through inputSearchStr and expands the first three levels so that the matches are
     * visible at once.
     */
    private fun filterSearchCurrentList(firstData: List<ReplyType>?): List<BaseNode> {
        val result = mutableListOf<BaseNode>()
        if (firstData != null) {
            for (entity in firstData) {
                //获取第一层中的子项e
                val secondNode = mutableListOf<BaseNode>()
                //遍历子项中的二级项
                entity.listReplyType?.let { secondData ->
                    if (secondData.isNotNullAndEmpty()) {
                        for (secondEntity in secondData) {
                            val thirdNode = mutableListOf<BaseNode>()
                            secondEntity.listReplyType?.let { thirdData ->
                                for (thirdEntity in thirdData) {
                                    val fourthNode = mutableListOf<BaseNode>()
                                    thirdEntity.listReplyType?.let { fourthData ->
                                        for (fourthEntity in fourthData) {
                                            val fourthNodeItem = FourthWordsTechniqueNode(fourthEntity)
                                            fourthEntity.isSelect = false
                                            // Items kept by reference in goSearchStyle1 are the
                                            // cached objects themselves, so these assignments also
                                            // change the entries in replayList.
                                            fourthEntity.inputSearchStr = inputKeyword
                                            fourthNode.add(fourthNodeItem)
                                        }
                                    }
                                    val thirdNodeItem = ThirdWordsTechniqueNode(fourthNode,thirdEntity)
                                    thirdEntity.isSelect = false
                                    thirdEntity.inputSearchStr = inputKeyword
                                    // Expansion is set on the node, so a later full rebuild
                                    // through filterCurrentList gets new nodes with the adapter's
                                    // default expansion.
                                    thirdNodeItem.isExpanded = true
                                    thirdNode.add(thirdNodeItem)
                                }
                            }
                            val secondNodeItem = SecondWordsTechniqueNode(thirdNode,secondEntity)
                            secondEntity.isSelect = false
                            secondEntity.inputSearchStr = inputKeyword
                            secondNodeItem.isExpanded = true
                            secondNode.add(secondNodeItem)
                        }
                    }
                }
                val firstNodeItem = FirstWordsTechniqueNode(secondNode,entity)
                entity.isSelect = false
                entity.inputSearchStr = inputKeyword
                firstNodeItem.isExpanded = true
                result.add(firstNodeItem)
            }
        }
        return result
    }

    /**
     * Builds a new ReplyType with the source's selection flag, name, content, id and parentId,
     * whose children are replaced by the filtered list. A null name or content leaves the
     * ReplyType() default in place.
     */
    private fun copyItem(source: ReplyType, fixedList: MutableList<ReplyType>?): ReplyType {
        val newItem = ReplyType()
        newItem.isSelect = source.isSelect
        source.name?.let { newItem.name = it }
        source.content?.let { newItem.content = it }
        newItem.id = source.id
        newItem.parentId = source.parentId
        // A null list leaves the copy with the children set by ReplyType() instead of the source's
        // children.
        fixedList?.let { newItem.listReplyType = fixedList }
        return newItem
    }

    interface OnCallBackListener {
        /**
         * Receives the content, not the name, of the chosen leaf.
         */
        fun resultSelectText(selectWordsTechniqueText: String)
    }

    /**
     * Needs to be called before the user confirms; otherwise confirming only closes the dialog.
     */
    fun setOnCallBackListener(listener: OnCallBackListener) {
        this.mListener = listener
    }

}
