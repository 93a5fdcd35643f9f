/*
 * Collects the blocks that launch() runs; a second io or main call replaces the earlier block.
 */
package com.teltavia.common_core.language

//扩展协程
class LaunchBuilder {
    var ioAction: (() -> Unit)? = null
    var mainAction: (() -> Unit)? = null

    fun io(action: () -> Unit) {
        this.ioAction = action
    }

    fun main(action: () -> Unit) {
        this.mainAction = action
    }
}
