/*
 * Mutable holder for one icon-plus-text tag, later rendered as a styled span.
 */
package com.teltavia.module_me.util

import com.teltavia.common_core.R

data class EmailTagBean(
    var imageRes: Int,//左侧图标资源id
    var text: String = "  ",//标题
    var textSize: Int = R.dimen.sp_12,//字体大小
    var textColor: Int = R.color.clo_333333,//字体颜色
)
