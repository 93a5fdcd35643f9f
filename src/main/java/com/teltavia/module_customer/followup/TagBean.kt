/*
 * Holds a tag's resource id and title, with default text size and color.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.R

data class TagBean(var res: Int, var title: String="  ",var textSize:Int=R.dimen.sp_12,var textColor:Int=R.color.clo_333333)
