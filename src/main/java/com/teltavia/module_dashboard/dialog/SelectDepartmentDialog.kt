/*
 * Bottom-sheet dialog that lets the user pick a department from the organization tree. When the
 * view is built, it reads the current department id and title from the bundle, asks a new
 * DashBoardViewModel for the organization data and observes the result with the owner lifecycle. A
 * non-empty result is converted into adapter nodes on the IO dispatcher, and the deepest level
 * found is handed to the adapter. Tapping a node dismisses the dialog and passes the node to the
 * listener, and detaching removes the owner's observers.
 */
package com.teltavia.module_dashboard.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.teltavia.common_core.bean.SelectDepartmentData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.dialog.BaseDialog
import com.teltavia.common_core.network.baseViewmodel.onMainThread
import com.teltavia.module_dashboard.R
import com.teltavia.module_dashboard.adapter.SelectDepartmentAdapter
import com.teltavia.module_dashboard.adapter.SelectDepartmentNode
import com.teltavia.module_dashboard.dashboard.model.DashBoardViewModel
import com.teltavia.module_dashboard.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The bundle is read for "deptId" and "title"; owner is used both to observe the view model data
 * and to remove those observers on detach.
 */
class SelectDepartmentDialog(
    var owner: LifecycleOwner,
    mContext: Context,
    var bundle: Bundle,
    var listener: SelectCurrentListener
) :
    BaseDialog(mContext, R.style.bottom_input_dialog, R.style.TranslateBottom) {

    /**
     * Largest depth found in the last conversion; it is passed to the adapter's constructor, so it
     * must be computed before initAdapter runs.
     */
    private var maxDeep: Int = 0
    /**
     * Id of the department to pre-mark as selected; 0 also matches the entry relabelled as all
     * departments.
     */
    private var deptId: Int = 0
    private var mAdapter: SelectDepartmentAdapter? = null

    private var recyclerView: RecyclerView? = null
    private var ivClose: ImageView? = null
    private var tvTopTitle: TextView? = null

    var model: DashBoardViewModel? = null

    interface SelectCurrentListener {
        fun resultCurrentItem(item: SelectDepartmentNode)
    }

    /** Converts the department tree into adapter nodes, marking the selected one and tracking the deepest level. */
    private fun changeChildList(list: List<SelectDepartmentData>?): MutableList<BaseNode> {
        val result: MutableList<BaseNode> = mutableListOf()
        list?.let {
            for (data in it) {
                // Mutates the shared data object, so the label replacement persists in the source
                // list.
                if (data.deptId == 0) {
                    data.name = resStr(R.string.all_department)
                }
                // Only type 0 entries become nodes; any other entry is skipped together with its
                // whole subtree.
                if (data.type == 0) {
                    if (data.deptId == deptId) {
                        data.isSelect = true
                    }
                    // A null structure counts as depth 0.
                    val deep = data.structure?.let { with(Utils) { it.getDepartmentDeep() } } ?: 0
                    if (maxDeep < deep) {
                        maxDeep = deep
                    }
                    // The recursive call shares deptId and maxDeep, so selection marking and the
                    // depth maximum cover every level; an empty or null subDepts gives a leaf node
                    // with null children.
                    if (data.subDepts != null && data.subDepts!!.size > 0) {
                        val childList = changeChildList(data.subDepts)
                        result.add(
                            SelectDepartmentNode(
                                childList,
                                data,
                                deep
                            )
                        )
                    } else {
                        result.add(
                            SelectDepartmentNode(
                                null,
                                data,
                                deep
                            )
                        )
                    }
                }
            }
        }
        return result
    }

    fun initAdapter(list: MutableList<BaseNode>) {
        mAdapter = SelectDepartmentAdapter(maxDeep, object :
            SelectDepartmentAdapter.ClickSelectDepartmentType {
            override fun resultListener(item: SelectDepartmentNode) {
                // Dismisses first, then reports the tapped node to the caller.
                this@SelectDepartmentDialog.dismiss()
                listener.resultCurrentItem(item)
            }
        })
        recyclerView?.adapter = mAdapter!!
        mAdapter?.setNewInstance(list)
    }

    private fun initData() {
        // Negative ids are clamped to 0, e.g. -1 becomes 0 and selects the all-departments entry.
        deptId = bundle.getInt("deptId", 0)
        if (deptId < 0) {
            deptId = 0
        }
        model = DashBoardViewModel()
        // Requests with an empty parameter map; the response arrives through the observer below.
        model?.getWorkbenchOrganization(ArrayMap())
        model?.getWorkbenchOrganizationData?.observeState(owner){
            onSuccess { list ->
                list?.takeIf { it.isNotEmpty() }?.let {
                    model?.run {
                        onMainThread {
                            // Conversion runs on Dispatchers.IO via withContext, and initAdapter
                            // is called only after it returns.
                            var result = onIoThreadRemoveSameMessage(list)
                            initAdapter(result)
                        }
                    }
                }
            }
        }
    }

    private suspend fun onIoThreadRemoveSameMessage(c: List<SelectDepartmentData>): MutableList<BaseNode> {
        // Reset so a reload does not keep a larger depth from an earlier tree.
        maxDeep = 0
        return withContext(Dispatchers.IO) { changeChildList(c) }
    }

    override fun getMlayoutInflater() = R.layout.dialog_show_select_department_view

    override fun initView(view: View?) {
        view?.apply {
            recyclerView = findViewById(R.id.recycler_view)
            ivClose = findViewById(R.id.iv_close)
            tvTopTitle = findViewById(R.id.tv_top_title)
            tvTopTitle?.text = bundle.getString("title") ?: resStr(R.string.select_department)
            ivClose?.setOnClickListener {
                dismiss()
            }
        }
        // Called after the views are found so recyclerView exists when the adapter is attached.
        initData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the observers registered with owner so later emissions cannot reach a detached
        // dialog.
        model?.getWorkbenchOrganizationData?.removeObservers(owner)
    }
}
