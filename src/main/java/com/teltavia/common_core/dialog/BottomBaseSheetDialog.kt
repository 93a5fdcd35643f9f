/*
 * Base class for bottom-sheet dialog fragments. Subclasses supply a layout through childInflater
 * and finish setup in initChildView and initBottomSheetBehavior. onCreateView inflates the layout
 * once and reuses it. onStart opens the sheet fully expanded and dismisses the dialog as soon as
 * the sheet becomes hidden or collapsed, so dragging it down closes it instead of leaving it half
 * open.
 */
package com.teltavia.common_core.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.teltavia.common_core.R

/**
 * app 底部弹出框 ,封装基类
 */
abstract class BottomBaseSheetDialog : BottomSheetDialogFragment(), DialogInterface {
    private var mRoot: View? = null
    var behavior: BottomSheetBehavior<*>? = null
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    abstract fun initBottomSheetBehavior()
    /**
     * Subclasses can override this to keep the dialog open on outside touches; it is applied in
     * onStart.
     */
    open val canceledOnTouchOutside: Boolean
        get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On a repeat call, the cached root is detached from its old parent so it can be attached
        // again; if childInflater is 0, no view is built and null is returned.
        if (mRoot != null) {
            val parent = mRoot?.parent as ViewGroup?
            parent?.removeView(mRoot)
        } else {
            val view: View?
            if (childInflater != 0) {

                view = inflater.inflate(childInflater, container)
                initChildView(view)
                mRoot = view
            }
        }
        return mRoot
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val wrapView = view?.parent as View?
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            behavior = BottomSheetBehavior.from<View>(bottomSheet)
            behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            // onStart runs again each time the fragment restarts, so the previous callback is
            // removed first to avoid stacking duplicate listeners.
            sheetCallback?.let { behavior!!.removeBottomSheetCallback(it) }
            sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                @SuppressLint("SwitchIntDef")
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dialog.dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            }
            behavior!!.addBottomSheetCallback(sheetCallback!!)
        }
        initBottomSheetBehavior()
    }

}
