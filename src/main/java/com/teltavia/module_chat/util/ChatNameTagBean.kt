/*
 * Describes one chat name tag: resource id, title defaulting to two spaces, size and colour
 * resources, optional click span.
 */
package com.teltavia.module_chat.util

import android.text.style.ClickableSpan
import com.teltavia.module_chat.R

data class ChatNameTagBean(
    var res :Int,/*资源*/
    var title :String = "  ",/*文字*/
    var textSize :Int = R.dimen.sp_12,/*字体大小*/
    var textColor :Int = R.color.clo_999999,/*字体颜色*/
    var l: ClickableSpan? = null,
)
