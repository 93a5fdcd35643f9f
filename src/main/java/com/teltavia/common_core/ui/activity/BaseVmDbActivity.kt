/*
 * Adds data binding to the view-model activity: useDataBinding inflates getLayoutId through
 * DataBindingUtil.setContentView and makes the activity the binding's lifecycle owner, so LiveData
 * bound in the layout updates.
 */
package com.teltavia.common_core.ui.activity

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel

abstract class BaseVmDbActivity<VM: BaseViewModel<*>, DB: ViewDataBinding>
    :BaseVmActivity<VM>(){
    @get:JvmName("mDataBinding")
    lateinit var mDataBinding: DB
    fun getMDataBinding(): DB = mDataBinding

    /**
     * Lets callers check first, because reading mDataBinding before useDataBinding has run throws.
     */
    fun isBindInitialized():Boolean =this::mDataBinding.isInitialized

    override fun onDestroy() {
        super.onDestroy()
        mDataBinding.unbind()
    }

    override fun useDataBinding() {
        mDataBinding = DataBindingUtil.setContentView(this,getLayoutId())
        mDataBinding.lifecycleOwner = this
    }

    override fun isUseDataBinding(): Boolean {
        return true
    }
}
