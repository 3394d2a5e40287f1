package com.jalvitra.shimi.comn.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DateHelperTest {

    @Test
    fun differDaysCountsCalendarDays() {
        assertEquals(0, DateHelper.getDifferDays("2024-03-01 00:00:01", "2024-03-01 23:59:59"))
        assertEquals(1, DateHelper.getDifferDays("2024-03-01 23:59:00", "2024-03-02 00:01:00"))
        assertEquals(31, DateHelper.getDifferDays("2024-03-01 12:00:00", "2024-04-01 08:00:00"))
    }
}
