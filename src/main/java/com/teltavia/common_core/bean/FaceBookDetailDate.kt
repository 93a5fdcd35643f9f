/*
 * Data holder pairing a create_time and leads_id with a list of LeadsDetails entries.
 */
package com.teltavia.common_core.bean

data class FaceBookDetailDate(
    val create_time: String,
    val leadsDetails: List<LeadsDetails>,
    val leads_id: String
)
