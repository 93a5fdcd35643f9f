package com.teltavia.common_core.bean

import java.io.Serializable

/**
 * A country (name, ename, code) or one of its regions / cities (divisionCnname, divisionEnname,
 * divisionCode; a region's provinceId keys its cities).
 */
data class RegionItemBean(
    var name: String? = null,
    var ename: String? = null,
    var code: String? = null,
    var divisionCnname: String? = null,
    var divisionEnname: String? = null,
    var divisionCode: String? = null,
    var provinceId: String? = null
) : Serializable
