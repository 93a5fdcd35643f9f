package com.teltavia.module_customer.clue

import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication

import java.util.Locale

/**
 * Applies the same cname resolution as ResolveFieldCnames to the activity's current mList rather
 * than a passed list. It is the io step of LaunchMyListUpdate.
 */
class ResolveMyListCnames(private val activity: NewAddClueActivity) : Function0<Unit> {
    override fun invoke() {
        // A null mList skips all work.
        activity.mList?.forEach { mData ->
            val t_name = mData.storageName
            var dis_name = mData.cname
            var resid = 0
            // Localized display name comes from a string resource named after the storage name
            val res_name = "res_clue_$t_name"

            val currentLanguage = MultiLanguages.getAppLanguage()

            // Returns 0 when the resource is missing, which leaves cname unchanged below.
            resid = BaseApplication.instance.resources.getIdentifier(
                res_name,
                "string",
                BaseApplication.instance.packageName
            )
            if (resid > 0) {
                // The language is read again for every field, so a change while the loop runs
                // affects the remaining fields.
                dis_name = if (Locale.CHINA == currentLanguage) {
                    BaseApplication.instance.resources.getString(resid, Locale.CHINA)
                } else {
                    BaseApplication.instance.resources.getString(resid, Locale.US)
                }
            }
            mData.cname = dis_name
        }
    }
}
