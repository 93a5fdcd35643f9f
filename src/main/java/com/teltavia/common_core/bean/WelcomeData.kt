package com.teltavia.common_core.bean

/**
 * 新人欢迎语实体类
 */
data class WelcomeData(
    var title1: String,
    var title2: String,
    var content:String,
    var type: Int,
    var isLast: Boolean = false) {

    /**
     * 第一个标题颜色
     */
    var color1: String = "#000000"

    /**
     * 第二个标题颜色
     */
    var color2: String = "#3865F7"

}
