/*
 * Singleton no-op, for wherever a () -> Unit callback must do nothing.
 */
package com.teltavia.module_me.email

object EmptyCompleteAction : () -> Unit {
    override fun invoke() {}
}
