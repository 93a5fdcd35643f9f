/*
 * Shows a bottom dialog listing two map choices and lets the user pick one. initView builds the
 * list from the baidu_map and google_map strings and hands it to LocalMapAdapter, which highlights
 * the row whose label equals the text passed in. Tapping a row that matches either label passes
 * the label to block and then saves it through setCurrentMapType. Rows are matched by their
 * localized strings, so the list and the checks must read the same resources.
 */
package com.teltavia.module_me.dialog

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.network.config.SaveMapType
import com.teltavia.common_core.network.config.setCurrentMapType
import com.teltavia.common_core.ui.activity.BaseParentActivity
import com.teltavia.common_core.utils.LineItemDecorationLeftRight
import com.teltavia.module_me.R

class SetMapDialog(
    var activity: BaseParentActivity,
    var text: String,
    var block: ((String) -> Unit)
) : BaseDialog(
    activity,
    com.teltavia.common_core.R.style.bottom_input_dialog,
    R.style.TranslateBottom
) {

    private var mAdapter: LocalMapAdapter? = null

    /**
     * 获取布局id
     * @return Int
     */
    override fun getMlayoutInflater() = R.layout.dialog_set_map_view

    /**
     * The order fixes row positions: baidu_map is row 0 and google_map is row 1, and each call
     * builds a new list.
     */
    private fun getList(): MutableList<String> {
        val list = mutableListOf<String>()
        list.add(resStr(R.string.baidu_map))
        list.add(resStr(R.string.google_map))
        return list
    }

    /**
     * 初始化View
     * @param view View?
     */
    override fun initView(view: View?) {
        // When the view is null this returns before any list or listeners are set up, so mAdapter
        // stays null.
        if (view == null)
            return
        val rvTab = view.findViewById(R.id.recycler_view) as RecyclerView
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

        // text picks the highlighted row; it is set once at construction and never changes while
        // the dialog is open.
        mAdapter = LocalMapAdapter(text)
        rvTab?.addItemDecoration(
            LineItemDecorationLeftRight(
                view.context,
                0,
                0
            )
        )
        rvTab.adapter = mAdapter
        mAdapter?.apply {
            setNewInstance(getList())
            setOnItemClickListener { adapter, view, position ->
                val item: String = adapter.data[position] as String
                if (item == resStr(R.string.baidu_map)) {
                    block(item)
                    // This saves mapType 0 here, while the google_map branch saves 1.
                    setCurrentMapType(
                        SaveMapType(
                            mapName = resStr(R.string.baidu_map),
                            mapType = 0
                        )
                    )
                } else if (item == resStr(R.string.google_map)) {
                    block(item)
                    setCurrentMapType(
                        SaveMapType(
                            mapName = resStr(R.string.google_map),
                            mapType = 1
                        )
                    )
                }
                // This runs after either branch, and also when a label matches neither, so any tap
                // closes the dialog.
                dismiss()
            }
        }
    }

    class LocalMapAdapter(var mapName: String) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_set_map_view) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val textView = holder.getView<TextView>(R.id.tv_)
            textView.text = item
            // The row whose label matches mapName is marked selected, and every other row is not.
            textView.isSelected = TextUtils.equals(mapName, item)
        }

    }

}
