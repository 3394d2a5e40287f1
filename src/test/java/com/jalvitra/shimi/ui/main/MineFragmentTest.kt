/*
 * Tests the Mine tab as MainActivity hosts it, with a backend and an empty Session set before each
 * test. The cases cover profile loading, the error page and retry, a failed pull-to-refresh, the
 * login redirect and reload, the WeChat-binding check and the entry rows. openMine builds the
 * activity and taps the Mine tab. The controller is kept so tearDown can take the screen through
 * pause, stop and destroy before the backend stops. Loading is asynchronous, so assertions wait
 * with AppTest.waitUntil on view text or on the error page.
 */
package com.jalvitra.shimi.ui.main

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.manager.GlobalDataPool
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.login.LoginActivity
import com.jalvitra.shimi.ui.safe.AccountAndSecurityActivity
import com.jalvitra.shimi.ui.setting.SettingActivity
import com.jalvitra.shimi.ui.teenager.TeenagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/** The Mine tab inside MainActivity, as the app hosts it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    /**
     * Null until openMine runs; reading main before then throws.
     */
    private var controller: ActivityController<MainActivity>? = null
    private val main get() = controller!!.get()

    @Before
    fun setUp() {
        AppTest.startBackend()
        // A blank session, so each test starts logged out unless it calls AppTest.login.
        SessionUtils.session = Session()
    }

    @After
    fun tearDown() {
        // When a test never opened the screen, controller is null and the chain does nothing.
        controller?.pause()?.stop()?.destroy() // its Mine tab leaves the event bus
        StandInBackend.stop()
    }

    private fun openMine() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.findViewById<View>(R.id.view_mine).performClick()
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    /**
     * Drains every recorded start into class names, stopping at the first null, so each call
     * empties the queue and a later call sees only newer starts.
     */
    private fun started() = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component!!.className }.toList()
    private fun errorPageShown() = main.findViewById<View>(R.id.state_error).visibility == View.VISIBLE

    @Test
    fun showsTheLoggedInUsersProfile() {
        val session = AppTest.login("13800000001")
        openMine()
        AppTest.waitUntil { text(R.id.tvNickName) == "用户0001" }
        assertEquals("ID ${session.userId}", text(R.id.tv_user_id))
        // Loading the profile also stores the customer-service URL in GlobalDataPool.
        assertEquals("https://h5.app-web.example/help/customer.html", GlobalDataPool.customerUrl)
    }

    @Test
    fun backendDownShowsErrorPageAndRetryLoadsOnceItIsBack() {
        AppTest.login()
        // The backend is stopped before the screen opens, so the very first profile load fails.
        StandInBackend.stop()
        openMine()
        AppTest.waitUntil { errorPageShown() }
        // While the error page shows, the refresh layout with the profile is hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.refreshView).visibility)

        StandInBackend.resume()
        main.findViewById<View>(R.id.state_error_retry).performClick()
        AppTest.waitUntil { text(R.id.tvNickName) == "用户0001" }
        assertFalse(errorPageShown())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.refreshView).visibility)
    }

    @Test
    fun failedPullToRefreshKeepsTheLastProfile() {
        AppTest.login()
        openMine()
        AppTest.waitUntil { text(R.id.tvNickName) == "用户0001" }
        StandInBackend.stop()
        val refresh = main.findViewById<SwipeRefreshLayout>(R.id.refreshView)
        // Sets the spinner as a pull gesture would, then calls the private mListener through
        // reflection, because SwipeRefreshLayout offers no getter for it.
        refresh.isRefreshing = true
        // the listener a pull gesture calls
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The failed refresh must still clear the spinner, keep the nickname already shown and not
        // switch to the error page.
        AppTest.waitUntil { !refresh.isRefreshing }
        assertEquals("用户0001", text(R.id.tvNickName))
        assertFalse(errorPageShown())
    }

    /** No session: the profile load gets 500, the login page opens; logging in (LoginEvent) reloads the tab. */
    @Test
    fun expiredSessionOpensLoginAndTheLoginEventReloads() {
        // No login was done, so the profile request fails and the tab shows its error page.
        openMine()
        AppTest.waitUntil { errorPageShown() }
        assertTrue(LoginActivity::class.java.name in started())
        // The session id stays empty after the redirect to login.
        assertEquals("", SessionUtils.getSessionId())

        AppTest.login("13800000002")
        AppTest.waitUntil { text(R.id.tvNickName) == "用户0002" }
        assertFalse(errorPageShown())
    }

    /** Back on the tab the balance is checked; an account without WeChat bound is sent to account security. */
    @Test
    fun returningToTheTabWithoutWeChatBoundOpensAccountSecurity() {
        AppTest.login()
        openMine()
        AppTest.waitUntil { text(R.id.tvNickName) == "用户0001" }
        Thread.sleep(600) // a tab takes one tap per half second, and Home was tapped at the start
        main.findViewById<View>(R.id.view_home).performClick()
        Thread.sleep(600)
        main.findViewById<View>(R.id.view_mine).performClick()
        // Coming back to the tab runs the balance check; for an account without WeChat bound it
        // shows this toast and starts account security.
        AppTest.waitUntil { ShadowToast.getTextOfLatestToast() == "请先绑定微信" }
        assertTrue(AccountAndSecurityActivity::class.java.name in started())
    }

    @Test
    fun entriesOpenSettingsWithTheAnchorLevelAndTeenagerMode() {
        AppTest.login()
        openMine()
        AppTest.waitUntil { text(R.id.tvNickName) == "用户0001" }
        main.findViewById<View>(R.id.con_setting).performClick()
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, settings.component!!.className)
        // The anchor level 0 is passed as the AnchorLevel extra; the default -1 would show up if
        // the extra were missing.
        assertEquals(0, settings.getIntExtra("AnchorLevel", -1))
        main.findViewById<View>(R.id.con_teenager).performClick()
        assertEquals(TeenagerActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
