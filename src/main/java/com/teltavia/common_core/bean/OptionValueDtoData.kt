/*
 * Mutable record of one option's key, value, order and two string attributes.
 */
package com.teltavia.common_core.bean

data class OptionValueDtoData(
    var key: String,
    var value: String, var order: Int,
    var attrValue: String, var positionPunch: String
)
