/*
 * A stateless action that does nothing when invoked; ShowSendFailAction passes it as the dialog
 * callback.
 */
package com.teltavia.module_me.email

object EmptyAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
