/*
 * A bottom-sheet dialog that lists the page translation languages from LocalData and reports the
 * one the user taps. initView reads "selectCode" first, then binds the views, sets the title from
 * "title", builds the adapter and wires the listeners. The adapter must exist before initListeners
 * runs, because it attaches to it. The entry whose code matches selectCode is highlighted when the
 * dialog opens. A tap moves the highlight, passes the bean to the SelectCurrentListener and
 * dismisses.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.LocalData

class ShowSelectLanguageDialog(context: Context, var bundle: Bundle, var listener:SelectCurrentListener):BaseDialog(context,R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var recyclerView: RecyclerView? = null
    private var singleAdapter: SingleSelectAdapter? = null
    private var ivClose:ImageView?=null
    private var tvTopTitle:TextView?=null
    private var selectCode=""

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_select_language_view
    }

    override fun initView(inflateView: View?) {
        // Must run before initAdapter, which compares each bean's code against selectCode.
        initIntentData()
        inflateView?.run {
            recyclerView = findViewById(R.id.recycler_view)
            ivClose = findViewById(R.id.iv_close)
            tvTopTitle = findViewById(R.id.tv_top_title)
        }
        tvTopTitle?.text = bundle.getString("title") ?: ""
        initAdapter()
        initListeners()
    }

    private fun initIntentData() {
        selectCode = bundle.getString("selectCode") ?: ""
    }

    private fun initAdapter() {
        val pageTranslationData = LocalData.getPageTranslationData()
        singleAdapter = SingleSelectAdapter()
        recyclerView?.adapter = singleAdapter

        // Stays -1 when nothing matches or the data is null, so no row is highlighted. If several
        // beans share the code, each gets isSelect set but only the last index is highlighted.
        var selectPosition=-1
        pageTranslationData?.data?.forEachIndexed { index, bean ->
            if (TextUtils.equals(selectCode, bean.code)) {
                bean.isSelect=true
                selectPosition=index
            }
        }

        singleAdapter?.setNewInstance(pageTranslationData?.data)
        singleAdapter?.setSelectCurrentPositon(selectPosition)
    }

    private fun initListeners() {
        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.ll_select->{
                    singleAdapter?.run {
                        // The position indexes the adapter's own data, which is the list handed
                        // over in initAdapter. The listener gets the bean before the dialog
                        // closes.
                        val chatLanguageBean = this.data[position]
                        this.setSelectCurrentPositon(position)
                        listener.resultCurrentItem(chatLanguageBean)
                        dismiss()
                    }

                }
            }
        }
        ivClose?.setOnClickListener {
            dismiss()
        }
    }


    /**
     * A single-choice adapter whose highlight comes only from selectPosition. The bean's isSelect
     * flag is not read when rows are drawn.
     */
    class  SingleSelectAdapter : BaseQuickAdapter<ChatLanguageBean, BaseViewHolder>(R.layout.item_select_language_view) {
        private var selectPosition=-1

        init {
            addChildClickViewIds(R.id.ll_select)
        }

        /**
         * Redraws every row so the old highlight clears and the new one shows. Passing -1 clears
         * them all.
         */
        fun setSelectCurrentPositon(curPosition:Int){
            this.selectPosition=curPosition
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: ChatLanguageBean) {
            val ivSelect = holder.getView<ImageView>(R.id.iv_select)
            holder.getView<TextView>(R.id.tv_select).text = item.language
            // A row is drawn as selected only when its holder position equals selectPosition. For
            // example, with selectPosition 2, only the third row's iv_select is selected.
            ivSelect.isSelected = selectPosition==holder.adapterPosition
        }
    }

    /**
     * Receives the chosen bean just before the dialog dismisses itself.
     */
    interface SelectCurrentListener {
        fun resultCurrentItem(currentItem: ChatLanguageBean)
    }

    /** SelectCurrentListener for callers that implement selectDataItem instead. */
    interface SelectItemListener : SelectCurrentListener {
        fun selectDataItem(data: ChatLanguageBean?)
        /**
         * Forwards to selectDataItem, so implementers supply only that method. On this path the
         * bean is never null, although the parameter allows null.
         */
        override fun resultCurrentItem(currentItem: ChatLanguageBean) = selectDataItem(currentItem)
    }
}
