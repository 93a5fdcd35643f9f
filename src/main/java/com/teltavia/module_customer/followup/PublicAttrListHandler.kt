/*
 * Converts the server's public attributes into local PublicAttrBean copies, picks a default entry
 * and stores the results on the activity. In edit mode the copies replace followUpWayList and
 * selectPublicAttrItem is left alone. In new mode, if any copy exists, selectPublicAttrItem is
 * set. In both modes the copies are serialized into followUpToJson, which FieldDataHandler passes
 * to the merge.
 */
package com.teltavia.module_customer.followup

import android.text.TextUtils
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.utils.GsonUtil

/**
 * 公共属性列表数据回调处理
 */
class PublicAttrListHandler(private val activity: AddFollowUpRecordActivity) : (List<PublicAttrBean>?) -> Unit {

    override fun invoke(data: List<PublicAttrBean>?) {
        applyPublicAttrs(data)
    }

    /**
     * Builds one entry per source attr and picks the default follow-up way. When not editing, the
     * default is picked only if the list holds at least one entry.
     */
    private fun applyPublicAttrs(data: List<PublicAttrBean>?) {
        val publicAttrs = ArrayList<PublicAttrBean>()
        // Starting at 0 means that when no key equals 0, the first entry is the default.
        var selectIndex = 0
        // -1 records that no entry with key 1 has been seen.
        var telIndex = -1
        data?.forEachIndexed { index, source ->
            val cName = source.value ?: ""
            val storageName = source.key ?: ""

            // Blank or non-numeric keys count as 0: key "abc" gives 0 and so can become the
            // default.
            val storageNumber =
                if (TextUtils.isEmpty(storageName)) 0
                else try {
                    storageName.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }

            //默认选中
            if (activity.isFromTel) {
                if (storageNumber == 1) telIndex = index
                if (storageNumber == 0) selectIndex = index
            } else {
                if (storageNumber == 0) selectIndex = index
            }
            
            // cName fills the first, second and sixth arguments and the third is empty; the other
            // settings are copied one by one below.
            val attr = PublicAttrBean(
                cName, cName, "",
                storageName, storageNumber, cName
            )
            attr.order = source.order
            attr.attrValue = source.attrValue
            attr.positionPunch = source.positionPunch
            attr.siteScope = source.siteScope
            attr.colMinLength = source.colMinLength
            attr.picturesStatus = source.picturesStatus
            attr.attachmentStatus = source.attachmentStatus


            //跟进方式
            publicAttrs.add(attr)
        }

        if (activity.isEdit) {
            activity.followUpWayList.clear()
            activity.followUpWayList.addAll(publicAttrs)
        } else if (publicAttrs.isNotEmpty()) {
            activity.selectPublicAttrItem =
                if (telIndex == -1) publicAttrs[selectIndex] else publicAttrs[telIndex]
        }
        // A null or empty input still writes the JSON of an empty list.
        activity.followUpToJson = GsonUtil.toJson(publicAttrs)
    }
}
