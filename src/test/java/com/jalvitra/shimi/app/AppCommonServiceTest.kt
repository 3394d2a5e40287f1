package com.jalvitra.shimi.app

import com.jalvitra.shimi.comn.helper.reportCrash
import com.jalvitra.shimi.testing.AppTest
import com.tencent.bugly.crashreport.CrashReport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.StandInBackend

/** The common code's calls reach the app's AppCommonService through the router. */
@RunWith(RobolectricTestRunner::class)
class AppCommonServiceTest {

    @After
    fun stop() = StandInBackend.stop()

    @Test
    fun crashReportsAndLoginsReachTheAppService() {
        val cause = IllegalStateException("boom")
        reportCrash("while saving", cause)
        // last() takes the most recent caught exception, so earlier reports do not affect the
        // check.
        val reported = CrashReport.caughtExceptions.last()
        assertEquals("while saving", reported.message)
        assertSame(cause, reported.cause)

        AppTest.startBackend()
        // The user id is cleared first, so the final assertion can pass only if the login set it.
        CrashReport.setUserId("")
        val session = AppTest.login("13800000009")
        assertEquals(session.userId.toString(), CrashReport.userId)
    }
}
