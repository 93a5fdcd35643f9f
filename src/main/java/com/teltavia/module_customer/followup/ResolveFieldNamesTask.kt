/*
 * Rewrites each field's cname in the activity's current list with a resource label;
 * FieldNameLaunchBuilder registers it as the IO step of the edit flow.
 */
package com.teltavia.module_customer.followup

import android.text.TextUtils
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.module_customer.R
import java.util.Locale

/**
 * 在IO线程解析字段国际化名称
 */
class ResolveFieldNamesTask(private val activity: AddFollowUpRecordActivity) : () -> Unit {

    override fun invoke() {
        activity.currentPageFollowUpList?.forEach { field ->
            field.cname = if (TextUtils.equals(field.cname, "关联客户")) {
                resStr(R.string.res_followup_relevanceClient)
            } else {
                resolveFollowUpLabel(field.storageName, field.cname)
            }
        }
    }

    /**
     * Builds the resource name from storageName: "companyId" gives res_followup_companyId, and
     * null gives res_followup_null. getIdentifier returns 0 when no such string exists, and then
     * the current cname is kept. Otherwise getString is called with Locale.CHINA only when the app
     * language equals it exactly, so zh_TW takes the Locale.US branch.
     */
    private fun resolveFollowUpLabel(storageName: String?, fallback: String): String {
        val resourceName = "res_followup_$storageName"
        val activeLocale = MultiLanguages.getAppLanguage()
        val resId = BaseApplication.getInstance().resources.getIdentifier(
            resourceName,
            "string",
            BaseApplication.getInstance().packageName
        )
        return if (resId > 0) {
            if (Locale.CHINA == activeLocale) {
                BaseApplication.getInstance().resources.getString(resId, Locale.CHINA)
            } else {
                BaseApplication.getInstance().resources.getString(resId, Locale.US)
            }
        } else fallback
    }
}
