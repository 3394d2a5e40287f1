package com.jalvitra.shimi.comn.helper

import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.utils.DateHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorageHelperTest {

    @Before
    fun setUp() {
        CommonInit.instance.initContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun defaultHomeTabIsMinusOneUntilSet() {
        assertEquals(-1, StorageHelper.defaultHomeTab)
        StorageHelper.defaultHomeTab = 0
        assertEquals(0, StorageHelper.defaultHomeTab)
    }

    @Test
    fun quitNoticeTimeIsEmptyUntilRecordedThenToday() {
        assertEquals("", StorageHelper.getLastQuitNoticeTime())
        StorageHelper.setLastQuitNoticeTime()
        assertEquals(0, DateHelper.getDifferDays(StorageHelper.getLastQuitNoticeTime(), DateHelper.formatNow()))
    }
}
