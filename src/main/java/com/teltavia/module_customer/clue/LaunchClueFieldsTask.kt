/*
 * Registers two steps on a LaunchBuilder for one loaded field list. ResolveFieldCnames goes to io
 * and ApplyClueFieldsMain goes to main, with the same list given to both.
 */
package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.language.LaunchBuilder

class LaunchClueFieldsTask(
    private val clueFields: List<ClueFieldBean>?,
    private val activity: NewAddClueActivity
) : Function1<LaunchBuilder, Unit> {
    fun launchTasks(builder: LaunchBuilder) {
        // The resource lookups are placed in the io step, and the list and adapter changes in the
        // main step.
        builder.io(ResolveFieldCnames(clueFields))
        builder.main(ApplyClueFieldsMain(clueFields, activity))
    }

    override fun invoke(builder: LaunchBuilder) {
        launchTasks(builder)
    }
}
