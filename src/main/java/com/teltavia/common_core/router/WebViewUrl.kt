/*
 * Holds fixed web page addresses as compile-time constants in a companion object, so other code
 * can refer to each page by name, for example when opening it in the app's web view screen.
 */
package com.teltavia.common_core.router

/**
 * # 说明: 网页地址
 */
class WebViewUrl {

    companion object {

        /** 备案   */
        const val SETTING_ICP: String = "https://beian.miit.gov.cn"

        const val SYSTEM_MAINTENANCE_UPGRADE: String = "https://admin.crm-portal.example/static-pages/systemUp.html"

        /** 隐私政策*/
        const val PRIVACY_AGREEMENT: String = "https://admin.crm-portal.example/Front-Vue/privacyPolicy.html"

        const val USER_AGREEMENT: String = "https://admin.crm-portal.example/Front-Vue/userAgreement.html"

        const val CANCELLATION_AGREEMENT: String = "https://admin.crm-portal.example/static-pages/index.html"
    }
}
