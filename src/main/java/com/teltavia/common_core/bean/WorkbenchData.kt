package com.teltavia.common_core.bean

/**
 * All nine counts are non-null Ints without defaults, so every count must be supplied whenever
 * this class is constructed.
 */
data class WorkbenchData(
    /**
     * 公共线索总数
     */
    val highseasClueCount: Int,
    /**
     * 公共公司总数
     */
    val highseasCompanyCount: Int,
    /**
     * 标记为线索 线索数
     */
    val markClueCount: Int,
    /**
     * 标记为线索 公司数
     */
    val markCompanyCount: Int,
    /**
     * 待跟进 公司数
     */
    val nonFollowupCompanyCount: Int,
    /**
     * 新创建/列入待分配 线索数量
     */
    val pendingClueCount: Int,
    /**
     * 新创建/列入待分配 公司数量
     */
    val pendingCompanyCount: Int,
    /**
     * 待发送邮件 数量
     */
    val pendingMailCount: Int,
    /**
     * 退回公海待领取 公司数
     */
    val retreatIntoHighSeasCompanyCount: Int
)
