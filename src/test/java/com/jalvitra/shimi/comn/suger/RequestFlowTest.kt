/*
 * Checks what a view model's ReactiveData holds when a request through Requests fails, using
 * AccountAndSecurityViewModel.queryInfo as the caller. A session the backend does not know yields
 * an ERROR state with busiCode 500. It also clears the session and starts the login screen. A
 * stopped backend yields NETWORK_ERROR.
 */
package com.jalvitra.shimi.comn.suger

import com.jalvitra.shimi.comn.basic.NetStateType
import com.jalvitra.shimi.comn.basic.ReactiveData
import com.jalvitra.shimi.comn.bean.beans.UserSecurityInfo
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.login.LoginActivity
import com.jalvitra.shimi.ui.safe.AccountAndSecurityViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

/** What view models get from request/dataConvert when a call through Requests fails. */
@RunWith(RobolectricTestRunner::class)
class RequestFlowTest {

    @Before
    fun setUp() = AppTest.startBackend()

    @After
    fun tearDown() = StandInBackend.stop()

    /**
     * Observes securityInfo forever, runs one query and waits for the first emission; single()
     * also requires that no second value arrived by then.
     */
    private fun querySecurity(): ReactiveData<UserSecurityInfo> {
        val results = mutableListOf<ReactiveData<UserSecurityInfo>>()
        val viewModel = AccountAndSecurityViewModel()
        viewModel.securityInfo.observeForever { results += it }
        viewModel.queryInfo()
        AppTest.waitUntil { results.isNotEmpty() }
        return results.single()
    }

    @Test
    fun anExpiredSessionIsAnErrorThatDropsTheSessionAndOpensLogin() {
        SessionUtils.session = Session(sessionId = "expired", regComplete = true)

        val result = querySecurity()

        assertEquals(NetStateType.ERROR, result.state)
        assertEquals(500, result.error!!.busiCode)
        // The failure path clears the stored session, leaving an empty id.
        assertEquals("", SessionUtils.getSessionId())
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun anUnreachableBackendIsANetworkError() {
        // A valid session is set before the backend stops, so only the connection can fail.
        AppTest.login()
        StandInBackend.stop()

        val result = querySecurity()

        assertEquals(NetStateType.NETWORK_ERROR, result.state)
    }
}
