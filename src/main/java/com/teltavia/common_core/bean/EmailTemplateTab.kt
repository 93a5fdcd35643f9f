/*
 * Pairs a template classification id and name with a mutable, default-false selection flag.
 */
package com.teltavia.common_core.bean

data class EmailTemplateTab(val id: String, val classificationName: String, var isSelected: Boolean = false)
