package com.teltavia.module_customer.clue

import com.teltavia.common_core.bean.ClueFieldBean
import com.teltavia.common_core.language.MultiLanguages
import com.teltavia.common_core.ui.BaseApplication

import java.util.Locale

/**
 * Sets each field's cname from a string resource named after its storage name. It runs as the io
 * step for a freshly loaded field list.
 */
class ResolveFieldCnames(private val clueFields: List<ClueFieldBean>?) : Function0<Unit> {
    override fun invoke() {
        clueFields?.forEach { mData ->
            val t_name = mData.storageName
            var dis_name = mData.cname
            var resid = 0
            // Localized display name comes from a string resource named after the storage name
            val res_name = "res_clue_$t_name"

            val currentLanguage = MultiLanguages.getAppLanguage()

            // getIdentifier returns 0 when no such resource exists.
            resid = BaseApplication.instance.resources.getIdentifier(
                res_name,
                "string",
                BaseApplication.instance.packageName
            )
            // With resid 0, for example for a storage name that has no res_clue_ entry, cname
            // keeps the server value.
            if (resid > 0) {
                // The branch depends only on whether the app language equals Locale.CHINA. Any
                // other language takes the Locale.US branch.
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
