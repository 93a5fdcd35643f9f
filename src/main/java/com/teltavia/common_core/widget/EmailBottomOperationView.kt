/*
 * Inflates a bottom bar of three text buttons for email actions (tag, delete, move) into itself
 * and exposes each one through a getter for callers to configure.
 */
package com.teltavia.common_core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.common_core.R

/***
 * 邮箱的 底部操作布局
 */
class EmailBottomOperationView : LinearLayout {

    private var inflate: View? = null

    private var tv_bottom_email_delete: TextView? = null
    private var tv_bottom_email_move: TextView? = null
    private var tv_bottom_email_tag: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {

        // Passing this as root attaches the layout's children directly to this LinearLayout, so
        // the lookups below search that inflated tree.
        inflate = LayoutInflater.from(context).inflate(R.layout.email_bottom_operation_view, this)

        inflate?.let {
            tv_bottom_email_tag = it.findViewById(R.id.tv_bottom_email_tag)
            tv_bottom_email_delete = it.findViewById(R.id.tv_bottom_email_delete)
            tv_bottom_email_move = it.findViewById(R.id.tv_bottom_email_move)
        }
    }

    fun getTvTag(): TextView {
        // The getters assert non-null, so they throw if the layout lacks the matching id.
        return tv_bottom_email_tag!!
    }

    fun getTvDelete() = tv_bottom_email_delete!!


    fun getTvMove(): TextView {
        return tv_bottom_email_move!!
    }

}
