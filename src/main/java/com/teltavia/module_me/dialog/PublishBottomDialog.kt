/*
 * Holds two things: an open bottom dialog whose subclasses supply its rows and handle taps, and a
 * function that drops down a searchable popup of email template categories. In the dialog,
 * initView wires adapter taps to onItemClick before loading getData(). In the popup, tapping a
 * category clears isSelected across viewList, marks the tapped one, reports it through selectItem
 * and dismisses the popup. Typing filters viewList by classificationName, and clearing the search
 * box restores the full list.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.teltavia.common_core.R
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ViewGroup
import com.teltavia.common_core.bean.EmailTemplateTab
import com.teltavia.common_core.common.callback.MarketIngCenterEmptyView
import com.teltavia.common_core.dialog.CustomPopupWindow
import com.teltavia.common_core.dialog.OnDismissListener
import com.teltavia.common_core.ext.getPoPuWindowHeight
import com.teltavia.common_core.widget.ClearEditText

/**
 * Subclasses override getData for the rows and onItemClick for taps. The defaults give an empty
 * list and ignore taps.
 */
open class PublishBottomDialog(
    mContext: Context
) :
    BaseDialog(
        mContext,
        R.style.bottom_input_dialog,
        com.teltavia.module_me.R.style.TranslateBottom
    ) {

    private var recyclerView: RecyclerView? = null
    private var mAdapter: PublishBottomAdapter? = null

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_email_add_template_view
    }

    override fun initView(view: View?) {
        mAdapter = PublishBottomAdapter()
        recyclerView = view?.findViewById(com.teltavia.module_me.R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.apply {
            addItemDecoration(
                LineItemDecorationLeftRight(
                    this@PublishBottomDialog.context,
                    DensityUtil.dp2px(24F),
                    DensityUtil.dp2px(24F)
                )
            )
        }
        // The tap handler is attached before the data is loaded and forwards every tap to the
        // overridable onItemClick.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        mAdapter?.setNewInstance(getData())
    }

    /**
     * Called once, from initView. The returned list becomes the adapter's data.
     */
    open fun getData(): MutableList<PublishBottomItem> {
        val list = arrayListOf<PublishBottomItem>()
        return list
    }

    open fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }
}

/**
 *
 * 选择邮件模板分类列表
 *
 */
fun showEmailTemplateMoreTabDialog(
    context: Activity,
    showView: View,
    viewList: MutableList<EmailTemplateTab>?,
    selectItem: (EmailTemplateTab?) -> Unit,
) {
    // The popup's height comes from getPoPuWindowHeight measured for showView, and its width fills
    // the parent.
    val popupWindowHeight = showView.getPoPuWindowHeight(context)
    val builder = CustomPopupWindow.Builder(context)
        .setContentView(R.layout.popuwindow_email_template_tab_layout)
        .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
        .setheight(popupWindowHeight)
        .build()
    builder.setOnDismisslistener(object : OnDismissListener {
        override fun onDismiss() {
        }
    })
    // These casts throw a ClassCastException if the popup layout's views are of other types.
    val rvTab = builder.getItemView(R.id.recycler_view) as RecyclerView
    val etSearch = builder.getItemView(R.id.et_search) as ClearEditText
    val adapter = EmailAddTemplateMoreTabAdapter()
    rvTab.adapter = adapter
    builder.showAsDropDown(showView, 0, 0, 0)
    // The empty view is set only for a non-null, empty list, so a null viewList gets no empty view
    // here.
    if (viewList != null) {
        if (viewList.size == 0) {
            adapter.setEmptyView(MarketIngCenterEmptyView(context))
        }
    }
    adapter.setNewInstance(viewList)
    adapter.setOnItemClickListener { adapter, view, position ->
        val data1 = adapter.data as MutableList<EmailTemplateTab>
        val tabSelect = data1[position]
        viewList?.forEach {
            it.isSelected = false
        }
        tabSelect.isSelected = true
        selectItem.invoke(tabSelect)
        builder.dismiss()
    }

    etSearch.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(sParament: Editable?) {

            // A null Editable becomes "" and takes the else branch.
            val s = sParament?.toString() ?: ""
            if (s.isNotEmpty() && !TextUtils.isEmpty(s)) {
                // 判断在列表中是否已经存在关键词
                val list = mutableListOf<EmailTemplateTab>()
                viewList?.forEach {
                    // contains is case-sensitive, so "Sale" matches "Sales list" but not "sale
                    // list".
                    if (it.classificationName.contains(s)) {
                        list.add(it)
                    }
                }
                // The empty view is set only when no category matches.
                if (list.size == 0) {
                    adapter.setEmptyView(MarketIngCenterEmptyView(context))
                }
                adapter.setNewInstance(list)
            } else {
                // Clearing the search restores the full viewList. The empty view set here appears
                // only when that list has no items.
                adapter.setEmptyView(MarketIngCenterEmptyView(context))
                adapter.setNewInstance(viewList)
            }
        }
    })
}
