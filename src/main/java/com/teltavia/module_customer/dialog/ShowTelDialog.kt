/*
 * Shows a bottom-sheet list of phone numbers and starts a call to the one the user taps. The
 * numbers come from the bundle's "telList" list; the "companyId", "targetType", "mCompanyName" and
 * "targetId" strings describe what is being called. When the tapped number is non-empty and the
 * dialog's context is a BaseParentActivity, a follow-up screen opens first, then the call starts
 * and the dialog closes. An empty number shows a "not open" toast and leaves the dialog up. The
 * cancel text only dismisses.
 */
package com.teltavia.module_customer.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teltavia.module_customer.R
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.CallPhoneUtils
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.adapter.TelsAdapter
import com.teltavia.module_customer.customer.CustomerFollowUpNewActivity

class ShowTelDialog(var mContext: Context, var bundle:Bundle):BaseDialog(mContext,com.teltavia.common_core.R.style.bottom_input_dialog,R.style.TranslateBottom) {

    private var recycler_view: RecyclerView? = null
    private var tv_cancel: TextView? = null
    private var telAdapter: TelsAdapter?=null

    override fun getMlayoutInflater(): Int {
        return R.layout.dialog_show_tels_view
    }

    override fun initView(view: View?) {
        view?.run {
            recycler_view=this.findViewById(R.id.recycler_view)
            tv_cancel=this.findViewById(R.id.tv_cancel)
        }
        initAdapter()
        initListeners()
    }

    @Suppress("UNCHECKED_CAST")
    private fun initAdapter(){
        // The cast is unchecked: if "telList" is missing it throws here, and if the list holds
        // non-strings the failure only appears later when an element is read.
        val list:ArrayList<String> = bundle.getSerializable("telList") as ArrayList<String>
        telAdapter = TelsAdapter().also {
            recycler_view?.adapter=it
        }
        telAdapter?.setNewInstance(list)
    }

    private fun initListeners(){
        tv_cancel?.setOnClickListener {
            dismiss()
        }
        telAdapter?.setOnItemClickListener { adapter, view, position ->
            val tel = telAdapter?.run {
                if (null != data) {
                    telAdapter?.data?.get(position)
                } else {
                    null
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so both take the toast branch.
            if (!TextUtils.isEmpty(tel)) {

                // Each missing key becomes "", which is then passed on unchanged.
                val companyId = bundle.getString("companyId")?:""
                val targetType = bundle.getString("targetType")?:""
                val mCompanyName = bundle.getString("mCompanyName")?:""
                val targetId=bundle.getString("targetId")?:""

                // Open the follow-up page before dialing
                if (mContext != null && mContext is BaseParentActivity) {
                    (mContext as BaseParentActivity).run {
                        // Only targetType "4" opens CustomerFollowUpNewActivity, with its last
                        // argument set to true; "" and every other value go through the router.
                        if (TextUtils.equals(targetType, "4")) { //客户
                            CustomerFollowUpNewActivity.toStart(
                                this,
                                companyId,
                                targetType,
                                targetId,
                                mCompanyName,
                                true
                            )
                        } else { //不是客户
                            // This local Bundle shadows the dialog's bundle inside the block. The
                            // company name is stored under "companyName", not "mCompanyName", and
                            // "isFromTel" is set to true.
                            val bundle = Bundle()
                            bundle.putString(
                                "targetType",
                                targetType
                            )
                            bundle.putBoolean("isFromTel", true)
                            bundle.putString(
                                "companyName",
                                mCompanyName
                            )
                            bundle.putString(
                                "companyId",
                                companyId
                            )
                            bundle.putString(
                                "targetId",
                                targetId
                            )
                            // The activity, the new bundle and the number 200 are handed to
                            // RouterUtil to open the add-follow-up screen.
                            RouterUtil.launchAddFollowUpActivity(
                                this,
                                bundle,
                                200
                            )
                        }
                    }
                }
                // The call starts after either follow-up launch. If the context is not a
                // BaseParentActivity, no screen opens and only the call is made.
                CallPhoneUtils.callPhone(context, tel)

                dismiss()
            } else {
                ToastUtils.show(resStr(R.string.service_is_not_open_please_look_forward_to))
            }

        }
    }
}
