package com.jalvitra.shimi.comn.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateHelper {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000.0

    /**
     * The current local time as "yyyy-MM-dd HH:mm:ss".
     */
    fun formatNow(): String {
        return SimpleDateFormat(PATTERN, Locale.CHINA).format(Date())
    }

    /**
     * Calendar days from start to end, both in formatNow's form; only the date parts count, so
     * "2024-01-01 23:59:00" to "2024-01-02 00:01:00" is 1.
     */
    fun getDifferDays(start: String, end: String): Int {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val startDay = format.parse(start)!!.time
        val endDay = format.parse(end)!!.time
        return Math.round((endDay - startDay) / DAY_MILLIS).toInt()
    }
}
