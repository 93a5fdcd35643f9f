/*
 * Registers the name-resolving step and the adapter refresh for the activity's current mList.
 * MapBottomBeanToClueList uses it after replacing that list.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.language.LaunchBuilder

class LaunchMyListUpdate(private val activity: NewAddClueActivity) : Function1<LaunchBuilder, Unit> {
    fun launchTasks(builder: LaunchBuilder) {
        // Both steps read activity.mList at run time, so they see whatever list is current then.
        builder.io(ResolveMyListCnames(activity))
        builder.main(SetAdapterMyList(activity))
    }

    override fun invoke(builder: LaunchBuilder) {
        launchTasks(builder)
    }
}
