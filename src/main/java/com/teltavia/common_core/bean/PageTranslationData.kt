package com.teltavia.common_core.bean

/**
 * desc: 翻译信息汇总
 */
data class PageTranslationData(val translations: List<PageTranslationEntity>)
