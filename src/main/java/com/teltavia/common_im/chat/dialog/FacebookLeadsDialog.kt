/*
 * Shows one Facebook lead in a bottom dialog: its id and creation time as header rows, and its
 * details as a refreshable list. initView binds the views and sets the listeners, then initAdapter
 * starts an automatic refresh. That refresh runs the refresh listener, which asks the view model's
 * getFaceBookLeads for the leadsId taken from the bundle. The observer on faceBookLeadsData stops
 * the refresh indicator when the request completes, fills the header and list on success, and
 * shows a toast on failure or exception.
 */
package com.teltavia.common_im.chat.dialog

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.teltavia.common_core.bean.FaceBookDetailDate
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.network.api.NetExceptionHandle
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.common_im.R
import com.teltavia.common_im.chat.adapter.FaceBookLeadsAdapter
import com.teltavia.common_im.chat.model.WebsiteInteractionViewModel

class FacebookLeadsDialog(
    var activity: Activity,
    var owner: LifecycleOwner,
    var bundle: Bundle
) :
    BaseDialog(
        activity,
        com.teltavia.common_core.R.style.bottom_input_dialog,
        com.teltavia.common_im.R.style.TranslateBottom
    ) {
    private var iv_close: AppCompatImageView? = null
    private var model: WebsiteInteractionViewModel? = null
    var smartRefreshLayout: SmartRefreshLayout? = null
    private var recycler_view: RecyclerView? = null

    var ll_lead: LinearLayout? = null
    var ll_time: LinearLayout? = null
    var tv_lead_code: TextView? = null
    var tv_create_time: TextView? = null
    var adapter: FaceBookLeadsAdapter? = null

    /**
     * Builds a request map with a single key. A missing or null "leadsId" in the bundle is sent as
     * an empty string rather than left out.
     */
    private fun getParams(): MutableMap<String, String> {
        val map = ArrayMap<String, String>()
        val leadsId = bundle.getString("leadsId") ?: ""
        map["leadsId"] = leadsId
        return map
    }

    /**
     * The first load goes through autoRefresh and the refresh listener rather than a direct model
     * call, so opening the dialog fills it the same way a pull does.
     */
    private fun initAdapter() {
        adapter = FaceBookLeadsAdapter()
        recycler_view?.adapter = adapter
        smartRefreshLayout?.autoRefresh()
        initObserver()
    }

    private fun initListeners() {
        smartRefreshLayout?.setOnRefreshListener {
            model?.getFaceBookLeads(getParams())
        }
        iv_close?.setOnClickListener {
            dismiss()
        }
    }

    private fun initObserver() {
        model?.faceBookLeadsData?.observeState(owner) {
            onComplete {
                // Stops the pull-to-refresh indicator whatever the outcome of the request.
                smartRefreshLayout?.finishRefresh()
            }
            onSuccess {
                if (it != null) {
                    val create_time = it.create_time
                    val leadsDetails = it.leadsDetails
                    val leads_id = it.leads_id

                    // Each header row is made visible only for a non-empty value, and nothing here
                    // hides it again. A later empty value leaves the row showing its earlier text.
                    if (!TextUtils.isEmpty(leads_id)) {
                        ll_lead?.visibility = View.VISIBLE
                        tv_lead_code?.text = leads_id
                    }
                    if (!TextUtils.isEmpty(create_time)) {
                        ll_time?.visibility = View.VISIBLE
                        tv_create_time?.text = create_time
                    }
                    // Replaces the whole list with a mutable copy of the details on every
                    // successful load.
                    adapter?.setNewInstance(leadsDetails.toMutableList())
                }
            }
            onFailed {
                ToastUtils.show(it)
            }
            onException {
                NetExceptionHandle.handleToastException(it)
            }
        }
    }


    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_face_book_leads_view
    }

    override fun initView(view: View?) {
        // A new view model is made for each dialog instance, before the listeners that call it are
        // set.
        model = WebsiteInteractionViewModel()
        view?.run {
            smartRefreshLayout = findViewById(R.id.smartRefreshLayout)
            iv_close = findViewById(R.id.iv_close)
            tv_lead_code = findViewById(R.id.tv_lead_code)
            tv_create_time = findViewById(R.id.tv_create_time)
            recycler_view = findViewById(R.id.recycler_view)
            ll_lead = findViewById(R.id.ll_lead)
            ll_time = findViewById(R.id.ll_time)
            // Listeners are set before initAdapter so the refresh it starts has a handler.
            initListeners()
        }
        initAdapter()
    }
}
