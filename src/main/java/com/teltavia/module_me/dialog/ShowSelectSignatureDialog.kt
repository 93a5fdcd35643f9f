/*
 * Shows a bottom dialog listing the logged-in user's mail signatures and reports the tapped one to
 * the caller. initView finds the views, reads the bundle, and starts the signature request. It
 * then builds the adapter and wires up clicks and the result observer. When the list arrives, the
 * entry whose signName equals the bundle's selectName is marked; tapping an entry marks it, hands
 * it to listener and dismisses.
 */
package com.teltavia.module_me.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltavia.common_core.bean.EmailSignEntity
import com.teltavia.common_core.common.callback.MarketIngCenterEmptyView
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.module_me.R
import com.teltavia.module_me.adapter.ShowSelectSignatureAdapter
import com.teltavia.module_me.email.CreateEmailActivity
import com.teltavia.module_me.email.model.CreateEmailViewModel

class ShowSelectSignatureDialog(
    context: CreateEmailActivity,
    var bundle: Bundle,
    var listener: SelectCurrentListener? = null
) :
    BaseDialog(context, com.teltavia.common_core.R.style.bottom_input_dialog, R.style.TranslateBottom) {

    private var viewModel: CreateEmailViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var tvTopTitle: TextView? = null
    private var ivClose: ImageView? = null
    /**
     * Serves as the lifecycle owner for observeState and as the context for the empty view.
     */
    var activity: CreateEmailActivity = context
    /**
     * Name of the signature already chosen, read from the selectName key; empty when the key is
     * absent.
     */
    var signContent: String = ""
    var singleAdapter: ShowSelectSignatureAdapter? = null

    override fun getMlayoutInflater(): Int = R.layout.dialog_show_select_signature_view

    override fun initView(view: View?) {
        view?.let {
            recyclerView = it.findViewById(R.id.recycler_view)
            ivClose = it.findViewById(R.id.iv_close)
            tvTopTitle = it.findViewById(R.id.tv_top_title)
        }
        // Runs after the view lookups because it writes the title into tvTopTitle.
        initIntentData()
        initAdapter()
        initListeners()
        initObserver()
    }


    private fun initAdapter() {
        singleAdapter = ShowSelectSignatureAdapter()
        recyclerView?.adapter = singleAdapter
    }

    private fun initIntentData() {
        signContent = bundle.getString("selectName") ?: ""
        tvTopTitle?.text = bundle.getString("title") ?: ""
        viewModel = CreateEmailViewModel()
        // A user without a userId is requested with an empty string.
        viewModel?.mailSigns(MarketingUserManager.getInstance().getUserInfo()?.userId ?: "")
    }

    private fun initListeners() {
        singleAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_select -> {
                    singleAdapter?.let {
                        // Taken from the adapter's current data at the tapped position; with no
                        // listener the dialog still closes.
                        val item = it.data[position]
                        it.setSelectCurrentPositon(position)
                        listener?.resultCurrentItem(item)
                        dismiss()
                    }
                }
                else -> null
            }
        }
        ivClose?.setOnClickListener { dismiss() }
    }

    private fun initObserver() {
        viewModel?.getMailSignsData?.observeState(activity) {
            onSuccess {
                it?.let { d ->
                    var position = -1
                    // Later matches overwrite earlier ones: signContent B over [A, B, B] gives 2,
                    // and no match leaves -1.
                    d.forEachIndexed { index, emailSignEntity ->
                        if (TextUtils.equals(signContent, emailSignEntity.signName)) {
                            position = index
                        }
                    }
                    if (d.size == 0) {
                        singleAdapter?.setEmptyView(MarketIngCenterEmptyView(activity, resStr(R.string.no_signature_yet)))
                    }
                    singleAdapter?.setNewInstance(d)
                    singleAdapter?.setSelectCurrentPositon(position)
                }
            }
        }
    }

    /**
     * Callback that hands the tapped EmailSignEntity to whoever opened the dialog.
     */
    interface SelectCurrentListener {
        fun resultCurrentItem(entity: EmailSignEntity)
    }
}
