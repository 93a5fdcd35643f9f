package com.teltavia.common_core.common.callback

import com.kingja.loadsir.callback.Callback
import com.teltavia.common_core.R

/**
 * 加载失败
 */
class ErrorCallBack : Callback() {
    /**
     * Shown when loading failed; tapping tv_reload loads again.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_error
    }
}
