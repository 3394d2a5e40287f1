/*
 * Checks how WelcomeActivity takes the channel and invite codes from a wake-up link, and how
 * MainActivity shows and then drops the saved invite code. It also checks that MainActivity
 * removes a share code from the clipboard and how it reports the app start. The first test logs in
 * two users, so the second one accepts the first one's invite. The second test opens MainActivity
 * once with the backend down and once with it up, watching SessionUtils.hasAppStart. stop shuts
 * the backend and nulls ChannelCodeHelper's cached external channel through reflection.
 */
package com.jalvitra.shimi.ui.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper.getMainLooper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvitra.shimi.comn.helper.ChannelCodeHelper
import com.jalvitra.shimi.comn.helper.UUidHelper
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.utils.SharedPreferencesUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.welcome.WelcomeActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.StandInBackend

/** A wake-up link's channel and invite code, the invite code posted from the main page, and the app-start report. */
@RunWith(RobolectricTestRunner::class)
class ChannelCodeAndAppStartTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        StandInBackend.stop()
        // the external channel stays cached for the process once it is known
        ChannelCodeHelper::class.java.getDeclaredField("jExtraChannelCode").apply { isAccessible = true }.set(ChannelCodeHelper, null)
    }

    @Test
    fun aWakeUpLinkSavesItsChannelAndTheMainPagePostsItsInviteCodeOnce() {
        AppTest.startBackend()
        val inviter = AppTest.login("13800000001")
        AppTest.login("13800000002")
        SessionUtils.setAgreePrivacy(true)
        // hqChannelCode is encoded whole, so after decoding its value, "&rpcode=" and invite code
        // included, is the external channel, and the invite code is also saved under rpcode.
        val link = Uri.parse("https://go.example/wake?channelCode=store_1&hqChannelCode=" +
            Uri.encode("HuaWei_hq&rpcode=${inviter.inviteCode}"))
        Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        assertEquals("HuaWei_hq&rpcode=${inviter.inviteCode}", ChannelCodeHelper.externalChannel)
        // Audit mode is expected to be on once this external channel is set.
        assertTrue(ChannelCodeHelper.isAuditMode())
        assertEquals(inviter.inviteCode, SPUtils.getString("rpcode", ""))

        // WelcomeActivity starts the next screen later, off the setup call, and that start intent
        // is reused to build MainActivity.
        AppTest.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        AppTest.waitUntil { ShadowDialog.getShownDialogs().any { it is AlertDialog } }
        // single fails unless exactly one alert dialog, the invite popup, is shown.
        val popup = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single()
        assertEquals("已接受用户0001的邀请", popup.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Once the popup has shown, the saved rpcode is emptied so the invite is not posted again.
        assertEquals("", SPUtils.getString("rpcode", ""))

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Share text with the invite code between # marks. On resume the main page must leave a
        // clipboard without any #.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "复制这段 #${inviter.inviteCode}# 打开"))
        main.pause().resume()
        shadowOf(getMainLooper()).idle()
        assertFalse(clipboard.primaryClip?.getItemAt(0)?.text.toString().contains("#"))
        main.destroy()
    }

    @Test
    fun theMainPageReportsAppStartWithTheDeviceUuidUntilOneSucceeds() {
        // Reset so that this test makes the app-start report attempt again.
        SessionUtils.hasAppStart = false
        AppTest.startBackend()
        // The app is pointed at the backend and the backend is then stopped, so the report fails.
        StandInBackend.stop()
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        AppTest.waitUntil { UUidHelper.getUUID().isNotEmpty() }
        // Gives timed looper work and background replies time to finish before checking that the
        // flag stayed false.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(500)
        shadowOf(getMainLooper()).idle()
        assertFalse(SessionUtils.hasAppStart)

        AppTest.startBackend()
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        AppTest.waitUntil { SessionUtils.hasAppStart }
        // The UUID in use is the one persisted in shared preferences under UUID.
        assertEquals(SharedPreferencesUtils.getString("UUID", ""), UUidHelper.getUUID())
    }
}
