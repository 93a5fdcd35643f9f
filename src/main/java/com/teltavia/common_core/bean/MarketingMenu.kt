/*
 * Defines one node of a menu tree, since each node's children list holds further nodes of the same
 * type.
 */
package com.teltavia.common_core.bean

data class MarketingMenu(
        val children: List<MarketingMenu>,
        val href: String,
        val icon: String,
        val id: Int,
        val path: String,
        val spread: Boolean,
        val title: String
)
