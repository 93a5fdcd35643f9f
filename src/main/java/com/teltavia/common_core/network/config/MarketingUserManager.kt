/*
 * Holds the signed-in user's session and app preferences in one lazily created process-wide
 * instance, backed mostly by MMkvCacheUtil. The user lives in a private field that the userInfo
 * getter refills from cache whenever it is null or has no appToken. setUserInfo, logout and
 * initialize each end by recomputing isLogin through that getter. Menu permission paths and
 * follow-status labels are kept only in memory, while accounts, languages, currency, flags, tokens
 * and the domain code are read and written straight through the cache.
 */
package com.teltavia.common_core.network.config

import android.text.TextUtils
import com.teltavia.common_core.R
import com.teltavia.common_core.bean.AppNotification
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.CustomerMoreDialogBtnBean
import com.teltavia.common_core.bean.LoginAccount
import com.teltavia.common_core.bean.LoginAccountData
import com.teltavia.common_core.bean.MarketingMenu
import com.teltavia.common_core.bean.ModifyFollowStatusBean
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.bean.WhatsAppPageLanguage
import com.teltavia.common_core.common.utils.MMkvCacheUtil
import com.teltavia.common_core.common.utils.resStr
import com.teltavia.common_core.helper.PushHelper
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.ChannelUtils

class MarketingUserManager private constructor() {
    private val permissionsMenuList = mutableListOf<String>()//权限
    private var followStatusList: List<ModifyFollowStatusBean>? = null
    private var permissionsAttributeValue: CustomerMoreDialogBtnBean? = null//权限
    private var userinfo: UserInfo? = null

    /**
     * The getter is renamed on the JVM so it does not clash with the isLogin() function below; the
     * value changes only in refreshLoginState.
     */
    @get:JvmName("isLoginState")
    var isLogin: Boolean = false
        private set

    fun isLogin(): Boolean = isLogin

    /**
     * Until this or setUserInfo runs, isLogin stays false even if a user is cached.
     */
    fun initialize() {
        refreshLoginState()
    }

    /**
     * JVM names are changed so getUserInfo and setUserInfo can sit beside this property as plain
     * functions. Assigning null is ignored, so in this class only logout clears the user.
     */
    @get:JvmName("userInfoValue")
    @set:JvmName("assignUserInfo")
    var userInfo: UserInfo?
        set(value) {
            value?.let { setUserInfo(it) }
        }
        get() {
            // A user held with an empty appToken is re-read from cache on every access, not just
            // the first.
            if (userinfo == null || userinfo?.appToken.isNullOrEmpty()) {
                userinfo = MMkvCacheUtil.getUser()
            }
            return userinfo
        }

    fun getUserInfo(): UserInfo? = userInfo

    fun setUserInfo(user: UserInfo) {
        userinfo = user
        MMkvCacheUtil.setUser(user)
        // The field was just given a non-null value, so this block always runs, saving the user
        // name and starting push SDK setup on every call.
        userinfo?.let { item ->
            saveUserName(item.userName)
            BaseApplication.getInstance().initPushSDK()
        }

        refreshLoginState()
    }

    /**设置权限属性*/
    fun setPermissionsAttribute(btnPermissions: CustomerMoreDialogBtnBean) {
        permissionsAttributeValue = btnPermissions
    }

    /**获取权限属性*/
    val permissionsAttribute get() = permissionsAttributeValue

    /**设置权限列表*/
    fun setPermissionsMenu(btnPermissions: List<MarketingMenu>) {
        permissionsMenuList.clear()

        // Walks the tree depth-first, adding each node's path before its children's and skipping
        // null nodes with their subtrees. Example: A with children B and C, then D, yields A, B,
        // C, D. Duplicate paths are kept.
        fun menuPermissionList(list: MutableList<String>, datas: List<MarketingMenu>?) {
            datas?.forEach {
                if (it != null) {
                    list.add(it.path)
                    it.children?.let { subItem ->
                        menuPermissionList(list, subItem)
                    }
                }
            }
        }
        menuPermissionList(permissionsMenuList, btnPermissions)
    }

    /**获取权限列表*/
    val permissionsMenu get() = permissionsMenuList

    /**保存标签列表*/
    fun saveModifyFollowStatusList(list: List<ModifyFollowStatusBean>) {
        this.followStatusList = list
    }

    /**获取标签列表*/
    val modifyFollowStatusList: List<ModifyFollowStatusBean>? get() = followStatusList

    //当前地图名称
    fun getCurrentMapName(): String? {
        return if (isBaiDuMap()) {
            resStr(R.string.baidu_map)
        } else {
            resStr(R.string.google_map)
        }
    }

    /**
     * 获取登录账号列表
     */
    fun getLoginAccounts(): LoginAccountData? {
        return MMkvCacheUtil.getLoginAccount()
    }

    val loginAccounts: LoginAccountData?
        @JvmName("loginAccountsValue") get() = getLoginAccounts()

    /**
     * 保存登录账号
     */
    fun setLoginAccounts(loginAccount: LoginAccount) {
        // Keeps one entry per account text and moves the saved one to the end: stored [a, b, c]
        // plus a new b gives [a, c, b]. With nothing stored, a one-entry list is saved instead.
        getLoginAccounts()?.let { loginAccounts ->
            val accounts = mutableListOf<LoginAccount>()
            loginAccounts.list.forEach {
                if (!TextUtils.equals(loginAccount.account, it.account)) {
                    accounts.add(it)
                }
            }
            accounts.add(loginAccount)
            loginAccounts.list = accounts

            MMkvCacheUtil.saveLoginAccount(loginAccounts)
        } ?: let {
            val accounts = mutableListOf<LoginAccount>()
            accounts.add(loginAccount)

            MMkvCacheUtil.saveLoginAccount(LoginAccountData(accounts))
        }
    }

