/*
 * Installs long-press listeners that open a bottom-aligned copy dialog. One passes plain text
 * under the key "copyText" to ShowCopyTextDialog; the other passes a CustomerSendItem under
 * "copyItem" to ShowEmailCopyTextDialog. A null view gets no listener, and each dialog shows the
 * value captured when the listener was set.
 */
package com.teltavia.common_core.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.teltavia.common_core.bean.CustomerSendItem
import com.teltavia.common_core.dialog.ShowCopyTextDialog
import com.teltavia.common_core.dialog.ShowEmailCopyTextDialog

/**
 * 长按复制文本
 */
object CopyView {
    /**
     * 长按复制文本样式
     */
    fun onLongClick(
        view: View?,
        context: Context,
        s: String?
    ) {
        view?.setOnLongClickListener {
            // Null or empty text, or a lone dash, opens no dialog, though the press is still
            // reported the same way.
            if (!TextUtils.isEmpty(s) && !TextUtils.equals(s, "-")) {
                val bundle = Bundle()
                bundle.putString("copyText", s)
                ShowCopyTextDialog(context, bundle).setGravity(Gravity.BOTTOM).show()
            }
            // Returning false leaves the long press unconsumed, so the view's other press handling
            // can still follow.
            false
        }
    }

    /**
     * The JvmName stops this extension from clashing with the overload below, which compiles to
     * the same parameter types.
     */
    @JvmName("onLongEmailClickOf")
    fun View.onLongEmailClick(context: Context, item: CustomerSendItem) = onLongEmailClick(this, context, item)

    /**
     * 长按复制邮件样式
     */
    fun onLongEmailClick(
        view: View?,
        context: Context,
        item: CustomerSendItem
    ) {
        view?.setOnLongClickListener {
            val bundle = Bundle()
            bundle.putParcelable("copyItem", item)
            ShowEmailCopyTextDialog(context, bundle).setGravity(Gravity.BOTTOM).show()
            false
        }
    }
}
