package com.teltavia.module_chat.util

import com.teltavia.common_core.bean.TemplateMessageData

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
