package com.teltavia.common_core.bean

/**
 *<p>
 *这个是转换英文或者其他语言的databean主要放置请求的参数和请求之后返回的包含翻译的类
 *</p>
 */
data class translationsBean( var translations:MutableList<translationsItem>,)
