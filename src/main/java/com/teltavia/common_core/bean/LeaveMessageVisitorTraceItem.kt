/*
 * Immutable record of one visitor trace step: current page and action, referring page and action,
 * previous and middle actions, times, addresses and ids. Only the two current type fields are
 * Ints; every other field is a String.
 */
package com.teltavia.common_core.bean

data class LeaveMessageVisitorTraceItem(
        val currentActionName: String,
        val currentActionType: Int,
        val currentPageName: String,
        val currentPageType: Int,
        val enterTime: String,
        val enterpriseId: String,
        val fromAddress: String,
        val idvisit: String,
        val middleActionName: String,
        val middleActionType: String,
        val preActionName: String,
        val preActionType: String,
        val refActionName: String,
        val refActionType: String,
        val refPageName: String,
        val refPageType: String,
        val serverTime: String,
        val title: String,
        val toAddress: String,
        val visitorId: String
)
