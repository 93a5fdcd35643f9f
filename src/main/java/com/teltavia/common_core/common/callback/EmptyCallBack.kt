package com.teltavia.common_core.common.callback

import com.kingja.loadsir.callback.Callback
import com.teltavia.common_core.R

/**
 * 数据为空
 */
class EmptyCallBack : Callback() {
    /**
     * Shown when a page has no data. Its dtv_empty_msg text can be replaced per page.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_empty
    }
}
