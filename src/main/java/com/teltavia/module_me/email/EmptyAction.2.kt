package com.teltavia.module_me.email

/**
 * A no-op callback for places that require an action.
 */
object EmptyAction : () -> Unit {
    override fun invoke() {}
}
