/*
 * Shows a bottom-sheet dialog that lists the AI shortcut labels from a freshly created
 * AiChatViewModel in a RecyclerView, and lets the host react when one is tapped.
 */
package com.teltavia.module_chat.dialog

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teltavia.common_core.R
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.utils.DensityUtil
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_chat.adapter.AiShortcutInstructionAdapter
import com.teltavia.module_chat.model.AiChatViewModel

class AiShortcutInstructionDialog(
    var activity: Activity,
    var owner: LifecycleOwner,
) : BaseDialog(activity, R.style.bottom_input_dialog, com.teltavia.module_chat.R.style.TranslateBottom) {
    private var recyclerView: RecyclerView? = null
    private var mAdapter: AiShortcutInstructionAdapter? = null
    private var model: AiChatViewModel? = null


    /**
     * Must run after initView has found recyclerView; the label list is read once and set as the
     * adapter data, and nothing refreshes it afterwards.
     */
    private fun initRecyclerView() {
        mAdapter = AiShortcutInstructionAdapter()
        recyclerView?.adapter = mAdapter

        recyclerView?.addItemDecoration(
            LineItemDecorationLeftRight(
                context,
                DensityUtil.dp2px(24f),
                DensityUtil.dp2px(24f)
            )
        )

        val list = model?.getChatGptLabelList()
        mAdapter?.setNewInstance(list)

    }

    override fun getMlayoutInflater(): Int {
        return com.teltavia.module_chat.R.layout.dialog_ai_shortcut_instruction_view
    }

    override fun initView(view: View?) {
        // A new view model for each dialog, not shared with the screen that opened it.
        model = AiChatViewModel()
        view?.apply {
            recyclerView = findViewById(com.teltavia.module_chat.R.id.recycler_view)
        }

        initRecyclerView()
    }

    /**
     * mAdapter is created only inside initView, so a listener passed before the view is built is
     * dropped by the safe call.
     */
    fun setOnClickSelectListener(listener: OnItemClickListener?) {
        mAdapter?.setOnItemClickListener(listener)
    }

}
