/*
 * Exercises AppHelper.openTouch and AppHelper.doWebAction as the app calls them, reading results
 * from the intents Robolectric records on the application. Known touch types start their screens
 * with the extras checked here. A listed set of types starts nothing. The copy type fills the
 * clipboard and shows a toast. An unknown type shows an upgrade dialog whose button runs a version
 * check against the backend. The web login action ends the session and opens login.
 */
package com.jalvitra.shimi.comn.helper

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvitra.shimi.comn.ui.web.WebActivity
import com.jalvitra.shimi.comn.utils.SessionUtils
import com.jalvitra.shimi.comn.widgets.ActionBean
import com.jalvitra.shimi.testing.AppTest
import com.jalvitra.shimi.ui.login.LoginActivity
import com.jalvitra.shimi.ui.main.MainActivity
import com.jalvitra.shimi.ui.teenager.TeenagerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.backend.StandInBackend

/** AppHelper.openTouch and the web page actions, as screens and replies call them. */
@RunWith(RobolectricTestRunner::class)
class OpenTouchTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Opens a touch without an activity and returns, while consuming, the next started intent, or
     * null when the touch started none.
     */
    private fun opened(touchType: String, touchValue: String = "") =
        AppHelper.openTouch(touchType, touchValue).let { shadowOf(app).nextStartedActivity }

    @Test
    fun targetsThisAppHoldsOpenTheirScreenOthersDoNothing() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Even when an activity is passed, the started intent is read from the application shadow.
        AppHelper.openTouch("main_page", activity = activity)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val web = opened("Url", "https://h5.example/act")
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("https://h5.example/act", web.getStringExtra("web_url"))
        val recommend = opened("Recommend")
        assertEquals(MainActivity::class.java.name, recommend.component!!.className)
        // Recommend opens MainActivity at index 0 and names its sub tab after the touch type;
        // UserCenter below uses index 1.
        assertEquals(0, recommend.getIntExtra("TARGET_INDEX", -1))
        assertEquals("Recommend", recommend.getStringExtra("TARGET_HOME_SUB_TAB"))
        assertEquals(1, opened("UserCenter").getIntExtra("TARGET_INDEX", -1))
        assertEquals(TeenagerActivity::class.java.name, opened("Teenager").component!!.className)
        assertEquals(LoginActivity::class.java.name, opened("login").component!!.className)

        // Each of these types starts no screen; the type is the assertion message, so a failure
        // names it.
        for (other in listOf("Level", "Recharge", "VipCenter", "ShareActivity", "ValuePackage", "RealHead"))
            assertNull(other, opened(other, "7"))
        // This type starts nothing and instead copies its value to the clipboard, which is checked
        // next along with the toast.
        assertNull(opened("WeChat", "wx-friend-7"))
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("wx-friend-7", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownTargetOffersAnUpgradeThatRunsTheVersionCheck() {
        // The upgrade button's version check calls the backend, so the backend is started before
        // the dialog and stopped at the end.
        AppTest.startBackend()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppHelper.openTouch("NextVersionThing", activity = activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("当前版本无法体验该功能，请先升级至最新版本", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The version check answers asynchronously; polling waits until its toast shows the
        // expected text.
        AppTest.waitUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        StandInBackend.stop()
    }

    @Test
    fun theWebLoginLayerLogsOutToTheLoginScreen() {
        AppTest.startBackend()
        // A logged-in session is needed so the test can see it cleared.
        AppTest.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppHelper.doWebAction(ActionBean("openLoginLayer"), main.get())
        // Logout finishes asynchronously; an empty session id marks it done.
        AppTest.waitUntil { SessionUtils.getSessionId().isEmpty() }
        // Drains every started intent, since others may be started around the login screen; the
        // assertion only requires LoginActivity among them.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), LoginActivity::class.java.name in started)
        main.destroy()
        StandInBackend.stop()
    }
}
