package com.teltavia.common_core.bean

/**
 * @Description: 退出item封装类
 */
 data class LogOutItem(var name: String, var resId: Int, var textSize: Float)
