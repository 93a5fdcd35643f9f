/*
 * Base fragment with helpers that look up child views by id, either in the fragment's root view or
 * in a given view.
 */
package com.teltavia.common_core.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes

/**
 * description 项目基础fragmnet 根据项目的需求 添加书签修改
 */
abstract class BaseFragment : BaseParentFragment() {


    /**
     * Returns null until onCreateView has set mBaseView, and also when no view has this id.
     */
    open fun <A : View> getViewId(@IdRes id: Int): A? {
        return mBaseView?.findViewById(id)
    }

    open fun <A : View> getViewIdFromView(fromView: View, @IdRes id: Int): A? {
        return fromView.findViewById(id)
    }


    override fun useDataBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = null!!

    override fun useViewModel() {
    }
}
