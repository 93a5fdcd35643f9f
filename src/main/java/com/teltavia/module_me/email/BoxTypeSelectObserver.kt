/*
 * Forwards a non-null box type choice to the fragment's batch move dialog; a null bean or an
 * absent dialog does nothing.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.EmailBoxTypeBean

class BoxTypeSelectObserver(private val fragment: EmailChildFragment) : (EmailBoxTypeBean?) -> Unit {
    override fun invoke(p1: EmailBoxTypeBean?) {
        p1?.let { bean ->
            fragment.emailBatchMoveDialog?.selectCurrentItem(bean)
        }
    }
}
