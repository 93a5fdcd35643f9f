/*
 * Lists the page translation languages from LocalData in a bottom dialog, with the entry whose
 * code matches translationItem marked as selected. initView attaches the adapter with dividers
 * inset 16dp on each side, then calls selectCurrentItem, which can be called again later to move
 * the mark. setOnClickSelectListener attaches the caller's listener to the adapter, so it has no
 * effect until initView has created mAdapter.
 */
package com.teltavia.module_me.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.adapter.LanguageTranslationAdapter

class LanguageTranslationDialog(
    mContext: Context,
    var translationItem: ChatLanguageBean
) :
    BaseDialog(
        mContext,
        R.style.bottom_input_dialog,
        com.teltavia.module_me.R.style.TranslateBottom
    ) {

    private var recyclerView: RecyclerView? = null
    private var mAdapter: LanguageTranslationAdapter? = null

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_me.R.layout.dialog_create_email_sender_view
    }

    override fun initView(view: View?) {
        mAdapter = LanguageTranslationAdapter()
        recyclerView = view?.findViewById(com.teltavia.module_me.R.id.recyclerView)
        recyclerView?.adapter = mAdapter
        recyclerView?.apply {
            addItemDecoration(
                LineItemDecorationLeftRight(
                    this@LanguageTranslationDialog.context,
                    DensityUtil.dp2px(16F),
                    DensityUtil.dp2px(16F)
                )
            )
        }
        // translationItem is read only here. Changing the var afterwards does not update the marks
        // unless selectCurrentItem is called again.
        selectCurrentItem(translationItem)
    }


    /**
     * Writes isSelect on every item as a code comparison, so only items whose code equals
     * bean.code end up true. For example, bean code "en" over codes ["zh","en"] gives false, true.
     * A null bean leaves the existing flags untouched but still reloads the list. A null data list
     * skips everything, including the adapter update.
     */
    fun selectCurrentItem(bean: ChatLanguageBean?) {
        LocalData.getPageTranslationData().data?.let { list ->
            if (null != bean) {
                for (item in list) {
                    item.isSelect = item.code == bean.code
                }
            }
            mAdapter?.setNewInstance(list)
        }
    }

    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }
}
