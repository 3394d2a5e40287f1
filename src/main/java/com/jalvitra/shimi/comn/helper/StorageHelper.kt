package com.jalvitra.shimi.comn.helper

import android.content.Context
import android.content.SharedPreferences
import com.jalvitra.shimi.comn.init.CommonInit
import com.jalvitra.shimi.comn.utils.DateHelper

/**
 * 本地存储的界面与提醒状态（SharedPreferences 文件 storage_helper）
 */
object StorageHelper {
    private const val KEY_DEFAULT_HOME_TAB = "default_home_tab"
    private const val KEY_LAST_QUIT_NOTICE_TIME = "last_quit_notice_time"

    private val sp: SharedPreferences
        get() = CommonInit.instance.context.getSharedPreferences("storage_helper", Context.MODE_PRIVATE)

    /**
     * The tab the main screen opens on, from the login session; -1 while never set.
     */
    var defaultHomeTab: Int
        get() = sp.getInt(KEY_DEFAULT_HOME_TAB, -1)
        set(value) {
            sp.edit().putInt(KEY_DEFAULT_HOME_TAB, value).commit()
        }

    /**
     * When the quit reminder was last shown, in DateHelper.formatNow's form; "" when never.
     */
    fun getLastQuitNoticeTime(): String = sp.getString(KEY_LAST_QUIT_NOTICE_TIME, "") ?: ""

    /**
     * Records now as the last quit reminder time.
     */
    fun setLastQuitNoticeTime() {
        sp.edit().putString(KEY_LAST_QUIT_NOTICE_TIME, DateHelper.formatNow()).commit()
    }
}
