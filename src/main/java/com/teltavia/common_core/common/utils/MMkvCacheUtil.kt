/*
 * Wraps MMKV key-value storage for settings and cached objects, split over three stores: the
 * default instance, a "cache" instance for search history, and an instance named by app for user,
 * notification and generic entities. Values are written either as Gson JSON strings or as
 * Parcelables, and each getter reads back in the same form its setter writes. When nothing is
 * stored, getters return a default, an empty list or null, so they can be called before any
 * setter.
 */
package com.teltavia.common_core.common.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.teltavia.common_core.bean.AppNotification
import com.teltavia.common_core.bean.ChatLanguageBean
import com.teltavia.common_core.bean.LocalData
import com.teltavia.common_core.bean.LoginAccountData
import com.teltavia.common_core.bean.PublicAttrBean
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.bean.WhatsAppPageLanguage
import com.teltavia.common_core.utils.GsonUtil

object MMkvCacheUtil {

    /**
     * Name of the MMKV instance holding user, notification and entity data, kept apart from the
     * default instance so clearAll leaves it untouched.
     */
    const val app: String = "xhl"

    /**
     * Entry count above which the translation maps drop an entry before adding, which caps each
     * map at 51 entries.
     */
    private var maxLanguageSize = 50
    /**
     * 设置 历史记录
     */
    fun setSearchHistoryData(history: String) {
        // Keeps the newest term first and at most ten terms: with ten stored and a new term, the
        // first nine are kept and the new term goes in front, giving ten again. A term already
        // present is neither moved nor re-added, and the whole list is rewritten as JSON each
        // time.
        val service = MMKV.mmkvWithID("cache")
        var list = getSearchHistoryData()
        arrayListOf<String>()
        if (list.isNullOrEmpty()) {
            list.add(0, history)
        } else {
            if (!list.contains(history)) {
                val size = list.size
                if (size >= 10) {
                    list = list.subList(0, 9)
                    list.add(0, history)
                } else {
                    list.add(0, history)
                }
            }
        }
        service.encode("history", GsonUtil.GsonString(list))
    }

    /**
     * 获取 本地 历史记录
     */
    fun getSearchHistoryData(): MutableList<String> {
        // A missing or empty value yields a new empty list, so callers can add to the result
        // directly.
        val service = MMKV.mmkvWithID("cache")
        val str = service.decodeString("history")
        return if (str.isNullOrEmpty()) arrayListOf() else GsonUtil.jsonToList(str, String::class.java)
    }

    /**
     * 删除 当前 历史记录
     */
    fun deleteCurrentHistoryData(history: String) {
        // Removes only the first matching entry; a term that is not in the list leaves it
        // unchanged, but the list is still written back.
        val service = MMKV.mmkvWithID("cache")
        val list = getSearchHistoryData()
        arrayListOf<String>()
        list.remove(history)
        service.encode("history", GsonUtil.GsonString(list))
    }

    /**
     * 清空全部 历史记录
     */
    fun clearHistoryData() {
        // Removing the key makes getSearchHistoryData return an empty list afterwards.
        val service = MMKV.mmkvWithID("cache")
        service.removeValueForKey("history")
    }

    fun getUserName(): String? {
        // Returns an empty string rather than null when no name was saved.
        return MMKV.defaultMMKV().decodeString("userName", "")
    }

    fun setUserName(userName: String?): Boolean {
        return MMKV.defaultMMKV().encode("userName", userName)
    }

    fun clearAll() {
        // Clears only the default instance; search history in "cache" and the data in the app
        // instance remain.
        MMKV.defaultMMKV().clear()
    }

    fun isFirst(): Boolean {
        // Reads as true until false has been stored through setFirst.
        return MMKV.defaultMMKV().decodeBool("isFirstComeIn", true)
    }

    fun setFirst(value: Boolean): Boolean {
        return MMKV.defaultMMKV().encode("isFirstComeIn", value)
    }

    fun isFirstAgreement(): Boolean {
        return MMKV.defaultMMKV().decodeBool("isFirstAgreement", true)
    }

    fun setFirstAgreement(value: Boolean): Boolean {
        return MMKV.defaultMMKV().encode("isFirstAgreement", value)
    }

    fun getDomainCode(): String {
        // A null read from the store becomes an empty string, so callers never see null.
        val domainCode = MMKV.defaultMMKV().decodeString("domainName", "")
        return domainCode ?: ""
    }

    fun setDomainCode(code: String): Boolean {
        return MMKV.defaultMMKV().encode("domainName", code)
    }

    fun getPageTranslationLanguage(): WhatsAppPageLanguage? {
        return MMKV.defaultMMKV().decodeParcelable("pageTranslationLanguage", WhatsAppPageLanguage::class.java)
    }

    fun getTranslationLanguage(): WhatsAppPageLanguage? {
        return MMKV.defaultMMKV().decodeParcelable("translationLanguage", WhatsAppPageLanguage::class.java)
    }

    fun setTranslationLanguage(chatWaAccount: String, language: ChatLanguageBean) : Boolean {
        val mmkv = MMKV.defaultMMKV()
        // Starts from a new empty map when nothing is stored yet. Trace: at 50 entries nothing is
        // dropped and a new key makes 51; at 51 the first entry from the iterator is dropped
        // before the put, so a new key keeps the size at 51.
        val p = getTranslationLanguage() ?: WhatsAppPageLanguage(LinkedHashMap())
        p.map?.apply {
            val size = this.entries.size
            // drop the oldest entry once the cache grows past the limit
            if (size > maxLanguageSize) {
                val next = this.entries.iterator().next()
                this.remove(next.key)
            }
            this.put(chatWaAccount, language)
        }
        return mmkv.encode("translationLanguage", p)
    }

