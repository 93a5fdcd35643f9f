package com.teltavia.common_core.bean

/**
 * Not Serializable, unlike the other beans; every field is a non-null String.
 */
data class IntelligentMaterialsItem(
    var title: String,//标题
    var description: String,//内容
    var fileId: String,//文件ID
    var fileType: String,//文件类型
    var image: String,//缩略图路径
    var isPublic: String,//是否共享
)
