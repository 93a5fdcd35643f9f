/*
 * Groups two lists of record fields, appFieldDtoList and fieldList, in one object.
 */
package com.teltavia.common_core.bean

data class FollowUpRecordFieldData(var appFieldDtoList:List<FollowUpRecordFieldBean>,var fieldList:List<FollowUpRecordFieldBean>)
