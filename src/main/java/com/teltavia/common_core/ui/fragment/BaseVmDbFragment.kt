/*
 * Supplies the ViewModel fragment base with a DataBinding layout. useDataBinding inflates
 * getLayoutId() into mDataBinding with this fragment as lifecycle owner and returns its root view,
 * and onDestroy unbinds that binding only if inflation happened.
 */
package com.teltavia.common_core.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel

/**
 * 这是 ViewModel + DataBinding 基类 Fragment
 */
abstract class BaseVmDbFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : BaseVmFragment<VM>() {

    @get:JvmName("mDataBinding")
    lateinit var mDataBinding: DB
    fun getMDataBinding(): DB = mDataBinding
    /**
     * Lets callers and onDestroy check the binding first, because reading an uninitialized
     * lateinit throws.
     */
    val isBindInitialized: Boolean
        get() = ::mDataBinding.isInitialized

    override fun useDataBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes false for attachToParent because the root is returned to the caller rather than
        // added to container here.
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // With the fragment as owner, LiveData in the layout updates and stops with this
        // fragment's lifecycle.
        mDataBinding.lifecycleOwner = this
        return mDataBinding.root
    }

    override fun isUseDataBinding() = true

    override fun onDestroy() {
        super.onDestroy()
        if (isBindInitialized) {
            mDataBinding.unbind()
        }
    }
}
