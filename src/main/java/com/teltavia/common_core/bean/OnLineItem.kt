/*
 * Holds a name, an id and a selected flag that starts false.
 */
package com.teltavia.common_core.bean

data class OnLineItem(var name: String, var id: String, var isSelect: Boolean = false)
