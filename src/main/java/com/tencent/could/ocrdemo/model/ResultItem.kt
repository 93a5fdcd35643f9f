package com.tencent.could.ocrdemo.model

/**
 * One recognised field: its label and value, whether it is picked in the list, and the storage
 * names of the clue and customer fields it fills.
 */
class ResultItem(var keyStr: String, var valueStr: String) {
    var select: Boolean = false
    var clueStorageName: String? = null
    var clientStorageName: String? = null
}
