package com.teltavia.common_core.bean

//传参参数
data class LabelParams(
    //储存唯一id 新增使用 分组的id
    var attrId:String
) {

    //唯一名称
    var attrName = ""
    /**
     * Body properties, so data-class equals, hashCode, copy and toString ignore them.
     */
    var attrValue = ""
    //组织id
    var orgId = ""
    var typeId  = ""
    //所属表名
    var belongTable  = ""
}
