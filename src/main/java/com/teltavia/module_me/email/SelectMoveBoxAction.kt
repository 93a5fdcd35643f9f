/*
 * Passes a chosen mailbox to the activity's batch move dialog as its current item; a null box or a
 * null dialog does nothing.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.EmailBoxTypeBean

class SelectMoveBoxAction(private val activity: EmailInfoActivity) :
    (EmailBoxTypeBean?) -> Unit {
    override fun invoke(it: EmailBoxTypeBean?) {
        it?.let { temp ->
            activity.emailBatchMoveDialog?.selectCurrentItem(temp)
        }
    }
}
