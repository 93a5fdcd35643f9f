/*
 * Sets RESULT_OK with an empty Intent and then finishes the activity; the result is set first so
 * the caller receives it.
 */
package com.teltavia.module_me.email

import android.app.Activity
import android.content.Intent

class FinishWithResultAction(private val activity: CreateEmailActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
