/*
 * Holds one boolean; isShowTagAndMoveView starts true and stays outside equals.
 */
package com.teltavia.common_core.utils.event

data class EmailBottomOperationData(var boolean: Boolean) {
    var isShowTagAndMoveView = true
}
