/*
 * A workbench card that inflates its layout into itself and opens the AI screen when its cs_parent
 * area is tapped.
 */
package com.teltavia.module_workbench.widget

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.teltavia.common_core.router.RouterUtil
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.module_workbench.R

class WorkbenchAiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private  var csParent: ConstraintLayout? = null

    init {
        val mInflateView =
            LayoutInflater.from(context).inflate(R.layout.view_work_bench_ai_view, this)
        csParent = mInflateView.findViewById(R.id.cs_parent)
        csParent?.setOnClickListener {
            // The view's context must be a BaseParentActivity, since it is cast here without a
            // check. An empty Bundle and 10 are passed to the launcher.
            RouterUtil.launchAiActivity(context as BaseParentActivity, Bundle(), 10)
        }
    }


}
