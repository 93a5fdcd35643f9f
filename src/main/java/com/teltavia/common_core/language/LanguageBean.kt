package com.teltavia.common_core.language

import java.util.Locale

/**
 * desc   : 语言 Bean 实体类
 */

data class LanguageBean(var name: String, var code: Locale, var isSelect: Boolean = false)
