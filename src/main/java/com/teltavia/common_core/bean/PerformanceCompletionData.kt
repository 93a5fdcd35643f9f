package com.teltavia.common_core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The target completion of an employee (userId set) or of a department. Values are strings as the
 * server sends them; targetType 1 is an amount. fieldType is the row style chosen on the client:
 * 1 progress bar, 2 table row.
 */
data class PerformanceCompletionData(
    var userId: String? = null,
    var userName: String? = null,
    var firstDepartmentName: String? = null,
    var targetType: Int = 0,
    var targetValue: String? = null,
    var completed: String? = null,
    var undone: String? = null,
    var completedRate: String? = null
) : MultiItemEntity {
    var fieldType: Int = 1

    override val itemType: Int
        get() = fieldType
}
