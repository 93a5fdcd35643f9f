package com.teltavia.common_core.bean

/**
 * 工作台应用分类实体类
 */
data class WorkbenchApplicationEntity(
    var res: Int,
    var name: String,
    var type: Int = 0,
)
