/*
 * Wraps the top-level menu nodes in menuList; deeper levels sit in each node's own children.
 */
package com.teltavia.common_core.bean

data class MarketingMenuData(
        val menuList: List<MarketingMenu>
)
