/*
 * Turns a loaded field payload into the activity's current page list and starts the matching
 * labeling launch. Edit mode also merges editJsonObject and launches FieldNameLaunchBuilder. New
 * mode merges without it and launches CompanyFieldLaunchBuilder. Both read selectPublicAttrItem
 * and followUpToJson, which PublicAttrListHandler writes.
 */
package com.teltavia.module_customer.followup

import com.teltavia.common_core.bean.FollowUpRecordFieldData
import com.teltavia.common_core.language.launch

/**
 * 字段数据回调处理（编辑/新建分支）
 */
class FieldDataHandler(private val activity: AddFollowUpRecordActivity) : (FollowUpRecordFieldData?) -> Unit {

    override fun invoke(data: FollowUpRecordFieldData?) {
        onFieldDataReceived(data)
    }

    private fun onFieldDataReceived(data: FollowUpRecordFieldData?) {
        // A null payload does nothing in either branch: the current list stays as it was and no
        // launch starts.
        if (activity.isEdit) {
            data?.let {
                // toMutableList gives the activity its own mutable list built from the merge
                // result.
                activity.currentPageFollowUpList =
                    activity.mViewModel.mergeEditFollowUpList(
                        it.appFieldDtoList,
                        it.fieldList,
                        activity.selectPublicAttrItem,
                        activity.followUpToJson,
                        activity.editJsonObject
                    ).toMutableList()
                launch(FieldNameLaunchBuilder(activity))
            }
        } else {
            data?.let {
                activity.currentPageFollowUpList =
                    activity.mViewModel.mergeFollowUpList(
                        it.appFieldDtoList,
                        it.fieldList,
                        activity.selectPublicAttrItem,
                        activity.followUpToJson
                    ).toMutableList()
                launch(CompanyFieldLaunchBuilder(activity))
            }
        }
    }
}
