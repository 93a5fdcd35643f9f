/*
 * Decides whether the current user may open CRM, briefcase, Facebook and website features,
 * returning true when allowed. crmClue reads the clue list from MarketingUserManager's
 * permissionsAttribute; every other method asks LocalData.filterMenuPermission with a module key
 * and a menu key. On denial, the methods with a toast string always show a message, using the
 * caller's text when it is non-empty. crmContact and crmInquiry always show a fixed message.
 * Methods with a showToast flag stay silent unless the flag is true. The object holds no state of
 * its own.
 */
package com.teltavia.common_core.marketing.permissions

import android.text.TextUtils
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.ToastUtils

object FunctionPermissions {

    /**
     * 线索权限：10847（修改）或 10848（转派）任一即可
     */
    fun crmClue(toast: String = ""): Boolean {
        // If permissionsAttribute or its listClue is null, both id checks are skipped and control
        // falls through to the denial toast and false.
        val permissions = MarketingUserManager.getInstance().permissionsAttribute
        if (permissions != null) {
            permissions.listClue?.let { list ->
                LocalData.filterCustomerId(10847, list).let {
                    // Both ids are checked before deciding, so either one grants access. For
                    // example, if 10847 reports false and 10848 reports true, the method returns
                    // true.
                    val reassign = LocalData.filterCustomerId(10848, list)
                    // 可修改 || 转派
                    if (it || reassign) return true
                }

            }
        }

        // An empty toast, which is the default, selects the built-in clue message; any non-empty
        // string replaces it.
        if (TextUtils.isEmpty(toast)) {
            ToastUtils.show(resStr(R.string.you_no_clue_management_access_and_cannot_view_it))
        } else {
            ToastUtils.show(toast)

        }

    // Reached only when permissions or the list are missing, or neither id matched.
    return false

    }

    /**
     *  crm:common_sea_customer      客户公海管理权限
     */
    fun crmCommonClue(toast: String = ""): Boolean {
        // Shares its default denial text with crmCommonCustomer, so both high-seas checks show the
        // same message to the user.
        LocalData.filterMenuPermission("crm", "common_sea_customer").let {
            if (!it) {
                if (TextUtils.isEmpty(toast)) {
                    ToastUtils.show(resStr(R.string.you_no_high_seas_management_access_and_cannot_view_it))
                } else {
                    ToastUtils.show(toast)

                }
                return false
            }
            return true
        }
    }

    /**
     * crm:highseasCustomer   公海客户管理权限
     */
    fun crmCommonCustomer(toast: String = ""): Boolean {
        // Differs from crmCommonClue only in the menu key, highseasCustomer instead of
        // common_sea_customer.
        LocalData.filterMenuPermission("crm", "highseasCustomer").let {
            if (!it) {
                if (TextUtils.isEmpty(toast)) {
                    ToastUtils.show(resStr(R.string.you_no_high_seas_management_access_and_cannot_view_it))
                } else {
                    ToastUtils.show(toast)

                }
                return false
            }
            return true
        }
    }

    /**
     * crm:myContact   联系人管理权限
     */
    fun crmContact(): Boolean {
        // Takes no toast parameter, so a denial always shows the fixed contact message.
        LocalData.filterMenuPermission("crm", "myContact").let {
            return if (!it) {
                ToastUtils.show(resStr(R.string.you_no_contact_management_access_and_cannot_view_it))
                false
            } else true
        }
    }


    /**
     * crm:myCustomer	我的客户
     */
    fun crmCustomer(toast: String = ""): Boolean {
        // Same pattern as crmCommonClue, but checks the myCustomer menu and uses the customer
        // default message.
        LocalData.filterMenuPermission("crm", "myCustomer").let {
            if (!it) {
                if (TextUtils.isEmpty(toast)) {
                    ToastUtils.show(resStr(R.string.you_no_customer_management_access_and_cannot_view_it))
                } else {
                    ToastUtils.show(toast)

                }
                return false
            }
            return true
        }

    }

    /**
     * crm:myInquiry	询盘管理
     */
    fun crmInquiry(): Boolean {
        LocalData.filterMenuPermission("crm", "myInquiry").let {
            return if (!it) {
                ToastUtils.show(resStr(R.string.you_no_inquiry_management_access_and_cannot_view_it))
                false
            } else true
        }
    }

    /**
     * customerCheck	客户审核表单
     */
    fun customerCheck(showToast: Boolean = false): Boolean {
        // not() inverts the lookup, so it is true when access is denied. With the default
        // showToast of false, this is a silent check that only returns false.
        LocalData.filterMenuPermission("crm", "customerCheck").not().let {
            return if (it) {
                showToast.let { show ->
                    if (show) ToastUtils.show(resStr(R.string.you_no_customer_review_form_access_and_cannot_view_it))
                }
                false
            } else true
        }
    }

    /**
     * databaseFile	数据文件管理
     */
    fun databaseFile(showToast: Boolean = false): Boolean {
        // Checks module briefcase and menu database, following the same silent-by-default pattern.
        LocalData.filterMenuPermission("briefcase", "database").not().let {
            return if (it) {
                showToast.let { show ->
                    if (show) ToastUtils.show(resStr(R.string.you_no_database_file_form_access_and_cannot_view_it))
                }
                false
            } else true
        }
    }

    /**
     * facebookLeadsManager	潜在客户管理
     */
    fun facebookLeadsManager(showToast: Boolean = false): Boolean {
        // Checks module facebook and menu fb_message.
        LocalData.filterMenuPermission("facebook", "fb_message").not().let {
            return if (it) {
                showToast.let { show ->
                    if (show) ToastUtils.show(resStr(R.string.you_no_leads_form_access_and_cannot_view_it))
                }
                false
            } else true
        }
    }

    /**
     * followUpManager	跟进记录表单
     */
    fun followUpManager(showToast: Boolean = false): Boolean {
        // Checks the followUpRecord menu under crm.
        LocalData.filterMenuPermission("crm", "followUpRecord")
            .not().let {
                return if (it) {
                    showToast.let { show ->
                        if (show) ToastUtils.show(resStr(R.string.you_no_follow_up_record_form_access_and_cannot_view_it))
                    }
                    false
                } else true
            }
    }

    /**
     * followUpPlan	跟进计划表单
     */
    fun followUpPlan(showToast: Boolean = false): Boolean {
        LocalData.filterMenuPermission("crm", "followUpPlan").not().let {
            return if (it) {
                showToast.let { show ->
                    if (show) ToastUtils.show(resStr(R.string.you_no_follow_up_plan_form_access_and_cannot_view_it))
                }
                false
            } else true
        }
    }

    /**
     * webSiteInteraction	网站留言表单
     */
    fun webSiteInteraction(showToast: Boolean = false): Boolean {
        // Checks module websiteInteraction and menu website_message.
        LocalData.filterMenuPermission("websiteInteraction", "website_message").not().let {
            return if (it) {
                showToast.let { show ->
                    if (show) ToastUtils.show(resStr(R.string.you_no_website_message_form_access_and_cannot_view_it))
                }
                false
            } else true
        }
    }
}
