/*
 * Base for the selection dialogs: reads its settings from the bundle, builds the top bar and list,
 * asks SelectItemViewModel to load items for type and specialField, and fills the adapter when the
 * LiveData result arrives. initChildView fixes the call order, since initViews needs title from
 * the bundle and initAdapter needs mRecyclerView from initViews. Subclasses supply the adapter
 * through getChildAdapter and may extend initChildView. Before the items are shown, those matching
 * the bundle's preselection values get isCustomSelect set.
 */
package com.teltavia.common_core.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.network.baseViewmodel.isResult
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.viewmodel.SelectItemViewModel
import com.teltavia.common_core.widget.TopBar

abstract class SelectBaseDialog(context: Context, var bundle: Bundle) :
    BaseDialogLoading(context), ISelectStyle {


    lateinit var mRecyclerView: RecyclerView
    var selectAdapter: BaseQuickAdapter<PublicAttrBean, BaseViewHolder>? = null
    lateinit var topBar: TopBar
    var mViewModel = SelectItemViewModel()
    var title = ""
    private var type = 1

    private var id: Int? = null
    private var specialField = ""
    private var selectValues = ""
    private var moneySymbols = ""
    private var isCustomToServer = ""
    override fun getChildLayoutInflater(): Int {
        return R.layout.base_dialog_select_view
    }

    override fun initChildView(view: View?) {
        initIntentData()
        initViews(view)
        initAdapter()
        initObserver()
        initData()

    }
    private fun initAdapter() {
        selectAdapter = getChildAdapter()
        mRecyclerView.adapter = selectAdapter

    }

    private fun initData() {
        mViewModel.initSingleData(type, specialField)
    }

    private fun initIntentData() {
        title = bundle.getString("title") ?: ""
        // A bundle without "type" yields 0, not the field's initial 1.
        type = bundle.getInt("type", 0)

        id = bundle.getInt("id", 0)
        specialField = bundle.getString("specialField") ?: ""
        selectValues = bundle.getString("selectValues") ?: ""
        moneySymbols = bundle.getString("moneySymbols") ?: ""
        isCustomToServer = bundle.getString("isCustomToServer") ?: ""

    }
    private fun initObserver() {
        showLoading()
        val owner = context
        // The observer is registered only when the dialog's context is an AppCompatActivity, which
        // then serves as lifecycle owner; loading is shown first and replaced by showSuccess or
        // showFail once a result arrives.
        if (owner is AppCompatActivity) {
            mViewModel.selectData?.observe(owner, Observer {
                it.isResult({
                    showSuccess()
                    // Pre-select the items that match the values passed in the bundle
                    it.data?.let { list ->
                        if(selectAdapter !is BaseSelectAdapter) return@let
                        // For a single-choice adapter a non-empty moneySymbols takes priority:
                        // items whose symbol equals it are flagged and selectValues is ignored;
                        // otherwise items whose attrName equals selectValues are flagged. Every
                        // matching item is flagged, not just the first.
                        if((selectAdapter as BaseSelectAdapter).isSingle){
                            if (!TextUtils.isEmpty(moneySymbols)){
                                list.forEach { item ->
                                    if (TextUtils.equals(moneySymbols, item.symbol)){
                                        item.isCustomSelect = true
                                    }
                                }
                            }else if (!TextUtils.isEmpty(selectValues)) {
                                list.forEach { item ->
                                    if (TextUtils.equals(selectValues, item.attrName)) {
                                        item.isCustomSelect = true
                                    }
                                }

                            }
                        }else{
                            if (!TextUtils.isEmpty(isCustomToServer)) {

                                try {
                                    // isCustomToServer is read as a JSON array of strings, e.g.
                                    // ["A","B"], and each item whose customerName appears in it is
                                    // flagged; a parse failure is printed and leaves all items
                                    // unflagged.
                                    val jsonList = GsonUtil.jsonToList(this.isCustomToServer, String::class.java)
                                    list.forEach { data ->
                                        if (jsonList.contains(data.customerName)){
                                            data.isCustomSelect = true
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()

                                }

                            }

                        }

                    }
                    // Runs for every adapter type, since return@let leaves only the preselection
                    // block; a null data list reaches the adapter as null.
                    selectAdapter?.setNewInstance(it.data?.toMutableList())
                }, {
                    showFail()
                })
            })
        }
    }


    private fun initViews(view: View?) {
        view?.run {
            // topBar and mRecyclerView are lateinit and get their values here from the inflated
            // layout; every later step reads them.
            topBar = view.findViewById(com.teltavia.common_core.R.id.top_bar)
            mRecyclerView = this.findViewById(com.teltavia.common_core.R.id.recycler_view)
        }

        topBar.tv_title.text = title

    }






}
