package com.teltavia.common_core.bean

/**
 *  上传图片token，domain
 */
data class UpLoadImageToken (
    var uptoken: String,
    var domain: String
)
