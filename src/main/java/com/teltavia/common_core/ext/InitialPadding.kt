package com.teltavia.common_core.ext

/**
 * A view's padding as it was before any window insets were added to it.
 */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
