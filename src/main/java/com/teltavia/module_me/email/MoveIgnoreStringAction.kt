/*
 * Singleton string callback whose invoke ignores its argument and does nothing.
 */
package com.teltavia.module_me.email

object MoveIgnoreStringAction : (String) -> Unit {
    override fun invoke(p1: String) {
        // no-op
    }
}
