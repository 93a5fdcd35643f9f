/*
 * Callback that hands a listener the whole tapped application entry rather than an index.
 */
package com.teltavia.module_workbench.workbench.common

import com.teltavia.common_core.bean.WorkbenchApplicationEntity

/**
 * 工作台应用图标点击回调
 */
interface WorkBenchApplicationSelectPosition {
    fun selectCurrentPosition(item: WorkbenchApplicationEntity)
}
