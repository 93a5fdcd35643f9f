package com.teltavia.common_core.utils

import android.app.Application
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * App-wide defaults for every SmartRefreshLayout, set once at start, before any layout is
 * inflated; a page may still change its own layout afterwards.
 */
object SmartRefreshLayoutManager {

    /**
     * A list too short to fill the screen does not load more on its own: there is nothing to
     * scroll, so a page that fits in one screen is taken to be the whole list.
     */
    fun initialize(application: Application) {
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            layout.setEnableLoadMoreWhenContentNotFull(false)
        }
    }
}
