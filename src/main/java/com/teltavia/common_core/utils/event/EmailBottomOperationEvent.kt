/*
 * Pairs string c with EmailBottomOperationData and hands both to Event's constructor.
 */
package com.teltavia.common_core.utils.event

data class EmailBottomOperationEvent(var c: String, var data: EmailBottomOperationData) :
    Event<EmailBottomOperationData>(c, data)
