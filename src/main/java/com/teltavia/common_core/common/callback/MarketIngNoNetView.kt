/*
 * A LoadSir callback state whose view is inflated from the marketing no-network layout.
 */
package com.teltavia.common_core.common.callback

import com.kingja.loadsir.callback.Callback
import com.teltavia.common_core.R

/**
 * 没有网络
 */

class MarketIngNoNetView : Callback(){
    override fun onCreateView(): Int {
        return R.layout.view_marketing_no_net_view
    }
}
