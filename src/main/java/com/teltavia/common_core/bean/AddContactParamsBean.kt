/*
 * Mutable name, id and value triple describing one contact attribute.
 */
package com.teltavia.common_core.bean

data class AddContactParamsBean(var attrName: String, var attrId: String, var attrValue: String)
