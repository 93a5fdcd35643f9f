/*
 * Passes a loaded back-fill object, which may be null, first to setCurrentPageView and then to
 * setEmailBottomView on the activity.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.CreateEmailBackFill

class BackFillCallback(private val activity: CreateEmailActivity) : (CreateEmailBackFill?) -> Unit {
    override fun invoke(fill: CreateEmailBackFill?) = onBackFillLoaded(fill)

    fun onBackFillLoaded(fill: CreateEmailBackFill?) {
        activity.setCurrentPageView(fill)
        activity.setEmailBottomView(fill)
    }
}
