/*
 * These tests drive the login view model and the device-token calls against the test host's
 * server, and observe collects what an observer sees. One test points the server URL system
 * property at a closed port to get a network error, then restores it. Another test logs out, then
 * logs in, and checks the query fields the client puts on the URL.
 */
package com.teltavia.common_core

import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import com.teltavia.common_core.bean.UserInfo
import com.teltavia.common_core.network.api.ApiHost
import com.teltavia.common_core.network.api.RetrofitFactory
import com.teltavia.common_core.network.baseViewmodel.StateType
import com.teltavia.common_core.network.config.MarketingUserManager
import com.teltavia.common_core.utils.RSAEncrypt
import com.teltavia.common_core.viewmodel.SaveDeviceTokenViewModel
import com.teltavia.common_core.viewmodel.repositor.SaveDeviceTokenRepository
import com.teltavia.host.AppHost
import com.teltavia.host.Screens
import com.teltavia.module_login.model.LoginViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.ServerSocket

/** The rules every request rests on: its outcome, and the token and common fields it carries. */
@RunWith(RobolectricTestRunner::class)
class RequestRulesTest : AppHost() {

    @After
    fun logOut() = MarketingUserManager.instance.logout()

    /**
     * This lazily built activity gives the observers a lifecycle owner; it is created once per
     * test instance.
     */
    private val owner by lazy { Robolectric.buildActivity(ComponentActivity::class.java).setup().get() }

    /** What the login screen's observer sees of one request: success, failure or error, in turn. */
    private fun observe(model: LoginViewModel, request: LoginViewModel.() -> Unit): List<Any?> {
        val seen = mutableListOf<Any?>()
        // Both userInfo and phoneUserInfo are watched so that the helper works for either login
        // call. Each of the three callbacks appends to the same list.
        for (data in listOf(model.userInfo, model.phoneUserInfo)) data.observeState(owner) {
            onSuccess { seen += it }
            onFailed { seen += it }
            onException { seen += it }
        }
        model.request()
        // This waits for the first state to arrive. Callers then take single(), which fails if
        // more than one state was seen.
        assertTrue(Screens.waitFor { seen.isNotEmpty() })
        return seen
    }

    /**
     * The password is encrypted with RSAEncrypt.encryptByPublicKey before it is passed to login.
     */
    private fun logIn(password: String) =
        observe(LoginViewModel()) { login("zhangwei", RSAEncrypt.encryptByPublicKey(password)) }.single()

    @Test
    fun codeOneDeliversTheData() {
        val user = logIn("Crm@2024") as UserInfo
        assertEquals("1001", user.userId)
        assertTrue(user.appToken.isNotEmpty())
    }

    @Test
    fun anotherCodeIsAFailureWithTheServersMessage() {
        // A wrong password lands in the failure branch, which carries the server's message string.
        assertEquals("Incorrect account or password", logIn("wrong-password"))
    }

    @Test
    fun anUnreachableServerBecomesAnErrorAndANetworkErrorState() {
        // Binding port 0 takes a free port, and closing it at once leaves nothing listening there,
        // so a connection to it fails.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("crm.server.url", "http://127.0.0.1:$closed/")
        try {
            val model = LoginViewModel()
            // The exception branch receives an IOException, and the model's load state turns to
            // NETWORK_ERROR.
            assertTrue(observe(model) { phoneLogin("13800138000", "123456") }.single() is IOException)
            assertEquals(StateType.NETWORK_ERROR, model.loadState.value!!.code)
        } finally {
            // The URL is restored in finally so that later tests stay pointed at the test server.
            System.setProperty("crm.server.url", server.url())
        }
    }

    @Test
    fun callsCarryTheTokenAndCommonFieldsOnlyAfterLogin() {
        val users = MarketingUserManager.instance
        users.logout()
        val repository = SaveDeviceTokenRepository(MutableLiveData())
        // Without a session, the call answers with code 401 rather than throwing.
        assertEquals("401", runBlocking { repository.saveDeviceToken("before") }!!.code)

        val user = logIn("Crm@2024") as UserInfo
        // The logged-in user is stored in the manager so that later requests can carry its token.
        users.userInfo = user
        SaveDeviceTokenViewModel().saveDeviceToken("after")
        // This polls the server's users record 1001 until its umDeviceToken reads "after".
        assertTrue(Screens.waitFor { server.store().record("users", 1001)["umDeviceToken"]?.asString == "after" })

        // the same fields, as the app's client puts them on the wire
        var sent: Request? = null
        // A network interceptor sees the request after the client's application interceptors have
        // run, so it captures the URL with every added field.
        RetrofitFactory.instance.buildClient().addNetworkInterceptor { sent = it.request(); it.proceed(it.request()) }.build()
            .newCall(Request.Builder().url(ApiHost.baseUrl + "cuss-login/common/updateDeviceToken?umDeviceToken=x").build())
            .execute().use { assertTrue(it.body!!.string().contains("\"code\":\"1\"")) }
        val url = sent!!.url
        assertEquals(user.appToken, url.queryParameter("apptoken"))
        assertEquals(user.userId, url.queryParameter("userId"))
        assertEquals(user.orgId, url.queryParameter("orgId"))
        // Alongside the user's token, id and org id, the URL is expected to carry osType 2 and
        // version 2.4.2.
        assertEquals("2", url.queryParameter("osType"))
        assertEquals("2.4.2", url.queryParameter("version"))
    }
}
