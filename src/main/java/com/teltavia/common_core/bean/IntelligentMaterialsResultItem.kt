package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * Serializable, so any added field must be serializable too; code is kept as a String.
 */
data class IntelligentMaterialsResultItem(
    var fileId: String,//文件ID
    var fileName: String,//文件名
    var url: String,//地址
    var code: String,//编码
    var message: String,//描述
    var suffix: String,//后缀
) : Serializable
