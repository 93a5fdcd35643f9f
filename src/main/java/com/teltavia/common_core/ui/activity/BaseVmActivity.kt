/*
 * Base activity that obtains its view model from ViewModelProvider, using the class
 * CommonUtil.getClass resolves for this activity. When isShowLoadState is true, it maps each value
 * of the view model's loadState LiveData onto the page's error, success, loading or empty view.
 * useViewModel first assigns mViewModel, then attaches the observer, then calls initObserver, so
 * subclasses can already use mViewModel inside initObserver.
 */
package com.teltavia.common_core.ui.activity

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.StateType

abstract class BaseVmActivity<VM : BaseViewModel<*>> : BaseParentActivity() {

    /**
     * The JVM getter is renamed to mViewModel so that it does not clash with the explicit
     * getMViewModel declared below.
     */
    @get:JvmName("mViewModel")
    lateinit var mViewModel: VM
    fun getMViewModel(): VM = mViewModel

    @SuppressLint("UseRequireInsteadOfGet")
    override fun useViewModel() {
        mViewModel = ViewModelProvider(this).get(CommonUtil.getClass(this))
        if (isShowLoadState()) {
            mViewModel.loadState.observe(this,observer)
        }

        initObserver()
    }

    private fun handleState(state: BaseState?) {
        if (state != null) {
            // ERROR and NETWORK_ERROR both show the network error page; a null state or any other
            // code leaves the page as it is.
            when (state.code) {
                StateType.ERROR -> {
                    showNetError()
                }
                StateType.NETWORK_ERROR -> {
                    showNetError()
                }
                StateType.SUCCESS -> {
                    showSuccess()
                }
                StateType.LOADING -> {
                    showLoading()
                }
                StateType.EMPTY -> {
                    showEmpty()
                }
                else -> {

                }
            }
        }
    }
    open fun initObserver() {

    }

    override fun isUseViewModel(): Boolean {
        return true
    }
    /**
     * Built once on first use, so a single observer instance is bound to this activity's
     * lifecycle.
     */
    private val observer by lazy {
        Observer<BaseState> {
            handleState(it)
        }
    }
}
