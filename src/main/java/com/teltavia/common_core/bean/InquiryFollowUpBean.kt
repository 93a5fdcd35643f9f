/*
 * Holds a full option list plus before and after selections and their texts, every field nullable
 * with a null default.
 */
package com.teltavia.common_core.bean

import java.io.Serializable

data class InquiryFollowUpBean(
        var totalList: List<CrmOptionValueDto>? = null,
        var beforeList: List<PublicAttrBean>? = null,
        var afterList: List<PublicAttrBean>? = null,
        var beforeStr: String? = null,
        var afterStr: String? = null
) : Serializable
