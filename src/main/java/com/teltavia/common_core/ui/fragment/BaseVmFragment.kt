/*
 * Adds a ViewModel to the lazy fragment base. useViewModel gets the class from CommonUtil.getClass
 * for this fragment, scopes the instance to this fragment or to the host activity depending on
 * isUserFragmentOwner, and observes its loadState. Each StateType is mapped to one show call.
 * After that subscription it calls initObserver so subclasses can add their own LiveData
 * listeners.
 */
package com.teltavia.common_core.ui.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.teltavia.common_core.common.utils.CommonUtil
import com.teltavia.common_core.network.baseViewmodel.BaseState
import com.teltavia.common_core.network.baseViewmodel.BaseViewModel
import com.teltavia.common_core.network.baseViewmodel.StateType

/**
 * 这是 ViewModel 基类 Fragment
 */
abstract class BaseVmFragment<VM : BaseViewModel<*>> : BaseLazyFragment() {

    @get:JvmName("mViewModel")
    lateinit var mViewModel: VM
    fun getMViewModel(): VM = mViewModel

    /**
     * Created once on first use, so the same observer instance is passed to observe; ERROR and
     * NETWORK_ERROR both show the network error view, and a null state or any other code does
     * nothing.
     */
    private val observer: Observer<BaseState> by lazy {
        Observer {
            when (it?.code) {
                StateType.SUCCESS -> {
                    showSuccess()
                }
                StateType.LOADING -> {
                    showLoading()
                }
                StateType.ERROR -> {
                    showNetError()
                }
                StateType.NETWORK_ERROR -> {
                    showNetError()
                }
                StateType.EMPTY -> {
                    showEmpty()
                }
                else -> {}
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    open fun <A : View> getViewId(id: Int): A? {
        // Returns null when mBaseView is null or no view has that id.
        return mBaseView?.findViewById<A>(id)
    }

    @Suppress("UNCHECKED_CAST")
    open fun <A : View> getViewIdFromView(fromView: View, id: Int): A? {
        return fromView.findViewById<A>(id)
    }

    @Suppress("UNCHECKED_CAST")
    override fun useViewModel() {
        //创建ViewModel
        mViewModel = if (isUserFragmentOwner()) {
            ViewModelProvider(this).get(CommonUtil.getClass<VM>(this))
        } else {
            // Activity scope lets fragments of the same activity that ask for the same class share
            // one ViewModel instance.
            ViewModelProvider(requireActivity()).get(CommonUtil.getClass<VM>(this))
        }
        //页面通知订阅
        mViewModel.loadState.observe(this, observer)
        //初始化liveData监听
        initObserver()
    }
    /**
     * Runs after the loadState subscription; override it to observe further LiveData.
     */
    open fun initObserver() {

    }

    override fun isUseViewModel() = true
}
