package com.teltavia.module_chat.util

import com.teltavia.common_core.bean.TemplateMessageData
import com.teltavia.common_core.utils.GsonUtil

/**
 * True when the template has parts to fill in: a "{{n}}" placeholder in a TEXT header or in the
 * body, the parts WaTemplateMsgDialog asks for.
 */
fun TemplateMessageData.isHasEdit(): Boolean {
    return components.any { component ->
        val editable = (component.type == "HEADER" && component.format == "TEXT") || component.type == "BODY"
        editable && component.text?.contains("{{") == true
    }
}

/**
 * What a list shows of a template message (type "9"), whose content is its template as JSON: the
 * texts of its parts, one a line.
 */
fun templateText(content: String?): String {
    val data = GsonUtil.GsonToBean(content, TemplateMessageData::class.java) ?: return ""
    return data.components.mapNotNull { it.text?.ifEmpty { null } }.joinToString("\n")
}
