package com.teltavia.common_core.common.callback

import com.kingja.loadsir.callback.Callback
import com.teltavia.common_core.R

/**
 * 没有网络
 */
class NoNetCallBack : Callback() {
    /**
     * Shown while the phone is offline.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_no_net
    }
}
