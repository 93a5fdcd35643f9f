/*
 * These tests run against the shared user manager and MMKV storage, and each test ends with a
 * log-out. restartStorage reopens the stored files so a test can check what a later start would
 * read back. The region test toggles the stored domain code and checks the application's isCn flag
 * against it.
 */
package com.teltavia.common_core

import com.teltavia.common_core.bean.LoginAccount
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.ui.BaseApplication
import com.teltavia.common_core.utils.DomainNameBean
import com.teltavia.common_core.utils.GsonUtil
import com.teltavia.common_core.utils.SwitchDomainUtilKt.getDomainName
import com.teltavia.common_core.utils.SwitchDomainUtilKt.initCn
import com.teltavia.common_core.utils.SwitchDomainUtilKt.switchDomain
import com.teltavia.host.AppHost
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of what the app keeps on the device: accounts, the login state, the server region. */
@RunWith(RobolectricTestRunner::class)
class LocalStateRulesTest : AppHost() {

    private val users get() = MarketingUserManager.instance

    @After
    fun logOut() = users.logout()

    /** Opens the stored files again, as the next start of the app does. */
    private fun restartStorage() {
        val app = BaseApplication.instance
        val root = app.filesDir.absolutePath + "/xhl"
        // For example, a files directory of /data/files gives the roots /data/files/xhl-other and
        // /data/files/xhl, and the -other root is initialised first.
        MMKV.initialize(app, "$root-other")
        MMKV.initialize(app, root)
    }

    @Test
    fun anAccountSavedAgainKeepsOneEntryTheLatestLast() {
        // There are three saves, two of them for zhangwei. The expected list holds zhangwei once,
        // with the later password "new", and after 13800138000, so a repeated save moves the
        // account to the end.
        users.setLoginAccounts(LoginAccount("zhangwei", "old", true))
        users.setLoginAccounts(LoginAccount("13800138000", "", false))
        users.setLoginAccounts(LoginAccount("zhangwei", "new", true))
        restartStorage()
        assertEquals(listOf("13800138000" to "", "zhangwei" to "new"),
            users.loginAccounts!!.list.map { it.account to it.password })
    }

    @Test
    fun loggedInOnlyWithUserIdAndTokenUntilLogOut() {
        // A user with an id but no appToken does not count as logged in; both fields are needed.
        users.userInfo = GsonUtil.fromJson("""{"userId":"1001"}""", UserInfo::class.java)
        assertFalse(users.isLogin())
        users.userInfo = GsonUtil.fromJson("""{"userId":"1001","appToken":"t1"}""", UserInfo::class.java)
        assertTrue(users.isLogin())
        // After logout, isLogin is false and getUserInfo answers null.
        users.logout()
        assertFalse(users.isLogin())
        assertNull(users.getUserInfo())
    }

    @Test
    fun switchingTheRegionTogglesTheStoredCodeAndIsCnWhichTheNextStartReads() {
        val app = BaseApplication.instance
        // The starting code is abroad. switchDomain flips it to home, which clears isCn, and the
        // stored code stays home.
        val overseas = DomainNameBean(app.getString(R.string.switch_overseas_edition), "abroad")
        assertEquals(overseas, getDomainName())
        assertEquals("home", switchDomain().code)
        assertFalse(app.isCn())
        assertEquals("home", getDomainName().code)
        // isCn is forced to true by hand, and initCn undoes it by reading the stored home code
        // back. Switching again returns the overseas entry and sets isCn.
        app.isCn = true
        initCn()
        assertFalse(app.isCn())
        assertEquals(overseas, switchDomain())
        assertTrue(app.isCn())
    }
}
