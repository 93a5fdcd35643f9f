/*
 * Hands a non-null person list to the activity's setEmailViewAdapter; a null list is skipped.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.EmailPerson

class EmailAdapterCallback(private val activity: CreateEmailActivity) : (List<EmailPerson>?) -> Unit {
    override fun invoke(list: List<EmailPerson>?) = onEmailPersonsLoaded(list)

    fun onEmailPersonsLoaded(list: List<EmailPerson>?) {
        // The list must be an ArrayList at runtime, because it is cast to one.
        list?.let { activity.setEmailViewAdapter(it as ArrayList<EmailPerson>) }
    }
}