    fun setPageTranslationLanguage(chatWaAccount: String, language: ChatLanguageBean) : Boolean {
        val mmkv = MMKV.defaultMMKV()
        // Same bounded update as setTranslationLanguage, but on the separate
        // pageTranslationLanguage map, so the two maps fill and evict independently.
        val p = getPageTranslationLanguage() ?: WhatsAppPageLanguage(LinkedHashMap())
        p.map?.apply {
            val size = this.entries.size
            // drop the oldest entry once the cache grows past the limit
            if (size > maxLanguageSize) {
                val next = this.entries.iterator().next()
                this.remove(next.key)
            }
            this.put(chatWaAccount, language)
        }
        return mmkv.encode("pageTranslationLanguage", p)
    }

    fun setCurrency(currency: PublicAttrBean): Boolean {
        return MMKV.defaultMMKV().encode("currency", GsonUtil.GsonString(currency))
    }

    fun getCurrency(): PublicAttrBean? {
        // A missing or empty stored string falls back to the first entry of
        // LocalData.currencySymbol(), giving null only when that list is null; otherwise the JSON
        // written by setCurrency is parsed with a new Gson instance.
        return MMKV.defaultMMKV()?.decodeString("currency")?.let {
            if (TextUtils.isEmpty(it)) {
                return LocalData.currencySymbol().data?.run { this[0] }
            } else {
                return Gson().fromJson(it, PublicAttrBean::class.java)
            }
        } ?: run {
            return LocalData.currencySymbol().data?.run { this[0] }
        }
    }

    fun getTotalSize(): Long {
        return MMKV.defaultMMKV().totalSize()
    }

    /**
     * 登陆相关
     */
    fun saveLoginAccount(data: LoginAccountData?) {
        // Stored as a Parcelable, so getLoginAccount must read it with decodeParcelable rather
        // than as a string.
        MMKV.defaultMMKV().encode("loginAccount", data)
    }

    fun getLoginAccount(): LoginAccountData? {
        return MMKV.defaultMMKV().decodeParcelable("loginAccount", LoginAccountData::class.java)
    }

    fun getDeviceToken(): String? {
        return MMKV.defaultMMKV().decodeString("deviceToken", "")
    }

    fun setDeviceToken(deviceToken: String): Boolean {
        return MMKV.defaultMMKV().encode("deviceToken", deviceToken)
    }

    //app 消息推送
    fun getAppNotification(): AppNotification? {

        // Reads from the app instance; an empty string, which setAppNotification writes for null,
        // is treated like a missing value and gives null.
        val mmkv = MMKV.mmkvWithID(app)

        var data: AppNotification? = null

        if (mmkv != null) {

            val p = mmkv.decodeString("messageNotification")

            if (!p.isNullOrEmpty() && !TextUtils.isEmpty(p)) {

                data = Gson().fromJson(
                    p, AppNotification::class.java
                )

            }

        }
        return data

    }

    fun setAppNotification(notification: AppNotification?) {

        val mmkv = MMKV.mmkvWithID(app)

        // Null is saved as an empty string instead of removing the key, and getAppNotification
        // reads that back as null.
        if (null == notification) {

            mmkv.encode("messageNotification", "")

        } else {

            mmkv.encode("messageNotification", Gson().toJson(notification))
        }


    }


    //chat 是否离线
    fun getChatIsOnLine(): Boolean {
        // Defaults to false, so the chat counts as offline until a value is saved.
        return MMKV.defaultMMKV().decodeBool("isChatOnLine", false)
    }

    fun setChatIsOnLine(isOnLine: Boolean): Boolean {
        return MMKV.defaultMMKV().encode("isChatOnLine", isOnLine)
    }

    //user 用户信息
    fun getUser(): UserInfo? {

        // Same scheme as getAppNotification under the key "user": an empty value, written by
        // setUser(null) or clearUserInfo, yields null.
        val mmkv = MMKV.mmkvWithID(app)

        var data: UserInfo? = null

        if (mmkv != null) {

            val p = mmkv.decodeString("user");

            if (!p.isNullOrEmpty() && !TextUtils.isEmpty(p)) {

                data = Gson().fromJson(
                    p, UserInfo::class.java
                )

            }

        }

        return data
    }
    fun setUser(info: UserInfo?) {

        val mmkv = MMKV.mmkvWithID(app)

        if (null == info) {
            mmkv.encode("user", "")

        } else {
            mmkv.encode("user", Gson().toJson(info))
        }


    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo() {

        val mmkv = MMKV.mmkvWithID(app)
        // Has the same effect as setUser(null).
        mmkv.encode("user", "")
    }

    fun <R> withMMKV(block: (MMKV) -> R): R {
        // Public so the inline getEntity and saveEntity can call it from the caller's code; each
        // call fetches the app instance and hands it to the block.
        val mmkv = MMKV.mmkvWithID(app)
        return block(mmkv)
    }

    /**
     * The key defaults to the type's simple name, so getEntity<UserInfo>() reads "UserInfo", not
     * the "user" key that getUser uses; a missing key gives null.
     */
    inline fun <reified T> getEntity(key: String? = null): T? {
        return withMMKV { mmkv ->
            val keyStr = key ?: T::class.java.simpleName
            mmkv.decodeString(keyStr)?.let { GsonUtil.fromJson(it, T::class.java) }
        }
    }

    /**
     * Uses the same default key as getEntity, so the two match only for the same type or the same
     * explicit key; a null entity is still serialised and written.
     */
    inline fun <reified T> saveEntity(entity: T?, key: String? = null) {
        withMMKV { mmkv ->
            val keyStr = key ?: T::class.java.simpleName
            mmkv.encode(keyStr, com.teltavia.common_core.utils.GsonUtil.toJson(entity))
        }
    }

}
