package com.jalvitra.shimi.comn.utils

import android.content.Context
import com.jalvitra.shimi.comn.database.table.Session
import com.jalvitra.shimi.comn.init.CommonInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionUtilsTest {

    @Before
    fun setUp() {
        CommonInit.instance.initContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun emptyUntilLoggedInThenStoredAcrossReads() {
        assertEquals("", SessionUtils.getSessionId())
        assertFalse(SessionUtils.regComplete)
        assertFalse(SessionUtils.hasAgreePrivacy)

        SessionUtils.session = Session(sessionId = "S-1", userId = 42, nickname = "小明", defaultTabIndex = 1)
        SessionUtils.regComplete = true
        SessionUtils.setAgreePrivacy(true)

        val stored = RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE)
        assertTrue(stored.getString("session", "")!!.contains("S-1"))
        assertEquals(Session(sessionId = "S-1", userId = 42, nickname = "小明", defaultTabIndex = 1, regComplete = true), SessionUtils.session)
        assertEquals(42L, SessionUtils.getUserId())
        assertTrue(SessionUtils.hasAgreePrivacy)
    }
}
