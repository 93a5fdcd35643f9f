package com.teltavia.common_core.bean

/**
 * An AI assistant shortcut: labelName is shown, labelValue is the prompt text it puts in the input.
 */
data class ChatGptLabel(
    var labelName: String = "",
    var labelValue: String = ""
)
