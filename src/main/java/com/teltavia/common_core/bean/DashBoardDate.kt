/*
 * A named date range, with its bounds kept both as strings and as Date values.
 */
package com.teltavia.common_core.bean

import java.util.Date

data class DashBoardDate(var name:String,var startDateTime:String,var endDateTime:String,var startDate:Date,var endDate:Date)
