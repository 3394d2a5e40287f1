/*
 * Tests TeenagerActivity, whose mode is the password stored under TeenagerPw in SPUtils: a stored
 * password means on, an empty one means off. tap enters digits into the password page shown and
 * presses its button. Tests read the page title and the latest toast after each step. The last
 * test checks that MainActivity opens this screen while a password is stored.
 */
package com.jalvitra.shimi.ui.teenager

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jalvitra.shimi.R
import com.jalvitra.shimi.comn.utils.SPUtils
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.main.MainActivity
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

@RunWith(RobolectricTestRunner::class)
class TeenagerActivityTest {

    @After
    fun stop() = StandInBackend.stop()

    private fun open() = Robolectric.buildActivity(TeenagerActivity::class.java).setup().get()

    private fun TeenagerActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Types the digits into the password screen shown, if any, and taps its button. */
    private fun TeenagerActivity.tap(digits: String? = null) {
        digits?.let { findViewById<EditText>(R.id.password_view).setText(it) }
        findViewById<View>(R.id.btn).performClick()
        // Idles the main looper so page changes and toasts after the click have landed before the
        // assertions.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun turnOnWithAConfirmedPassword() {
        val activity = open()
        // The first tap, without digits, leaves the intro page for the set-password page.
        activity.tap()
        assertEquals("设置独立密码", activity.text(R.id.tv_title))
        activity.tap("12")
        assertEquals("设置独立密码", activity.text(R.id.tv_title)) // fewer than 4 digits: nothing
        Thread.sleep(500) // the button ignores a second tap within 500 ms
        activity.tap("1234")
        // Four digits are accepted and lead to the confirm page.
        assertEquals("确认密码", activity.text(R.id.tv_title))
        activity.tap("4321")
        // A different confirmation shows this toast and stays on the confirm page.
        assertEquals("输入密码不一致", ShadowToast.getTextOfLatestToast())
        Thread.sleep(500)
        // A matching confirmation turns the mode on and stores the password.
        activity.tap("1234")

        assertEquals("青少年模式开启成功", ShadowToast.getTextOfLatestToast())
        assertEquals("1234", SPUtils.getString("TeenagerPw", ""))
        assertEquals("青少年模式已开启", activity.text(R.id.tv_title))
        assertEquals("关闭青少年模式", activity.text(R.id.btn))
    }

    @Test
    fun turnOffWithThePassword() {
        SPUtils.commitString("TeenagerPw", "1234")
        val activity = open()
        // With a password stored, the button asks for it instead of setting one.
        activity.tap()
        assertEquals("请输入密码", activity.text(R.id.tv_title))
        activity.tap("1234")
        // The right password clears the stored value and closes the screen.
        assertTrue(activity.isFinishing)
        assertEquals("", SPUtils.getString("TeenagerPw", ""))
    }

    @Test
    fun aWrongPasswordKeepsTheModeOn() {
        SPUtils.commitString("TeenagerPw", "1234")
        val activity = open()
        activity.tap()
        activity.tap("9999")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals("1234", SPUtils.getString("TeenagerPw", ""))
    }

    @Test
    fun backIsBlockedWhileTheModeIsOn() {
        SPUtils.commitString("TeenagerPw", "1234")
        val on = open()
        // While a password is stored, back is ignored.
        on.onBackPressed()
        assertFalse(on.isFinishing)

        // Removing the key turns the mode off, and back then finishes the screen.
        SPUtils.remove("TeenagerPw")
        val off = open()
        off.onBackPressed()
        assertTrue(off.isFinishing)
    }

    @Test
    fun aRecreatedScreenShowsOnePage() {
        // recreate destroys and rebuilds the activity; a single fragment in the container means
        // the page is not added a second time on restore.
        val activity = Robolectric.buildActivity(TeenagerActivity::class.java).setup().recreate().get()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.id == R.id.fl_container })
    }

    @Test
    fun theMainScreenOpensTeenagerModeWhileItIsOn() {
        AppTest.startBackend()
        SPUtils.commitString("TeenagerPw", "1234")
        // The backend serves MainActivity's start-up requests; with a password stored, the screen
        // starts TeenagerActivity.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // All recorded starts are drained, since other screens may be started first; on failure
        // the message lists them.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .map { it.component?.className }.toList()
        assertTrue(started.toString(), TeenagerActivity::class.java.name in started)
    }
}
