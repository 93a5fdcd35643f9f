package com.teltavia.module_me.email

import com.teltavia.module_me.databinding.FragmentMainEmailChildBinding

class MoveRefreshObserver(private val fragment: EmailChildFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.baseFragment.resetEmailOperation()
        (fragment.mDataBinding as FragmentMainEmailChildBinding).smartRefreshLayout.autoRefresh()
    }
}
