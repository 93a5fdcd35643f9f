package com.teltavia.common_core.bean

/**
 *  更新版本数据类
 */
data class UpLoadVersionBean(
    var id: String,
    var deviceModel: String,
    var osType: String,
    var version: String,
    var url: String,
    var tip: String?, // 更新提示信息
    var jump: Int, // 1 强制更新 0 普通更新
    var vstatus: Int // 判断是否更新 0 更新
)
