/*
 * Exercises LoginManager's phone login, its refusal of a second login made at the same time, and
 * its logout, plus FastLoginManager's pre-login. Each test runs against a fresh StandInBackend,
 * started before the test and stopped after it. A login is checked through SessionUtils, shared
 * preferences, StorageHelper and the LoginEvent posts captured by the nested Events subscriber.
 * Logout runs first with the backend stopped and then with it resumed, so the test can tell
 * whether the session outlives a failed server call.
 */
package com.jalvitra.shimi.support

import android.content.Context
import com.jalvitra.shimi.comn.bean.events.LoginEvent
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.helper.StorageHelper
import com.jalvitra.shimi.comn.interfaces.LocalPreLoginListener
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.manager.FastLoginManager
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.login.LoginActivity
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/** Login, logout and one-tap pre-login, as LoginManager and FastLoginManager run them. */
@RunWith(RobolectricTestRunner::class)
class LoginManagerTest {

    /**
     * Collects LoginEvent posts; it is registered only around the login call, so events from other
     * steps are not counted.
     */
    class Events {
        val got = mutableListOf<LoginEvent>()
        @Subscribe fun on(e: LoginEvent) { got += e }
    }

    @Before
    fun setUp() {
        AppTest.startBackend()
    }

    @After
    fun tearDown() = StandInBackend.stop()

    @Test
    fun mobileLoginStoresTheSessionAndPostsLoginEvent() {
        val events = Events()
        EventBus.getDefault().register(events)
        // Unregistered in finally so that a failed login does not leave the subscriber on the
        // default bus for later tests.
        val session = try { AppTest.login("13800000001") } finally { EventBus.getDefault().unregister(events) }

        assertTrue(session.sessionId.isNotEmpty())
        assertEquals(session, SessionUtils.session)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("shared_preferences_utils", Context.MODE_PRIVATE)
        // Last_Login in the shared_preferences_utils file records which method logged in, here
        // MOBILE_LOGIN.
        assertEquals(LoginManager.MOBILE_LOGIN, prefs.getInt("Last_Login", -1))
        assertEquals(session.agreeUp, SPUtils.getString("AgreeUp", ""))
        assertEquals(session.defaultTabIndex, StorageHelper.defaultHomeTab)
        // Exactly one event with result true: a single login must post only once.
        assertEquals(listOf(true), events.got.map { it.result })
    }

    @Test
    fun aSecondLoginWhileOneRunsIsRefusedWithAToast() = runBlocking {
        // An empty session, so both logins start from a logged-out state.
        SessionUtils.session = Session()
        var second = false
        // launch runs both coroutines on runBlocking's single thread, so the second starts only
        // once the first suspends. It must then be refused without calling either success or
        // error.
        val first = launch { LoginManager.loginByMobile("13800000001", "1234", success = {}) }
        val other = launch { LoginManager.loginByMobile("13800000002", "1234", success = { second = true }, error = { second = true }) }
        joinAll(first, other)
        ShadowLooper.idleMainLooper()

        assertFalse(second)
        assertEquals("当前正在登录中，请不要重复操作", ShadowToast.getTextOfLatestToast())
        // The nickname belongs to the first phone's account, so the first login is the one that
        // completed.
        assertEquals("用户0001", SessionUtils.session.nickname)
    }

    /** The stored session is dropped only once the backend has logged out; then the login page opens. */
    @Test
    fun logoutClearsTheSessionOnlyAfterTheBackendLogout() {
        val session = AppTest.login()
        // With the backend stopped the logout request fails and only the error callback runs.
        StandInBackend.stop()
        var failed = false
        var done = false
        LoginManager.doLoginOut({ done = true }, { failed = true })
        AppTest.waitUntil { failed }
        // The stored session id is unchanged after the failed logout.
        assertEquals(session.sessionId, SessionUtils.getSessionId())

        StandInBackend.resume()
        LoginManager.doLoginOut({ done = true })
        AppTest.waitUntil { done }
        // After a successful logout the session id reads as an empty string.
        assertEquals("", SessionUtils.getSessionId())
        val app = RuntimeEnvironment.getApplication()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun preLoginReportsThatOneTapSignInIsUnavailable() {
        var result: Boolean? = null
        // reset clears any pre-login state an earlier test left in FastLoginManager.
        FastLoginManager.reset()
        FastLoginManager.setMPreListener(object : LocalPreLoginListener {
            override fun preLoginResult(success: Boolean) { result = success }
        })
        // The result is checked right after the call, so here pre-login answers false at once,
        // leaving no request pending and the preview code back at idle.
        FastLoginManager.preLogin()

        assertEquals(false, result)
        assertFalse(FastLoginManager.isRequest())
        assertEquals(FastLoginManager.CODE_PRE_LOGIN_IDLE, FastLoginManager.previewCode)
    }
}
