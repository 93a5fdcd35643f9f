package com.teltavia.module_workbench.workbench.common

/**
 * 工作台待办、应用点击回调：position 为点击项的 view id，value 为该项的序号
 */
interface ClickCurrentPosition {
    fun selectCurrentPosition(position: Int, value: Int)
}
