/*
 * Singleton no-op, for wherever a () -> Unit callback must do nothing.
 */
package com.teltavia.module_me.email

object EmptyDeleteAction : () -> Unit {
    override fun invoke() {}
}
