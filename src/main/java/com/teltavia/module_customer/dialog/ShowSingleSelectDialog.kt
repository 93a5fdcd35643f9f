/*
 * Shows a bottom-sheet list of follow-up options and reports the one the user taps. The bundle
 * supplies the "title", "selectType" and "selectName" strings. initView reads "selectName" first,
 * then binds the views, fills the adapter and attaches the listeners. The adapter gets one of two
 * LocalData lists, with the item whose attrName equals the stored name marked in advance. Tapping
 * a row's ll_select child moves the selection to that row, passes the PublicAttrBean to the
 * SelectCurrentListener and closes the dialog.
 */
package com.teltavia.module_customer.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teltavia.module_customer.R
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.module_customer.adapter.SingleSelectAdapter

class ShowSingleSelectDialog(
    context: Context,
    var bundle: Bundle,var listener:SelectCurrentListener
) : BaseDialog(context, com.teltavia.common_core.R.style.bottom_input_dialog,R.style.TranslateBottom) {

    private var recyclerView: RecyclerView? = null
    private var ivClose: ImageView? = null
    private var singleAdapter: SingleSelectAdapter?=null
    private var selectName=""
    private var tvTopTitle: TextView?=null
    private var selectType=""

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_single_select_view
    }

    override fun initView(view: View?) {
        // selectName must be set before initAdapter runs, because the matching there compares
        // every item against it; reversing the order would leave nothing preselected.
        initIntentData()
        view?.run {
            recyclerView = this.findViewById(R.id.recycler_view)
            ivClose = this.findViewById(R.id.iv_close)
            tvTopTitle=this.findViewById(R.id.tv_top_title)
        }

        tvTopTitle?.text=bundle?.getString("title")?:""
        initAdapter()
        initListeners()
    }




    private fun initAdapter(){
        // "leaveMessage" loads the leave-message list; "clueInfo", a missing key or any other
        // value falls back to the clue-info list.
        selectType=bundle?.getString("selectType")?:""
        singleAdapter=SingleSelectAdapter().also {
            recyclerView?.adapter=it
        }
        // Remains -1 when no attrName matches, so the adapter starts with no selected position.
        var index=-1
        val data= when(selectType){
            "leaveMessage"->{
                LocalData.leaveMessageInfoFollowUpData()
            }
            "clueInfo"->{
                LocalData.clueInfoFollowUpData()
            }
            else->{
                LocalData.clueInfoFollowUpData()
            }
        }
        // Pre-select the item whose name matches the passed-in selection
        data?.data?.forEachIndexed { i, item ->
            if(TextUtils.equals(selectName, item.attrName)){
                // Every matching item is flagged, but index keeps the last match; if items 1 and 3
                // both match, both are flagged and index ends at 3.
                item.isCustomSelect=true
                index=i
            }
        }
        singleAdapter?.setNewInstance(data?.data)
        singleAdapter?.setSelectCurrentPositon(index)

    }

    private fun initIntentData(){
        selectName=bundle?.getString("selectName")?:""
    }

    private fun initListeners(){
        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if(view.id==R.id.ll_select){
                singleAdapter?.run {
                    // The cast throws ClassCastException if the adapter ever holds something other
                    // than a PublicAttrBean.
                    val data= getItem(position) as PublicAttrBean
                    // The adapter's selection is updated before the callback runs and the dialog
                    // closes.
                    setSelectCurrentPositon(position)
                    listener.resultCurrentItem(data)
                    dismiss()
                }
            }

        }

        ivClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Receives the tapped bean once per selection, just before the dialog dismisses itself.
     */
    interface SelectCurrentListener{
        fun resultCurrentItem(bean:PublicAttrBean)
    }
}
