/*
 * Runs UserService calls through Requests against the backend that StandInBackend starts, so the
 * app's request path, including encryption with the backend's RSA public key, runs end to end.
 * Setup points CommonInit at the backend's URL and key before any service is created. The test
 * logs in two phones and reads a profile with one session. It then expects a ResponseError for a
 * session id the backend never issued.
 */
package com.jalvitra.shimi.comn.net.services

import com.jalvitra.shimi.comn.basic.ResponseError
import com.jalvitra.shimi.comn.bean.forms.MobileLoginForm
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.utils.SessionUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.backend.StandInBackend

/** Login and profile through the app's Retrofit, interceptor and encryption against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class UserServiceEndToEndTest {

    @Before
    fun pointAppAtStandIn() {
        CommonInit.instance.initContext(RuntimeEnvironment.getApplication())
        CommonInit.instance.baseUrl = StandInBackend.start()
        CommonInit.instance.rsaPublicKey = StandInBackend.publicKey
    }

    @After
    fun stop() = StandInBackend.stop()

    @Test
    fun mobileLoginGivesOneUserPerPhoneAndTheSessionReadsItsOwnProfile() = runBlocking {
        // Created after setup has set baseUrl and the key, so the service targets the backend.
        val service = Requests.create(UserService::class.java)
        val a = service.mobileLogin(MobileLoginForm("13800000001", "1234")).dataConvert()
        val b = service.mobileLogin(MobileLoginForm("13800000002", "1234")).dataConvert()
        assertNotEquals(a.userId, b.userId)

        // Setting SessionUtils.session makes later calls carry session a, so the profile read must
        // belong to user a.
        SessionUtils.session = a
        assertEquals(a.userId.toString(), service.userInfo().dataConvert().userBasic.userId.toString())

        SessionUtils.session = Session(sessionId = "no-such-session")
        try {
            service.userInfo().dataConvert()
            fail("a session the backend does not know must not read a profile")
        } catch (e: ResponseError) {
            // The backend's rejection surfaces through dataConvert as a ResponseError with
            // busiCode 500.
            assertEquals(500, e.busiCode)
        }
    }
}
