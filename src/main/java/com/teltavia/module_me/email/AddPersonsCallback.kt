/*
 * Adds the found persons to the activity's recipient search view, but only when its emailType
 * equals CREATE_EMAIL; otherwise the list is ignored.
 */
package com.teltavia.module_me.email

import com.teltavia.common_core.bean.EmailPerson

class AddPersonsCallback(private val activity: CreateEmailActivity) : (List<EmailPerson>?) -> Unit {
    override fun invoke(list: List<EmailPerson>?) = onPersonsFound(list)

    fun onPersonsFound(list: List<EmailPerson>?) {
        if (activity.emailType == activity.CREATE_EMAIL)
            activity.addObjectAsync(activity.searchView_recipient, list)
    }
}
