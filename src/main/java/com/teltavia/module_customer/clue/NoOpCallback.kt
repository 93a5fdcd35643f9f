package com.teltavia.module_customer.clue

/**
 * Callback that does nothing, for a branch that needs no handling.
 */
object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
