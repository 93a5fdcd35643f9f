package com.teltavia.common_core.common.callback

import com.kingja.loadsir.callback.Callback
import com.teltavia.common_core.R

/**
 * 加载中
 */
class LoadingCallBack : Callback() {
    /**
     * Shown while a page loads its data.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_loading
    }
}
