/*
 * One review item with conclusion, message, type and subtype codes, and its hits.
 */
package com.teltavia.module_chat.util

data class SensitiveWordsItem(
/*描述文字*/ val conclusion: String,
val conclusionType: Int,
val hits: List<Hit>,
/*与审核结果相关的描述*/  val msg: String,
/*小类*/ val subType: Int,
/*审核类型*/val type: Int
)
