/*
 * Accepts a string and ignores it; one shared stateless object serves every call.
 */
package com.teltavia.module_me.email

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op
    }
}
