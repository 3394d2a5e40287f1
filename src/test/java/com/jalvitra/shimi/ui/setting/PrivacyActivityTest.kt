/*
 * Tests PrivacyActivity's permission rows and its two switches, the clipboard check and
 * recommendation, whose values are kept in MMKV. setUp removes both keys, so each test starts from
 * the defaults. rows maps each attached row of the list by its name text; associate keeps the
 * display order, so keys and values can be compared as lists.
 */
package com.jalvitra.shimi.ui.setting

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.bean.forms.MobileLoginForm
import com.jalvitra.shimi.comn.helper.MMKVHelper
import com.jalvitra.shimi.comn.net.Requests
import com.jalvitra.shimi.comn.net.services.UserService
import com.jalvitra.shimi.comn.suger.dataConvert
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.viewmodel.PrivacyViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class PrivacyActivityTest {

    @Before
    fun setUp() {
        // Without stored keys, decodeBool falls back to its given default, true, in the checks
        // below.
        MMKVHelper.mmKV.remove("check_clipboard_enable")
        MMKVHelper.commonMMKV.remove("check_open_recommend")
    }

    @After
    fun stop() = StandInBackend.stop()

    private val PrivacyActivity.clipboard get() = findViewById<View>(R.id.iv_clipboard)
    private val PrivacyActivity.recommend get() = findViewById<View>(R.id.iv_recommend_open)

    private fun open() = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()

    private fun PrivacyActivity.rows() = findViewById<RecyclerView>(R.id.rvList).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        .associate { it.findViewById<TextView>(R.id.tvPriName).text.toString() to it }

    @Test
    fun rowsShowThePermissionStateAndTapsOpenTheSystemSettings() {
        val app = RuntimeEnvironment.getApplication()
        // Only the camera is granted and notifications are off, so the camera row alone reads as
        // on and the others offer to open settings.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val rows = open().rows()
        assertEquals(listOf("访问位置", "通知权限", "相机权限", "文件存储和访问", "麦克风权限"), rows.keys.toList())
        val state = rows.mapValues { it.value.findViewById<TextView>(R.id.tvPriState).text.toString() }
        assertEquals(listOf("去设置", "去设置", "已开启", "去设置", "去设置"), state.values.toList())

        rows.getValue("相机权限").performClick()
        // A row tap opens the system app-details settings for this package.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:${app.packageName}", intent.dataString)
    }

    @Test
    fun switchesPersistAndRecommendDefaultsToTheBackendSetting() {
        AppTest.startBackend()
        // LoginManager keeps the service of the first backend of a run, so the session is taken directly
        SessionUtils.session = runBlocking { Requests.create(UserService::class.java).mobileLogin(MobileLoginForm("13800000001", "1234")).dataConvert() }
        val first = open()
        // With no stored value the clipboard switch starts on.
        assertTrue(first.clipboard.isSelected)
        AppTest.waitUntil { first.recommend.isSelected } // the backend's personality is on

        first.clipboard.performClick()
        first.recommend.performClick()
        // decodeBool with default true returning false proves that false was written.
        assertFalse(MMKVHelper.mmKV.decodeBool("check_clipboard_enable", true))
        assertFalse(MMKVHelper.commonMMKV.decodeBool("check_open_recommend", true))

        // The new screen reads the stored values: clipboard stays off at once.
        val again = open()
        assertFalse(again.clipboard.isSelected)
        // ViewModelProvider on the same activity returns its existing PrivacyViewModel; waiting
        // for the backend setting makes sure the stored off value still holds after that reply.
        AppTest.waitUntil { ViewModelProvider(again)[PrivacyViewModel::class.java].messageSettingData.value != null }
        assertFalse(again.recommend.isSelected)
    }
}
