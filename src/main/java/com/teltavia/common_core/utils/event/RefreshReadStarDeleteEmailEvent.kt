/*
 * Wraps a ReadStarDeleteEmailEventData payload with c and passes both to Event's constructor.
 */
package com.teltavia.common_core.utils.event

data class RefreshReadStarDeleteEmailEvent constructor(
    var c: String,
    var data: ReadStarDeleteEmailEventData
) : Event<ReadStarDeleteEmailEventData>(c, data)
