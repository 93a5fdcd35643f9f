/*
 * Data holder: id and type are fixed, while the three backup fields and propertys can be
 * reassigned.
 */
package com.teltavia.common_core.bean

data class Extra(
    val id: String,
    val type: String,
    var backupField1:String,
    var backupField2:String,
    var backupField3:String,
    var propertys: WebSocketMsg3
)