    /**
     * 会话内容汉化数据
     * 获取存储的汉化语言
     * 此值可能为空
     */
    fun getTranslationLanguage(chatWaAccount: String): ChatLanguageBean? {
        // Returns null when nothing is stored, the stored map is null, or it has no entry for this
        // account.
        val whatsAppPageLanguage = MMkvCacheUtil.getTranslationLanguage()
        return whatsAppPageLanguage?.let {
            it.map?.let { mapItem ->
                if (mapItem.containsKey(chatWaAccount)) {
                    mapItem[chatWaAccount]
                } else {
                    null
                }
            }
        }
    }

    /**
     * 存储会话内容汉化数据
     */
    fun setTranslationLanguage(chatWaAccount: String, item: ChatLanguageBean): Boolean {
        return MMkvCacheUtil.setTranslationLanguage(chatWaAccount, item)
    }

    /**
     * 页面展示数据
     * 获取存储语言
     */
    fun getPageTranslationLanguage(chatWaAccount: String): ChatLanguageBean? {
        //默认展示中文
        var whatsAppPageLanguage = MMkvCacheUtil.getPageTranslationLanguage()
        // With nothing stored, a one-entry map holding the Chinese default for this account is
        // built for this call only and never saved, so the lookup below finds it.
        if (whatsAppPageLanguage == null) {
            val map = linkedMapOf<String, ChatLanguageBean>()
            map[chatWaAccount] =
                ChatLanguageBean(resStr(R.string.lg_zh), "zh_CN", "", "zh")
            whatsAppPageLanguage = WhatsAppPageLanguage(map)
        }
        val mapItem = whatsAppPageLanguage.map
        // A stored map that lacks this account also yields the Chinese default, so null comes back
        // only if the stored entry itself is null.
        return if (mapItem != null && mapItem.containsKey(chatWaAccount)) {
            mapItem[chatWaAccount]
        } else {
            ChatLanguageBean(resStr(R.string.lg_zh), "zh_CN", "", "zh")
        }
    }

    /**
     * 页面展示数据
     * 存储页面展示语言
     */
    fun setPageTranslationLanguage(roomId: String, item: ChatLanguageBean): Boolean {
        return MMkvCacheUtil.setPageTranslationLanguage(roomId, item)
    }

    /**
     * 展示货币种类
     * 存储
     */
    fun recordCurrency(currency: PublicAttrBean): Boolean {
        return MMkvCacheUtil.setCurrency(currency)
    }

    /**
     * 展示货币种类
     * 获取
     */
    fun getCurrency(): PublicAttrBean? {
        return MMkvCacheUtil.getCurrency()
    }

    /**
     * 存储在线客服是否在线
     */
    fun setChatIsOnLine(isOnLine: Boolean) {
        MMkvCacheUtil.setChatIsOnLine(isOnLine)
    }

    /**
     * 获取在线客服是否在线
     */
    val chatIsOnLine: Boolean get() {
        return MMkvCacheUtil.getChatIsOnLine()
    }

    /**
     * 获取用户名
     */
    fun getUserName(): String {
        return MMkvCacheUtil.getUserName() ?: ""
    }

    private fun saveUserName(name: String?) {
        MMkvCacheUtil.setUserName(name)
    }

    /**设备是否第一次开启*/
    fun appIsFirst(): Boolean {
        return MMkvCacheUtil.isFirst()
    }

    fun setAppIsFirst(isFirst: Boolean) {
        MMkvCacheUtil.setFirst(isFirst)
    }

    /**设备是否同意服务协议*/
    fun appIsFirstAgreement(): Boolean {
        return MMkvCacheUtil.isFirstAgreement()
    }

    fun setAppIsFirstAgreement(isFirst: Boolean) {
        MMkvCacheUtil.setFirstAgreement(isFirst)
    }

    //手机渠道
    val channelId: String? get() {
        // Any exception while reading the channel is swallowed and the fixed string "100" is
        // returned.
        return try {
            ChannelUtils.getChannel()
        } catch (exception: Exception) {
            "100"
        }
    }

    val deviceToken: String? get() {
        return MMkvCacheUtil.getDeviceToken()
    }

    fun setDeviceToken(deviceToken: String) {
        MMkvCacheUtil.setDeviceToken(deviceToken)
    }

    /**
     * 退出登录, 清除缓存及保存的数据
     */
    fun logout() {
        // Reads the private field, not the getter, so the push alias is removed only when a user
        // is already loaded in memory. The cache is cleared before refreshLoginState because its
        // getter would otherwise reload the stored user.
        userinfo?.userId?.let { item ->
            PushHelper.removeAlias(item)
        }
        userinfo = null
        MMkvCacheUtil.clearUserInfo()
        refreshLoginState()
    }

    fun setAppNotification(notification: AppNotification?) {
        MMkvCacheUtil.setAppNotification(notification)
    }

    fun getAppNotification(): AppNotification? {
        return MMkvCacheUtil.getAppNotification()
    }

    //app内容底层切换
    fun getDomainCode(): String {
        return MMkvCacheUtil.getDomainCode()
    }

    fun switchDomainCode(code: String): Boolean {
        return MMkvCacheUtil.setDomainCode(code)
    }

    /**
     * Goes through the userInfo getter, so it may reload from cache; login needs both userId and
     * appToken non-empty, and a null user gives false.
     */
    private fun refreshLoginState() {
        userInfo.apply {
            isLogin = !TextUtils.isEmpty(this?.userId) && !TextUtils.isEmpty(this?.appToken)
        }
    }

    companion object {
        @get:JvmName("instanceRef")
        val instance: MarketingUserManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MarketingUserManager()
        }

        fun getInstance(): MarketingUserManager = instance
    }
}
