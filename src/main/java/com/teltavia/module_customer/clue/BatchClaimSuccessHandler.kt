/*
 * Handles a successful batch claim: it toasts a message picked by highSeas, refetches the clue
 * header, then reloads every tab fragment with a marker bundle.
 */
package com.teltavia.module_customer.clue

import android.os.Bundle
import android.text.TextUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.utils.ToastUtils
import com.teltavia.module_customer.R

class BatchClaimSuccessHandler(private val activity: ClueInfoActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        onBatchClaimSuccess(it)
    }

    private fun onBatchClaimSuccess(it: Any?) {
        // "1" means the clue was in public seas and the user has just claimed it; otherwise the
        // clue has just been returned to public seas.
        if (TextUtils.equals(activity.highSeas, "1")) {// 公海
            ToastUtils.show(resStr(R.string.claim_successfully))
        } else {
            ToastUtils.show(resStr(R.string.back_inti_public_seas_success))
        }
        activity.initData()
        activity.fragmentList?.let {
            for (i in 0 until it.size) {
                val bundle = Bundle()
                bundle.putString("isXunPanAndContactGh", "1")
                it[i].setBundleParams(bundle)
                it[i].reLoad()
            }
        }
    }
}
